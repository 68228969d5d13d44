/*
 * Shows gifts that can be exchanged for beans, each row with its picture, name and bean price.
 * Subclasses can swap the row layout by overriding getLayoutId.
 */
package com.syritix.guess.adapter;

import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bramerel.module.basic.AppGlideModule;
import com.syritix.guess.R;
import com.syritix.guess.holder.PropShopHolder;
import com.syritix.guess.sdk.model.GiftInfo;

public class GiftAdapter extends RaeAdapter<GiftInfo, PropShopHolder> {
    @Override
    public PropShopHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return new PropShopHolder(inflateView(parent, getLayoutId()));
    }

    @Override
    public void onBindViewHolder(PropShopHolder holder, int position, GiftInfo item, int viewType) {
        // The fixed icon goes first, so the gift's own picture replaces it even from Glide's cache.
        holder.getIconView().setImageResource(R.drawable.ic_gift_jd);
        AppGlideModule.display(item.getGiftPic(), holder.getIconView(), R.drawable.ic_placehoder_shop);
        holder.getTitleView().setText(item.getGiftName());
        // The bean count is followed by a fixed suffix, so 300 becomes "300豆兑换".
        holder.getAmountView().setText(item.getNeedBeanCount() + "豆兑换");
    }

    @LayoutRes
    protected int getLayoutId(){
        return R.layout.item_prop;
    }
}
