/*
 * Cuts whatever the ImageView draws to the largest circle that fits the view. onSizeChanged builds
 * a path that covers everything outside that circle. onDraw lets the normal image draw into an
 * offscreen layer, then paints that path with an erasing paint before the layer is put back.
 */
package com.welvozo.speed.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * A round avatar: whatever the ImageView draws is cut to the largest circle that fits the view.
 */
public class ImageViewPlus extends AppCompatImageView {

    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path outside = new Path();

    public ImageViewPlus(Context context) {
        this(context, null);
    }

    public ImageViewPlus(Context context, AttributeSet attrs) {
        super(context, attrs);
        // DST_OUT erases the pixels already drawn wherever this paint draws, so painting the
        // outside path leaves only the circle.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        outside.reset();
        // For a 100x60 view the circle is centred at (50, 30) with radius 30, so it touches the
        // top and bottom edges and is cut off at the sides.
        outside.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
        // The inverse fill type makes filling the path cover everything outside the circle instead
        // of inside it.
        outside.setFillType(Path.FillType.INVERSE_WINDING);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The offscreen layer keeps the erase limited to the image's own pixels; without it
        // DST_OUT would also clear the window content underneath.
        int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
        super.onDraw(canvas);
        // Clears everything outside the circle.
        canvas.drawPath(outside, maskPaint);
        canvas.restoreToCount(layer);
    }
}
