// Stand-in for RxUI 2.x (com.vondear.rxui.view.RxRunTextView): a one-line TextView whose text scrolls as a
// marquee without needing focus (Android's own TextView marquee does the scrolling).
package com.vondear.rxui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

public class RxRunTextView extends TextView {

    public RxRunTextView(Context context) {
        this(context, null);
    }

    public RxRunTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setMarqueeRepeatLimit(-1);
        setSelected(true);
    }

    /** The marquee runs only on a focused (or selected) TextView; report focus so it always runs. */
    @Override
    public boolean isFocused() {
        return true;
    }
}
