/*
 * Shows a six-digit PIN entry as six outlined boxes with a dot per typed digit. onDraw never calls
 * super, so the digits themselves are never drawn. A LengthFilter caps the text at LENGTH, and a
 * TextWatcher calls the listener whenever the text reaches exactly that length. onMeasure keeps
 * each box at least as tall as it is wide.
 */
package dev.sunshine.song.shop.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

import dev.sunshine.song.shop.R;

/**
 * Six-digit payment password field: six boxes with a dot for each digit typed. When the sixth
 * digit is in, the listener hears inputFinish() and getStrPassword() gives the digits.
 */
public class PasswordView extends EditText {

    /**
     * Drives the input cap, the finish check and the number of boxes drawn.
     */
    public static final int LENGTH = 6;

    private final Paint mBoxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnPasswordInputFinish mListener;

    public PasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // With this cap the text can never pass six characters, so a seventh key press changes
        // nothing and does not fire the listener again.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        setCursorVisible(false);
        setBackgroundColor(0);
        mBoxPaint.setColor(getResources().getColor(R.color.password_view_box));
        mBoxPaint.setStyle(Paint.Style.STROKE);
        mBoxPaint.setStrokeWidth(2);
        mDotPaint.setColor(getCurrentTextColor());
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires every time the length becomes six. Deleting one digit and typing it again
                // calls inputFinish() a second time. A null listener is skipped.
                if (s.length() == LENGTH && mListener != null) {
                    mListener.inputFinish();
                }
            }
        });
    }

    public void setOnFinishInput(OnPasswordInputFinish listener) {
        mListener = listener;
    }

    public String getStrPassword() {
        return getText().toString();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Square boxes: the height follows the width.
        int width = getMeasuredWidth();
        // Example: a measured width of 600 gives boxes 100 wide, so the height becomes at least
        // 100.
        setMeasuredDimension(width, Math.max(getMeasuredHeight(), width / LENGTH));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float box = getWidth() / (float) LENGTH;
        float h = getHeight();
        int typed = getText().length();
        for (int i = 0; i < LENGTH; i++) {
            // Each box is inset by one pixel so the 2-pixel stroke stays inside its cell.
            canvas.drawRect(i * box + 1, 1, (i + 1) * box - 1, h - 1, mBoxPaint);
            if (i < typed) {
                // The dot radius is an eighth of the smaller box side; a 100×100 box gets a dot of
                // radius 12.5.
                canvas.drawCircle(i * box + box / 2, h / 2, Math.min(box, h) / 8, mDotPaint);
            }
        }
    }
}
