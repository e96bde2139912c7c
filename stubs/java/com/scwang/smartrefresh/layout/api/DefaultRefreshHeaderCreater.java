// Stand-in for SmartRefreshLayout 1.0 (com.scwang.smartrefresh): builds the header of every layout that has none.
package com.scwang.smartrefresh.layout.api;

import android.content.Context;
import android.support.annotation.NonNull;

public interface DefaultRefreshHeaderCreater {

    @NonNull
    RefreshHeader createRefreshHeader(Context context, RefreshLayout layout);
}
