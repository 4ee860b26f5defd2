package dev.sunshine.song.shop.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.TextView;

/**
 * One-line notice that runs from right to left, over and over. init() measures the text and the
 * width it runs across; startScroll() starts the run.
 */
public class AutoScrollTextView extends TextView {

    /** Pixels moved per frame. */
    private static final float STEP = 1.5f;

    private String mText = "";
    private float mTextLength;
    private float mViewWidth;
    private float mStep;
    private float mY;
    private boolean mScrolling = false;

    public AutoScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Measures the current text. The run spans the view's width, or the screen's while the view
     * is not laid out yet.
     */
    public void init(WindowManager windowManager) {
        Paint paint = getPaint();
        paint.setColor(getCurrentTextColor());
        mText = getText().toString();
        mTextLength = paint.measureText(mText);
        mViewWidth = getWidth();
        if (mViewWidth == 0 && windowManager != null) {
            DisplayMetrics metrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(metrics);
            mViewWidth = metrics.widthPixels;
        }
        mStep = 0;
        mY = getTextSize() + getPaddingTop();
    }

    public void startScroll() {
        mScrolling = true;
        invalidate();
    }

    public void stopScroll() {
        mScrolling = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mText.isEmpty() || mViewWidth == 0) {
            super.onDraw(canvas);
            return;
        }
        // The text enters at the right edge and leaves at the left, then starts again.
        canvas.drawText(mText, mViewWidth - mStep, mY, getPaint());
        if (!mScrolling) {
            return;
        }
        mStep += STEP;
        if (mStep > mViewWidth + mTextLength) {
            mStep = 0;
        }
        postInvalidateOnAnimation();
    }
}
