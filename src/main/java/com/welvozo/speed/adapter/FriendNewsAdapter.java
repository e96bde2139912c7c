/*
 * Binds FriendsBean rows to a name, the info text in the mobile field, an avatar, and an accept
 * button whose look follows the item's check value. Taps on the button go to the adapter's
 * child-click callback, registered through addOnClickListener.
 */
package com.welvozo.speed.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvozo.speed.R;
import com.welvozo.speed.bean.FriendsBean;

import java.util.List;

public class FriendNewsAdapter extends BaseQuickAdapter<FriendsBean, BaseViewHolder> {
    public FriendNewsAdapter(int layoutResId, @Nullable List<FriendsBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(final BaseViewHolder helper, final FriendsBean item) {


        helper.addOnClickListener(R.id.tv_accept);

        // check 0 gives an enabled pink button labelled 接受, and check 1 a disabled grey one
        // labelled 已添加. The disabled button no longer takes taps. Any other value leaves the
        // button as the layout or a reused row left it.
        if (item.getCheck() == 0) {
            helper.getView(R.id.tv_accept).setBackgroundResource(R.drawable.btn_pink_shape);
            ((TextView) helper.getView(R.id.tv_accept)).setTextColor(mContext.getResources().getColor(R.color.color_FC4545));
            helper.setText(R.id.tv_accept, "接受");
            helper.getView(R.id.tv_accept).setEnabled(true);
        } else if (item.getCheck() == 1) {
            helper.getView(R.id.tv_accept).setBackgroundResource(R.drawable.btn_gray_3dp_shape);
            ((TextView) helper.getView(R.id.tv_accept)).setTextColor(mContext.getResources().getColor(R.color.color_666666));
            helper.setText(R.id.tv_accept, "已添加");
            helper.getView(R.id.tv_accept).setEnabled(false);
        }

        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_mobile, item.getInfo());
        Glide.with(mContext).load(item.getLogo()).into((ImageView) helper.getView(R.id.iv_logo));

    }

}
