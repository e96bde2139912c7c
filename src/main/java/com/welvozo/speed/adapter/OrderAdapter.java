/*
 * Binds OrderBean rows to a name, the order number from getOid, a price and a logo loaded by
 * Glide.
 */
package com.welvozo.speed.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvozo.speed.R;
import com.welvozo.speed.bean.OrderBean;

import java.util.List;

public class OrderAdapter extends BaseQuickAdapter<OrderBean, BaseViewHolder> {
    public OrderAdapter(int layoutResId, @Nullable List<OrderBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(final BaseViewHolder helper, final OrderBean item) {

        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_ordersn, item.getOid());
        // The price is the raw payprice after a currency sign and a space, so payprice 12.5
        // becomes "¥ 12.5". No rounding or formatting is applied.
        helper.setText(R.id.tv_price, "¥ " + item.getPayprice());
        Glide.with(mContext).load(item.getLogo()).into((ImageView) helper.getView(R.id.iv_logo));

    }

}
