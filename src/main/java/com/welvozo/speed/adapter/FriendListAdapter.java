package com.welvozo.speed.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvozo.speed.R;
import com.welvozo.speed.bean.FriendsBean;

import java.util.List;

public class FriendListAdapter extends BaseQuickAdapter<FriendsBean, BaseViewHolder> {
    public FriendListAdapter(int layoutResId, @Nullable List<FriendsBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(final BaseViewHolder helper, final FriendsBean item) {

        // Taps on tv_delete reach the adapter's item-child click listener, not the row click.
        helper.addOnClickListener(R.id.tv_delete);

        helper.setText(R.id.tv_name, item.getName());
        // A null mobile hides the field. A non-null mobile makes it visible again.
        if (item.getMobile() == null) {
            helper.getView(R.id.tv_mobile).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.tv_mobile).setVisibility(View.VISIBLE);
        }
        helper.setText(R.id.tv_mobile, item.getMobile());
        helper.setText(R.id.tv_time, item.getDateline());
        Glide.with(mContext).load(item.getLogo()).into((ImageView) helper.getView(R.id.iv_logo));
        // tv_img is loaded only for a non-null, non-empty image path. Otherwise Glide's load for the
        // item this row showed before is cancelled and its image cleared.
        if (item.getImg() != null && !item.getImg().isEmpty()) {
            Glide.with(mContext).load(item.getImg()).into((ImageView) helper.getView(R.id.tv_img));
        } else {
            Glide.with(mContext).clear((ImageView) helper.getView(R.id.tv_img));
        }

    }

}
