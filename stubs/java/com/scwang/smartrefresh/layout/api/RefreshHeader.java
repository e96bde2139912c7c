// Stand-in for SmartRefreshLayout 1.0 (com.scwang.smartrefresh): marker type of a pull-down header.
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader {
}
