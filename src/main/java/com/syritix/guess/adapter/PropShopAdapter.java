/*
 * Lists purchasable props with title, price and image, plus a corner flag describing any bonus.
 * The flag is shown only when a bonus type is set, and its text depends on that type. After layout
 * it is rotated and shifted so that it sits diagonally. getLayoutId lets a subclass choose a
 * different row layout.
 */
package com.syritix.guess.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bramerel.module.basic.AppGlideModule;
import com.bramerel.widget.AppViewCompat;
import com.syritix.guess.R;
import com.syritix.guess.holder.PropShopHolder;
import com.syritix.guess.sdk.model.PropInfo;
import com.syritix.guess.sdk.utils.AppFormater;

/**
 * {@link android.support.v7.widget.RecyclerView}的适配器
 */

public class PropShopAdapter extends RaeAdapter<PropInfo, PropShopHolder> {

    @Override
    public PropShopHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return new PropShopHolder(inflateView(parent, getLayoutId()));
    }

    @Override
    public void onBindViewHolder(final PropShopHolder holder, int position, PropInfo item, int viewType) {

        holder.getTitleView().setText(getContext().getString(R.string.format_prop_title, AppFormater.formatAmount(item.getBeanCount())));
        holder.getAmountView().setText(holder.getContext().getString(R.string.format_price, AppFormater.formatPrice(item.getPropertyPrice())));
        AppGlideModule.display(item.getPropertyImg(), holder.getIconView(),
                R.drawable.ic_placehoder_shop);

        // An empty or null bonus type hides the flag; a non-empty type other than RATE or NUM
        // shows the flag with "无".
        boolean isShowBonus = !TextUtils.isEmpty(item.getBonusType());
        AppViewCompat.setViewVisibility(holder.getFlagLayout(), isShowBonus);
        if ("RATE".equalsIgnoreCase(item.getBonusType())) {
            //返利
            holder.getFlagTitleView().setText("加送" + AppFormater.formatAmount(item.getBonusAmount()) + "%");
        } else if ("NUM".equalsIgnoreCase(item.getBonusType())) {
            //返豆
            holder.getFlagTitleView().setText(String.format("送抵用券%s豆", AppFormater.formatAmount(item.getBonusAmount())));
        } else {
            holder.getFlagTitleView().setText("无");
        }

        // Posted so that the measured height is known. Rotation and offsets are set as absolute
        // values, so repeated binds do not add up.
        holder.getFlagTitleView().post(new Runnable() {
            @Override
            public void run() {
                int height = holder.getFlagTitleView().getMeasuredHeight();
                holder.getFlagTitleView().setRotation(-45);
                // For example, a label 40px high moves 20px left and 20px up. While the height is
                // still 0, only the rotation applies.
                if (height > 0) {
                    holder.getFlagTitleView().setTranslationX(-height / 2);
                    holder.getFlagTitleView().setTranslationY(-height / 2);
                }
            }
        });
    }

    protected int getLayoutId() {
        return R.layout.item_prop;
    }
}
