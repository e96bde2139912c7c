// Stand-in for SmartRefreshLayout 1.0 (com.scwang.smartrefresh): the classic load-more footer. The stand-in layout
// has no load-more, so the footer is never shown and its style is accepted unused.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public class ClassicsFooter implements RefreshFooter {

    public ClassicsFooter(Context context) {
    }

    public ClassicsFooter setSpinnerStyle(SpinnerStyle style) {
        return this;
    }
}
