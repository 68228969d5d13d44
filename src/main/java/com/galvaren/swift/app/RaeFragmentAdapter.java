/*
 * Pager adapter over a list of fragments that the caller adds in page order; position n returns
 * the n-th added fragment.
 */
package com.galvaren.swift.app;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 按添加顺序显示Fragment的ViewPager适配器
 */
public class RaeFragmentAdapter extends FragmentPagerAdapter {

    private final List<Fragment> mFragments = new ArrayList<>();

    public RaeFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    public void add(Fragment fragment) {
        // getCount reads this list directly, so a fragment added after the pager is set needs
        // notifyDataSetChanged.
        mFragments.add(fragment);
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
