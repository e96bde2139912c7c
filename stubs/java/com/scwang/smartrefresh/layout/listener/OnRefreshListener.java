// Stand-in for SmartRefreshLayout 1.0 (com.scwang.smartrefresh): called once per pull-down or autoRefresh().
package com.scwang.smartrefresh.layout.listener;

import android.support.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {

    void onRefresh(@NonNull RefreshLayout refreshlayout);
}
