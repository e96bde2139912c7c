// Stand-in for SmartRefreshHeader 1.0 (com.scwang.smartrefresh.header): the Material spinner header. The stand-in
// layout is a support SwipeRefreshLayout, whose own spinner is that Material circle; there is no bezier wave.
package com.scwang.smartrefresh.header;

import android.content.Context;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

public class MaterialHeader implements RefreshHeader {

    public MaterialHeader(Context context) {
    }

    /** The stand-in draws no wave either way. */
    public MaterialHeader setShowBezierWave(boolean show) {
        return this;
    }
}
