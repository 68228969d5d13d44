/*
 * Footer row holder. A click on btn_all_match, wired by its binding class, calls
 * AppRouter.routeToAllMatch with the item view's context.
 */
package com.syritix.guess.holder;

import android.view.View;

import butterknife.OnClick;

import com.bramerel.module.basic.AppRouter;
import com.syritix.guess.R;

public class HotMatchFooterHolder extends ButterKnifeViewHolder {
    public HotMatchFooterHolder(View itemView) {
        super(itemView);
    }

    @OnClick(R.id.btn_all_match)
    public void onAllClick() {
        AppRouter.routeToAllMatch(itemView.getContext());
    }
}
