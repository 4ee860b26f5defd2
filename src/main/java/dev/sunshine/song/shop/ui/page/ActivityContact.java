/*
 * Shows a fixed contact phone number and calls it when tapped.
 */
package dev.sunshine.song.shop.ui.page;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import dev.sunshine.song.shop.R;

public class ActivityContact extends AActivityBase {

	private static final String PHONE = "000-00000000";
	@InjectView(R.id.contact_phone)
	TextView mPhoneTv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_contact);
		// Injection must come before mPhoneTv is used, because the field is null until then.
		ButterKnife.inject(this);
		mPhoneTv.setText(PHONE);
		mPhoneTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// ACTION_CALL places the call directly instead of opening the dialer. The tel: URI
				// is built from the same constant that is shown on screen.
				startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
						+ PHONE)));
			}
		});
	}
}
