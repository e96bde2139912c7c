// Stand-in for SmartRefreshLayout 1.0 (com.scwang.smartrefresh): a pull-to-refresh container around one child,
// built on the support SwipeRefreshLayout. A pull-down or autoRefresh() calls the OnRefreshListener once;
// finishRefresh(delay) hides the spinner after the delay. Load-more is not offered.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreater;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreater;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class SmartRefreshLayout extends SwipeRefreshLayout implements RefreshLayout {

    private static DefaultRefreshHeaderCreater headerCreater;
    private static DefaultRefreshFooterCreater footerCreater;

    private final Runnable stopSpinner = new Runnable() {
        @Override
        public void run() {
            setRefreshing(false);
        }
    };
    // made by the default creators as in the library; what is drawn is SwipeRefreshLayout's own Material spinner
    private RefreshHeader refreshHeader;
    private RefreshFooter refreshFooter;
    // fully qualified: inside this class the simple name means SwipeRefreshLayout.OnRefreshListener
    private com.scwang.smartrefresh.layout.listener.OnRefreshListener onRefreshListener;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (headerCreater != null) {
            refreshHeader = headerCreater.createRefreshHeader(context, this);
        }
        if (footerCreater != null) {
            refreshFooter = footerCreater.createRefreshFooter(context, this);
        }
        super.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                fireRefresh();
            }
        });
    }

    public static void setDefaultRefreshHeaderCreater(DefaultRefreshHeaderCreater creater) {
        headerCreater = creater;
    }

    public static void setDefaultRefreshFooterCreater(DefaultRefreshFooterCreater creater) {
        footerCreater = creater;
    }

    /** Load-more does not exist in the stand-in; the call is accepted and changes nothing. */
    public SmartRefreshLayout setEnableLoadmore(boolean enable) {
        return this;
    }

    public SmartRefreshLayout setOnRefreshListener(com.scwang.smartrefresh.layout.listener.OnRefreshListener listener) {
        onRefreshListener = listener;
        return this;
    }

    /** Shows the spinner and calls the refresh listener, as a pull-down would. */
    public boolean autoRefresh() {
        removeCallbacks(stopSpinner);
        setRefreshing(true);
        fireRefresh();
        return true;
    }

    @Override
    public SmartRefreshLayout finishRefresh(int delayed) {
        removeCallbacks(stopSpinner);
        postDelayed(stopSpinner, Math.max(0, delayed));
        return this;
    }

    private void fireRefresh() {
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        }
    }
}
