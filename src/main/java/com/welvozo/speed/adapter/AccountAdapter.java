/*
 * Shows a list of AccountBean items through BaseQuickAdapter with a layout the caller chooses.
 * convert reads nothing from the item, so each row keeps the layout's inflated content.
 */
package com.welvozo.speed.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvozo.speed.bean.AccountBean;

import java.util.List;

public class AccountAdapter extends BaseQuickAdapter<AccountBean, BaseViewHolder> {
    public AccountAdapter(int layoutResId, @Nullable List<AccountBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(final BaseViewHolder helper, final AccountBean item) {



    }

}
