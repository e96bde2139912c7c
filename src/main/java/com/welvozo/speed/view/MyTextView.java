package com.welvozo.speed.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v7.widget.AppCompatTextView;
import android.text.Layout;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.Scroller;

/**
 * A TextView that scrolls its own text at an even, slow pace (the reading pace).
 * <ul>
 * <li>smoothScrollBySlow / smoothScrollToSlow scroll over the given milliseconds;</li>
 * <li>setTime(seconds) starts a new timed run: once the text is laid out it scrolls from where
 * it is to the end of the text in that many seconds;</li>
 * <li>forceFinished stops the scroll and shuts the view (shut code 1): no slow scroll starts or
 * goes on until setShutCode(0) or setTime opens it again.</li>
 * </ul>
 * A slow scroll that runs to its end sends the broadcast "scrollSuccess".
 */
public class MyTextView extends AppCompatTextView {

    private static final String ACTION_SCROLL_SUCCESS = "scrollSuccess";

    private final Scroller mScroller;
    private boolean slowScrolling;
    /**
     * Seconds of the timed run started by setTime.
     */
    private int time;
    /**
     * 0 = open; any other value = shut (forceFinished sets 1).
     */
    private int shutCode;

    private final Runnable scrollToEnd = new Runnable() {
        @Override
        public void run() {
            if (time > 0) {
                smoothScrollToSlow(getScrollX(), getEndScrollY(), time * 1000);
            }
        }
    };

    public MyTextView(Context context) {
        this(context, null);
    }

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new Scroller(context, new LinearInterpolator());
    }

    public void smoothScrollBySlow(int dx, int dy, int duration) {
        if (shutCode != 0) {
            return;
        }
        mScroller.startScroll(getScrollX(), getScrollY(), dx, dy, duration);
        slowScrolling = true;
        invalidate();
    }

    public void smoothScrollToSlow(int x, int y, int duration) {
        smoothScrollBySlow(x - getScrollX(), y - getScrollY(), duration);
    }

    public void setTime(int seconds) {
        time = seconds;
        shutCode = 0;
        removeCallbacks(scrollToEnd);
        // Posted so the text just set is laid out first.
        post(scrollToEnd);
    }

    public void setShutCode(int shutCode) {
        this.shutCode = shutCode;
    }

    public void forceFinished() {
        removeCallbacks(scrollToEnd);
        mScroller.forceFinished(true);
        slowScrolling = false;
        shutCode = 1;
    }

    /**
     * The scroll that brings the last line to the bottom of the part of this view on screen (the
     * view may be taller than its scrolling parent shows).
     */
    private int getEndScrollY() {
        Layout layout = getLayout();
        if (layout == null) {
            return getScrollY();
        }
        int contentHeight = layout.getHeight() + getTotalPaddingTop() + getTotalPaddingBottom();
        Rect visible = new Rect();
        int visibleHeight = getLocalVisibleRect(visible) && visible.height() > 0 ? visible.height() : getHeight();
        return Math.max(0, contentHeight - visibleHeight);
    }

    @Override
    public void computeScroll() {
        if (!slowScrolling) {
            super.computeScroll();
            return;
        }
        if (shutCode != 0) {
            mScroller.forceFinished(true);
            slowScrolling = false;
            return;
        }
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            postInvalidate();
        } else {
            slowScrolling = false;
            getContext().sendBroadcast(new Intent(ACTION_SCROLL_SUCCESS).setPackage(getContext().getPackageName()));
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(scrollToEnd);
        mScroller.forceFinished(true);
        slowScrolling = false;
        super.onDetachedFromWindow();
    }
}
