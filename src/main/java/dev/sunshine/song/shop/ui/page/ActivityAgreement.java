/*
 * Shows the agreement screen by inflating its layout after the shared AActivityBase setup.
 */
package dev.sunshine.song.shop.ui.page;

import android.os.Bundle;

import dev.sunshine.song.shop.R;

public class ActivityAgreement extends AActivityBase{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_agreement);
	}
}
