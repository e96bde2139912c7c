// Stand-in for SmartRefreshLayout 1.0 (com.scwang.smartrefresh): builds the footer of every layout that has none.
package com.scwang.smartrefresh.layout.api;

import android.content.Context;
import android.support.annotation.NonNull;

public interface DefaultRefreshFooterCreater {

    @NonNull
    RefreshFooter createRefreshFooter(Context context, RefreshLayout layout);
}
