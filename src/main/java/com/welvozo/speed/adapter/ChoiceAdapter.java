/*
 * Binds FriendsBean rows to a name, an avatar loaded by Glide and a checkbox whose state is kept
 * in each item's check flag, so the choice survives row reuse. The listener caps the list at five
 * checked items. It counts the flags in mData, not the boxes on screen, so rows that are scrolled
 * away still count.
 */
package com.welvozo.speed.adapter;

import android.support.annotation.Nullable;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvozo.speed.R;
import com.welvozo.speed.bean.FriendsBean;
import com.vondear.rxtool.view.RxToast;

import java.util.List;

public class ChoiceAdapter extends BaseQuickAdapter<FriendsBean, BaseViewHolder> {

    public ChoiceAdapter(int layoutResId, @Nullable List<FriendsBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(final BaseViewHolder helper, final FriendsBean item) {

        helper.setText(R.id.tv_name, item.getName());
        Glide.with(mContext).load(item.getLogo()).into((ImageView) helper.getView(R.id.iv_logo));

        // Drops the listener of the item this row showed before, then restores the box from the
        // item's flag before the listener for this item is attached.
        ((CheckBox) helper.getView(R.id.cb)).setOnCheckedChangeListener(null);
        if (item.isCheck()) {
            ((CheckBox) helper.getView(R.id.cb)).setChecked(true);
        } else {
            ((CheckBox) helper.getView(R.id.cb)).setChecked(false);
        }

        ((CheckBox) helper.getView(R.id.cb)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    int count = 0;
                    // The tapped item's flag is still false here, so count is how many other items
                    // are chosen. With four chosen, the fifth tap sees 4 and is accepted; a sixth
                    // tap sees 5 and is refused.
                    for (int i = 0; i < mData.size(); i++) {
                        if (mData.get(i).isCheck()) {
                            count++;
                        }
                    }

                    if (count < 5) {//最多选择5个好友
                        item.setCheck(true);
                    } else {
                        RxToast.normal("最多只能选中五个好友");
                        // Unchecking the box fires this listener again with isChecked false, which
                        // clears a flag that was never set.
                        buttonView.setChecked(false);
                    }
                } else {
                    item.setCheck(false);
                }
            }
        });
    }
}
