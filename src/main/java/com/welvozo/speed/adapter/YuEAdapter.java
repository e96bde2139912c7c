/*
 * Binds BaseBean.LeftlistBean rows to an info title, a value built from the item's pay and num
 * fields, and a date.
 */
package com.welvozo.speed.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvozo.speed.R;
import com.welvozo.speed.net.entity.BaseBean;

import java.util.List;

public class YuEAdapter extends BaseQuickAdapter<BaseBean.LeftlistBean, BaseViewHolder> {
    public YuEAdapter(int layoutResId, @Nullable List<BaseBean.LeftlistBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseBean.LeftlistBean item) {

        // The text fields are set as they come; none is formatted or checked for null here.
        helper.setText(R.id.tv_title,item.getInfoX());

        helper.setText(R.id.tv_num,item.getPay()+item.getNum());
        helper.setText(R.id.tv_time,item.getDateline());


    }
}
