/*
 * Shows the user's orders as four swipeable pages, one per order status (wait_open, success, fail,
 * walking), each built by OrderFragment.newInstance from that status string. The tab strip and the
 * pager are linked both ways, and an optional "tab" intent extra chooses the page that opens
 * first.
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
import com.syritix.guess.fragment.OrderFragment;
import com.galvaren.swift.app.RaeFragmentAdapter;

@Route(path = "/app/order/index")
public class OrderActivity extends BasicActivity {

    @BindView(R.id.tab_layout)
    RaeTabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);

        RaeFragmentAdapter fragmentAdapter = new RaeFragmentAdapter(getSupportFragmentManager());
        fragmentAdapter.add(OrderFragment.newInstance("wait_open"));
        fragmentAdapter.add(OrderFragment.newInstance("success"));
        fragmentAdapter.add(OrderFragment.newInstance("fail"));
        fragmentAdapter.add(OrderFragment.newInstance("walking"));
        // The limit equals the page count (4 here), so all four fragments stay alive and switching
        // tabs does not rebuild them.
        mViewPager.setOffscreenPageLimit(fragmentAdapter.getCount());
        // Tab taps move the pager, and the next line makes swipes move the tab indicator; both
        // listeners are needed to keep the two in step.
        mTabLayout.addOnTabSelectedListener(new RaeTabLayout.ViewPagerOnTabSelectedListener(mViewPager));
        mViewPager.addOnPageChangeListener(new RaeTabLayout.TabLayoutOnPageChangeListener(mTabLayout));
        mViewPager.setAdapter(fragmentAdapter);

        // The adapter is set just above, so setCurrentItem has pages to move to; 0 or a missing
        // extra leaves the pager on its first page, and negative values are ignored.
        final int tab = getIntent().getIntExtra("tab", 0);
        if(tab > 0) {
            mViewPager.setCurrentItem(tab);
        }
    }

}
