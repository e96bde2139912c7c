package com.welvozo.speed.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvozo.speed.R;
import com.welvozo.speed.bean.ReportReadBean;

import java.util.List;

public class ReportChallengeAdapter extends BaseQuickAdapter<ReportReadBean.RightlistBean, BaseViewHolder> {
    public ReportChallengeAdapter(int layoutResId, @Nullable List<ReportReadBean.RightlistBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final ReportReadBean.RightlistBean item) {

        helper.setText(R.id.tv_report_challenge_name, item.getMessage());
        helper.setText(R.id.tv_report_challenge_time, item.getDateline());
        // getMessagebak() must not be null, since equals is called on it. Four labels map to a
        // badge style; any other label is shown unstyled, as the layout gives it: no background and
        // the theme's default text colour.
        if (item.getMessagebak().equals("初级")) {
            setBg(helper, R.drawable.text_challenge_primary_shape, mContext.getResources().getColor(R.color.color_challenge_primary));
        } else if (item.getMessagebak().equals("中级")) {
            setBg(helper, R.drawable.text_challenge_intermediate_shape, mContext.getResources().getColor(R.color.color_challenge_intermediate));
        } else if (item.getMessagebak().equals("高级")) {
            setBg(helper, R.drawable.text_challenge_senior_shape, mContext.getResources().getColor(R.color.color_challenge_senior));
        } else if (item.getMessagebak().equals("世界级")) {
            setBg(helper, R.drawable.text_challenge_world_shape, mContext.getResources().getColor(R.color.color_challenge_word));
        } else {
            setBg(helper, 0, new TextView(mContext).getCurrentTextColor());
        }
        ((TextView) helper.getView(R.id.tv_report_challenge_text)).setText(item.getMessagebak());
    }

    /**
     * Styles the level badge: bgResId is a drawable resource (0 for none) and textColor is a
     * resolved colour value, not a resource id.
     */
    private void setBg(BaseViewHolder helper, int bgResId, int textColor) {
        helper.getView(R.id.tv_report_challenge_text).setBackgroundResource(bgResId);
        ((TextView) helper.getView(R.id.tv_report_challenge_text)).setTextColor(textColor);
    }

}
