// Stand-in for SmartRefreshLayout 1.0 (com.scwang.smartrefresh): the refresh container as its listeners see it.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {

    /** Stops the refresh spinner after the given delay in milliseconds. */
    RefreshLayout finishRefresh(int delayed);
}
