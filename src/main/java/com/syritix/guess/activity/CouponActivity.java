/*
 * Lists the user's coupons in three tabs: unused, used and expired. Each tab is a CouponFragment
 * given the same selection mode, preselected coupon and amount from the starting intent. In
 * selection mode the confirm bar is shown and enabled, and setSelectedItem tracks the current
 * choice in mSelectedItem. The confirm button then returns that choice to the caller as the
 * activity result.
 */
package com.syritix.guess.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.RaeTabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bramerel.module.basic.BasicActivity;
import com.syritix.guess.R;
import com.syritix.guess.fragment.CouponFragment;
import com.syritix.guess.sdk.model.CouponInfo;
import com.syritix.guess.sdk.model.CouponState;
import com.galvaren.swift.app.RaeFragmentAdapter;

/**
 * 优惠券页面
 */
@Route(path = "/app/coupon")
public class CouponActivity extends BasicActivity {
    @BindView(R.id.tab_layout)
    RaeTabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.btn_ensure)
    Button mConfirmButton;
    @BindView(R.id.ll_selected_layout)
    LinearLayout mSelectedLayoutView;

    /**
     * 默认选中的条目
     */
    private CouponInfo mSelectedItem;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon);
        // Reads the extras "isSelected", "item" and "amount"; amount is -1 when it is absent.
        boolean isSelected = getIntent().getBooleanExtra("isSelected", false);
        mSelectedItem = getIntent().getParcelableExtra("item");
        mSelectedLayoutView.setVisibility(isSelected ? View.VISIBLE : View.GONE);
        mConfirmButton.setEnabled(isSelected);
        int amount = getIntent().getIntExtra("amount", -1);
        RaeFragmentAdapter adapter = new RaeFragmentAdapter(getSupportFragmentManager());
        // The tabs follow the order in which the fragments are added here.
        adapter.add(CouponFragment.newInstance(CouponState.UN_USERD,isSelected,mSelectedItem, amount));
        adapter.add(CouponFragment.newInstance(CouponState.USERD,isSelected,mSelectedItem, amount));
        adapter.add(CouponFragment.newInstance(CouponState.EXPIRED,isSelected,mSelectedItem, amount));
        // There is one listener in each direction: tapping a tab switches the page, and swiping a
        // page moves the tab indicator.
        mTabLayout.addOnTabSelectedListener(new RaeTabLayout.ViewPagerOnTabSelectedListener(mViewPager));
        mViewPager.addOnPageChangeListener(new RaeTabLayout.TabLayoutOnPageChangeListener(mTabLayout));
        mViewPager.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @OnClick(R.id.btn_ensure)
    public void onEnsureViewClick() {
        Intent data = new Intent();
        // With nothing selected, the result is still RESULT_OK but carries no "selectedItem"
        // extra, so the caller must read a missing extra as no coupon.
        if (mSelectedItem != null) {
            data.putExtra("selectedItem", mSelectedItem);
        }
        setResult(RESULT_OK,data);
        finish();
    }

    /**
     * 选中条目，再次选中同一条目则取消选中
     *
     * @param item 选中的优惠券
     */
    public void setSelectedItem(CouponInfo item) {
        // Matching is by id. With "A" selected, passing "A" again clears the selection, passing
        // "B" replaces it, and passing null clears it.
        if (item != null && mSelectedItem != null &&
                TextUtils.equals(item.getId(), mSelectedItem.getId())) {
            mSelectedItem = null;
        } else {
            mSelectedItem = item;
        }
    }
}
