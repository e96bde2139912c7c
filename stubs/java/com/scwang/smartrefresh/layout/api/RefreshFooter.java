// Stand-in for SmartRefreshLayout 1.0 (com.scwang.smartrefresh): marker type of a load-more footer.
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter {
}
