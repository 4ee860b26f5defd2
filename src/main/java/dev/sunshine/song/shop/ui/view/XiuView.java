/*
 * Draws a filled circle with its radius a quarter of the view's shorter side, centred, with a
 * label. A touch claims the gesture only if the finger goes down inside the circle. A release
 * inside records the time, redraws and calls the listener. onDraw keeps scheduling frames for
 * RIPPLE_TIME after that release, drawing RIPPLES expanding rings, then stops.
 */
package dev.sunshine.song.shop.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import dev.sunshine.song.shop.R;

/**
 * The round "咻一咻" button of the red envelope page. A tap inside the circle reports btnClick()
 * and sends ripples out from the circle for a moment.
 */
public class XiuView extends View {

    public interface OnBtnPressListener {
        void btnClick();
    }

    /** How long the ripples run after a tap, in ms. */
    private static final long RIPPLE_TIME = 2000;
    private static final int RIPPLES = 3;

    private final Paint mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mRipplePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnBtnPressListener mListener;
    /**
     * Starts one ripple period in the past. elapsed = uptime + 2000 is then at least 2000, so no
     * ripples show before the first tap.
     */
    private long mPressTime = -RIPPLE_TIME;

    public XiuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mCirclePaint.setColor(getResources().getColor(R.color.xiu_view_circle));
        mRipplePaint.setColor(getResources().getColor(R.color.xiu_view_ripple));
        mRipplePaint.setStyle(Paint.Style.STROKE);
        mRipplePaint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
        mTextPaint.setColor(0xFFFFFFFF);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(18 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setOnBtnPressListener(OnBtnPressListener listener) {
        mListener = listener;
    }

    /**
     * A quarter of the shorter side lets ripples grow to twice this radius and still fit inside
     * the view.
     */
    private float radius() {
        return Math.min(getWidth(), getHeight()) / 4f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float dx = event.getX() - getWidth() / 2f;
        float dy = event.getY() - getHeight() / 2f;
        boolean inside = dx * dx + dy * dy <= radius() * radius();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Returning false for a press outside the circle means the view gets no further events
            // of that gesture, so it cannot trigger a click.
            return inside;
        }
        // A release after sliding out of the circle does nothing.
        if (event.getAction() == MotionEvent.ACTION_UP && inside) {
            mPressTime = SystemClock.uptimeMillis();
            invalidate();
            if (mListener != null) {
                mListener.btnClick();
            }
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float r = radius();
        long elapsed = SystemClock.uptimeMillis() - mPressTime;
        if (elapsed < RIPPLE_TIME) {
            // Each ripple grows from the circle to the view's edge, fading as it goes.
            for (int i = 0; i < RIPPLES; i++) {
                // The rings are offset by i·2000/3 ms in long arithmetic: 0, 666 and 1333. At
                // elapsed 500, ring 1 has f = (1166 % 2000)/2000 = 0.583, so its alpha is
                // (int)(255·0.417) = 106 and its radius is 1.583r.
                float f = ((elapsed + i * RIPPLE_TIME / RIPPLES) % RIPPLE_TIME) / (float) RIPPLE_TIME;
                mRipplePaint.setAlpha((int) (255 * (1 - f)));
                canvas.drawCircle(cx, cy, r + f * r, mRipplePaint);
            }
            // New frames are requested only inside the ripple period. The first frame after 2000
            // ms draws no rings and lets the animation end.
            postInvalidateOnAnimation();
        }
        canvas.drawCircle(cx, cy, r, mCirclePaint);
        // Subtracting half of (descent + ascent) moves the baseline so the glyphs sit vertically
        // centred on cy.
        canvas.drawText(getResources().getString(R.string.xiu_view_text), cx,
                cy - (mTextPaint.descent() + mTextPaint.ascent()) / 2, mTextPaint);
    }
}
