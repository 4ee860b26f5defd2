package dev.sunshine.common.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import dev.sunshine.song.shop.R;

/**
 * Title row of a screen: a back button (finishes the host activity unless another listener is
 * given), the title in the middle and an optional text button on the right. In layouts the
 * title comes from android:text and the right button from app:rightText.
 * A listener set with setOnClickListener answers the right button, with the TitleBar itself as
 * the clicked view, so screens can switch on R.id.title_bar.
 */
public class TitleBar extends RelativeLayout {

    private TextView mBackV;
    private TextView mTitleV;
    private TextView mRightV;

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.common_title_bar, this, true);
        mBackV = (TextView) findViewById(R.id.common_title_bar_back);
        mTitleV = (TextView) findViewById(R.id.common_title_bar_title);
        mRightV = (TextView) findViewById(R.id.common_title_bar_right);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
        mTitleV.setText(a.getString(R.styleable.TitleBar_android_text));
        setRightText(a.getString(R.styleable.TitleBar_rightText));
        a.recycle();
        if (getBackground() == null) {
            setBackgroundResource(R.color.common_title_bar_bg);
        }

        mBackV.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                }
            }
        });
    }

    public void setTitle(String title) {
        mTitleV.setText(title);
    }

    public void setTitle(int resId) {
        mTitleV.setText(resId);
    }

    /**
     * An empty text hides the right button.
     */
    public void setRightText(String text) {
        mRightV.setText(text);
        mRightV.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    public void setOnBackClickListener(OnClickListener listener) {
        mBackV.setOnClickListener(listener);
    }

    public void setOnRightClickListener(OnClickListener listener) {
        mRightV.setOnClickListener(listener);
    }

    @Override
    public void setOnClickListener(final OnClickListener listener) {
        mRightV.setOnClickListener(listener == null ? null : new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(TitleBar.this);
            }
        });
    }
}
