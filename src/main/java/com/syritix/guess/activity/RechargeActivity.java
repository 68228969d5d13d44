/*
 * Hosts a two-page tab screen, a prop shop page then a gift page, and opens on the page given by
 * the intent's "tab" extra. It closes itself when the request with code 106 returns RESULT_OK.
 */
package com.syritix.guess.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.RaeTabLayout;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bramerel.module.basic.BasicActivity;
import com.syritix.guess.R;
import com.syritix.guess.fragment.GiftFragment;
import com.syritix.guess.fragment.PropShopFragment;
import com.galvaren.swift.app.RaeFragmentAdapter;

@Route(path = "/app/recharge")
public class RechargeActivity extends BasicActivity {
    @BindView(R.id.tab_layout)
    RaeTabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);

        // Pages are added in order, so tab index 0 is PropShopFragment and 1 is GiftFragment.
        RaeFragmentAdapter adapter = new RaeFragmentAdapter(getSupportFragmentManager());
        adapter.add(PropShopFragment.newInstance());
        adapter.add(GiftFragment.newInstance());
        // These two listeners link the tab layout and pager in both directions: tapping a tab
        // moves the pager, and swiping the pager selects the tab.
        mTabLayout.addOnTabSelectedListener(new RaeTabLayout.ViewPagerOnTabSelectedListener(mViewPager));
        mViewPager.addOnPageChangeListener(new RaeTabLayout.TabLayoutOnPageChangeListener(mTabLayout));
        mViewPager.setAdapter(adapter);

        // A missing extra gives 0; ViewPager clamps values outside its page range, so "tab" 5
        // lands on the last page.
        int tabPosition = getIntent().getIntExtra("tab", 0);
        mViewPager.setCurrentItem(tabPosition);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 106 && resultCode == RESULT_OK) {
            finish();
        }
    }
}
