package dev.sunshine.song.shop.ui.page;

import android.os.Bundle;

import dev.sunshine.song.shop.R;

/**
 * 赚钱规则: static text screen opened from MakeMoney.
 */
public class MakeMoneyRule extends AActivityBase {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_make_money_rule);
	}
}
