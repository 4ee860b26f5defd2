package dev.sunshine.song.shop.ui.page;

import android.os.Bundle;

import dev.sunshine.song.shop.R;

/**
 * 使用说明: static text screen opened from ActivityHelp.
 */
public class ActivityInstrucktions extends AActivityBase {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_instrucktions);
	}
}
