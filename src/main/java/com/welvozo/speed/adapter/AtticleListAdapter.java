/*
 * Binds each CanReadBean to a row: its name as title, its category description as subtitle, a
 * reading badge driven by the nc count, and a price view that is always hidden.
 */
package com.welvozo.speed.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvozo.speed.R;
import com.welvozo.speed.bean.CanReadBean;

import java.util.List;

public class AtticleListAdapter extends BaseQuickAdapter<CanReadBean, BaseViewHolder> {
    public AtticleListAdapter(int layoutResId, @Nullable List<CanReadBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CanReadBean item) {
        helper.setText(R.id.tv_read_title, item.getName());
        helper.setText(R.id.tv_read_desc, item.getCatedesc());

        // Both branches set visibility because rows are reused. INVISIBLE keeps the badge's space,
        // so nc 0 hides it without shifting the layout.
        if (item.getNc() == 0) {
            helper.getView(R.id.tv_already_reading).setVisibility(View.INVISIBLE);
        } else {
            helper.getView(R.id.tv_already_reading).setVisibility(View.VISIBLE);
        }

        helper.getView(R.id.tv_reading_price).setVisibility(View.INVISIBLE);

    }

}
