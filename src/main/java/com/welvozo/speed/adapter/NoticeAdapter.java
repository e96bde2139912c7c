/*
 * Binds NoticeBean rows to the info text, a date and a tv_check marker styled by the item's check
 * value. The marker's text is not set here, and no click listener is registered.
 */
package com.welvozo.speed.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvozo.speed.R;
import com.welvozo.speed.bean.NoticeBean;

import java.util.List;

public class NoticeAdapter extends BaseQuickAdapter<NoticeBean, BaseViewHolder> {
    public NoticeAdapter(int layoutResId, @Nullable List<NoticeBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(final BaseViewHolder helper, final NoticeBean item) {


        // check 0 gives the pink shape with red text, and check 1 the grey shape with grey text.
        // Any other value keeps whatever styling a reused row had.
        if (item.getCheck() == 0) {
            helper.getView(R.id.tv_check).setBackgroundResource(R.drawable.btn_pink_shape);
            ((TextView) helper.getView(R.id.tv_check)).setTextColor(mContext.getResources().getColor(R.color.color_FC4545));
        } else if (item.getCheck() == 1) {
            helper.getView(R.id.tv_check).setBackgroundResource(R.drawable.btn_gray_3dp_shape);
            ((TextView) helper.getView(R.id.tv_check)).setTextColor(mContext.getResources().getColor(R.color.color_666666));
        }


        helper.setText(R.id.tv_name, item.getInfo());
        helper.setText(R.id.tv_time, item.getDateline());

    }

}
