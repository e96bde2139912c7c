/*
 * Binds FriendsBean rows to a name, a member-count line and a delete control whose taps go to the
 * adapter's child-click callback.
 */
package com.welvozo.speed.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvozo.speed.R;
import com.welvozo.speed.bean.FriendsBean;
import com.vondear.rxtool.RxTextTool;

import java.util.List;

public class FriendTeanAdapter extends BaseQuickAdapter<FriendsBean, BaseViewHolder> {
    public FriendTeanAdapter(int layoutResId, @Nullable List<FriendsBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(final BaseViewHolder helper, final FriendsBean item) {

        helper.addOnClickListener(R.id.tv_delete);
        helper.setText(R.id.tv_name, item.getName());
        // The chain starts from an empty string and appends the label, then the count with 人, so
        // num 3 gives 战队人数：3人. The colour is set last, just before the text is written into
        // tv_num.
        RxTextTool.getBuilder("")
                .append("战队人数：")
                .append(item.getNum() + "人")
                .setForegroundColor(mContext.getResources().getColor(R.color.color_FC4545))
                .into((TextView) helper.getView(R.id.tv_num));

    }
}
