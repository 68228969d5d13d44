/*
 * An ImazamoxFragment that uses the view_trade_imazamox layout.
 */
package com.syritix.guess.fragment;

import com.syritix.guess.R;

public class TradeImazamoxFragment extends ImazamoxFragment {
    @Override
    protected int getLayoutId() {
        return R.layout.view_trade_imazamox;
    }
}
