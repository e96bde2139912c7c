// Stand-in for RxTool 2.x (com.vondear.rxtool.RxTextTool): builds a styled text piece by piece on a
// SpannableStringBuilder. The text of getBuilder/append is the pending segment; setBold/setProportion/setAlign/
// setForegroundColor style that pending segment, which is committed by the next append or by into().
package com.vondear.rxtool;

import android.graphics.Typeface;
import android.support.annotation.ColorInt;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AlignmentSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

public final class RxTextTool {

    private RxTextTool() {
    }

    public static Builder getBuilder(CharSequence text) {
        return new Builder(text);
    }

    /**
     * Only four of the library Builder's styles are kept here: bold, proportion, alignment and
     * foreground color. The library's other styles, such as underline or background color, do not
     * exist in this stub.
     */
    public static class Builder {

        private final SpannableStringBuilder done = new SpannableStringBuilder();
        private CharSequence text;
        private boolean bold;
        private float proportion;
        private Layout.Alignment align;
        private Integer foregroundColor;

        private Builder(CharSequence text) {
            this.text = text;
        }

        public Builder append(CharSequence text) {
            commit();
            this.text = text;
            return this;
        }

        public Builder setBold() {
            bold = true;
            return this;
        }

        public Builder setProportion(float proportion) {
            this.proportion = proportion;
            return this;
        }

        public Builder setAlign(Layout.Alignment align) {
            this.align = align;
            return this;
        }

        public Builder setForegroundColor(@ColorInt int color) {
            foregroundColor = color;
            return this;
        }

        public void into(TextView textView) {
            commit();
            textView.setText(done);
        }

        private void commit() {
            int start = done.length();
            done.append(text == null ? "" : text);
            int end = done.length();
            if (end > start) {
                int flags = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;
                if (bold) {
                    done.setSpan(new StyleSpan(Typeface.BOLD), start, end, flags);
                }
                if (proportion > 0) {
                    done.setSpan(new RelativeSizeSpan(proportion), start, end, flags);
                }
                if (align != null) {
                    done.setSpan(new AlignmentSpan.Standard(align), start, end, flags);
                }
                if (foregroundColor != null) {
                    done.setSpan(new ForegroundColorSpan(foregroundColor), start, end, flags);
                }
            }
            text = null;
            bold = false;
            proportion = 0;
            align = null;
            foregroundColor = null;
        }
    }
}
