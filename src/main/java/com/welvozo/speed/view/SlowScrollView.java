package com.welvozo.speed.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView whose flings run at a third of the usual speed, so text read in it does not race
 * away under the finger.
 */
public class SlowScrollView extends ScrollView {

    private static final int FLING_DIVISOR = 3;

    public SlowScrollView(Context context) {
        super(context);
    }

    public SlowScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void fling(int velocityY) {
        super.fling(velocityY / FLING_DIVISOR);
    }
}
