/*
 * Two-tab screen with one TradeHistoryFragment per record type, pending first and history second,
 * held by a RaeFragmentAdapter. The tab layout and the view pager are linked both ways.
 */
package com.syritix.guess.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.RaeTabLayout;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bramerel.module.basic.BasicActivity;
import com.syritix.guess.R;
import com.syritix.guess.fragment.TradeHistoryFragment;
import com.galvaren.swift.app.RaeFragmentAdapter;

@Route(path = "/app/trade")
public class TradeHistoryActivity extends BasicActivity {

    @BindView(R.id.tab_layout)
    RaeTabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_trade_history);

        RaeFragmentAdapter adapter = new RaeFragmentAdapter(getSupportFragmentManager());
        adapter.add(TradeHistoryFragment.newInstance("TYPE_PENDING"));
        adapter.add(TradeHistoryFragment.newInstance("TYPE_HISTORY"));


        // The two listeners work as a pair: the first moves the pager when a tab is picked, the
        // second moves the tab selection when the user swipes; removing either breaks one
        // direction.
        mTabLayout.addOnTabSelectedListener(new RaeTabLayout.ViewPagerOnTabSelectedListener(mViewPager));
        mViewPager.addOnPageChangeListener(new RaeTabLayout.TabLayoutOnPageChangeListener(mTabLayout));

        mViewPager.setAdapter(adapter);
    }
}
