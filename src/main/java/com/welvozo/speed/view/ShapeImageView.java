package com.welvozo.speed.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The home screen's card picture: a SmartImageView (height = width x ratio).
 */
public class ShapeImageView extends SmartImageView {

    public ShapeImageView(Context context) {
        super(context);
    }

    public ShapeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
