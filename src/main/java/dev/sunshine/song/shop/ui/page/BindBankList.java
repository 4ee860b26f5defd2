/*
 * Shows the bank name and card number kept in preferences, with the number spaced into groups of
 * four. Tapping either text opens the bank card binding screen and closes this one.
 */
package dev.sunshine.song.shop.ui.page;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import dev.sunshine.common.util.PreferenceUtil;
import dev.sunshine.song.shop.R;

public class BindBankList extends AActivityBase{
	@InjectView(R.id.bind_tv_name)
	TextView tvBnankName;
	@InjectView(R.id.bind_tv_num)
	TextView tvBnankNo;
	@InjectView(R.id.bind_ll)
	LinearLayout llBind;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bind_bank_list);
		initView();
	}

	private void initView() {
		ButterKnife.inject(this);
		// Both texts are filled only when a non-empty bank name is stored; otherwise they keep
		// their layout defaults.
		if(PreferenceUtil.getString("BANK_NAME")!=null&&!PreferenceUtil.getString("BANK_NAME").equals("")){
			tvBnankName.setText(PreferenceUtil.getString("BANK_NAME"));
			
			String cardNumber = PreferenceUtil.getString("BANK_NO");
			// A missing number is treated as empty. It then falls into the under-16 branch and is
			// shown as is.
			if (cardNumber == null) {
				cardNumber = "";
			}
			// A number of 16 or more digits is split into groups of four, e.g. "1234567812345678" gives "1234 5678
			// 1234 5678". Longer numbers put the rest in a fifth group, so 19 digits give
			// 4+4+4+4+3.
			if (cardNumber.length()<16) {
				// Numbers shorter than 16 characters, such as 12 digits, are shown without spaces.
				tvBnankNo.setText(cardNumber);
			} else if (cardNumber.length()==16) {
				tvBnankNo.setText(cardNumber.substring(0,4) + " " + cardNumber.substring(4,8) + " " + cardNumber.substring(8,12) + " "
						+ cardNumber.substring(12, 16));
			}else {
				 tvBnankNo.setText(cardNumber.substring(0,4) + " " + cardNumber.substring(4,8) + " " + cardNumber.substring(8,12) + " "
						 + cardNumber.substring(12,16)+" "+cardNumber.substring(16,cardNumber.length()));
			}
		}
		
		tvBnankName.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startActivity(new Intent(BindBankList.this, ActivityBindBankCard.class));
				// finish removes this screen, so leaving the binding screen does not come back to
				// it.
				finish();
			}
		});
		
		tvBnankNo.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startActivity(new Intent(BindBankList.this, ActivityBindBankCard.class));
				finish();
			}
		});
		
	}
}
