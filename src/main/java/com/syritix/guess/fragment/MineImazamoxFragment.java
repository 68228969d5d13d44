/*
 * An ImazamoxFragment that inflates view_menu_imazamox and returns false from enableFormat.
 */
package com.syritix.guess.fragment;

import com.syritix.guess.R;

public class MineImazamoxFragment extends ImazamoxFragment {
    @Override
    protected boolean enableFormat() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_menu_imazamox;
    }
}
