/*
 * Binds BaseBean.Data1Bean rows to a title, source text and an image loaded by Glide, then picks
 * one of two badge modes from the type fixed at construction. Type 0 shows the reading badge from
 * nc and hides the price. Type 1 hides the reading badge and shows either a price or a paid label,
 * chosen by checks.
 */
package com.welvozo.speed.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvozo.speed.R;
import com.welvozo.speed.net.entity.BaseBean;
import com.welvozo.speed.view.SmartImageView;

import java.util.List;

public class CanReadAdapter extends BaseQuickAdapter<BaseBean.Data1Bean, BaseViewHolder> {


    /**
     * Fixed for the adapter's life. Only 0 and 1 are handled; any other value leaves both badge
     * views as the layout or a reused row left them.
     */
    private int type;

    public CanReadAdapter(int layoutResId, @Nullable List<BaseBean.Data1Bean> data, int type) {
        super(layoutResId, data);
        this.type = type;

    }


    @Override
    protected void convert(BaseViewHolder helper, BaseBean.Data1Bean item) {

        helper.setText(R.id.tv_read_title, item.getName());
        helper.setText(R.id.tv_read_desc, item.getSuyuan());

        SmartImageView iv_logo = helper.getView(R.id.iv_logo);
        iv_logo.setRatio(1.5f);
        Glide.with(mContext).load(item.getImg())
                .into(iv_logo);
        switch (type) {
            case 0:
                helper.getView(R.id.tv_reading_price).setVisibility(View.INVISIBLE);

                if (item.getNc() == 0) {
                    helper.getView(R.id.tv_already_reading).setVisibility(View.INVISIBLE);
                } else {
                    helper.getView(R.id.tv_already_reading).setVisibility(View.VISIBLE);
                }
                break;

            case 1:
                helper.getView(R.id.tv_already_reading).setVisibility(View.INVISIBLE);
                helper.getView(R.id.tv_reading_price).setVisibility(View.VISIBLE);

                // checks 1 shows the price, so price 9.9 gives "¥ 9.9". Every other checks value
                // shows the fixed label 已支付.
                if (item.getChecks() == 1) {
                    helper.setText(R.id.tv_reading_price, "¥ " + item.getPrice());
                } else {
                    helper.setText(R.id.tv_reading_price, "已支付");
                }
                break;
        }
    }

}
