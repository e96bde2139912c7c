/*
 * Binds ReportReadBean.LeftlistBean rows to a title from getPidname, a description from getIdname,
 * and an image loaded by Glide into a SmartImageView.
 */
package com.welvozo.speed.adapter;

import android.support.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvozo.speed.R;
import com.welvozo.speed.bean.ReportReadBean;
import com.welvozo.speed.view.SmartImageView;

import java.util.List;

public class ReportReadAdapter extends BaseQuickAdapter<ReportReadBean.LeftlistBean, BaseViewHolder> {
    public ReportReadAdapter(int layoutResId, @Nullable List<ReportReadBean.LeftlistBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(final BaseViewHolder helper, final ReportReadBean.LeftlistBean item) {

        helper.setText(R.id.tv_report_read_title, item.getPidname());
        helper.setText(R.id.tv_report_read_desc, item.getIdname());

        SmartImageView iv_logo = helper.getView(R.id.iv_logo);
        // The ratio is set before the load on every bind, with the same 1.5 that CanReadAdapter
        // uses, so each row's image view gets it whether it is freshly inflated or reused.
        iv_logo.setRatio(1.5f);
        Glide.with(mContext).load(item.getImg())
                .into(iv_logo);
    }

}
