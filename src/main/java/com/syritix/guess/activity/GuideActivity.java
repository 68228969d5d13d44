/*
 * Shows a pager of guide images whose URLs come from the intent's "data" string list. Each page
 * loads its URL with Glide, center-cropped and with a cross-fade. Tapping the last page routes to
 * the main screen and closes the guide, while taps on earlier pages do nothing.
 */
package com.syritix.guess.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bramerel.module.basic.AppRouter;
import com.bramerel.module.basic.BasicActivity;
import com.bramerel.module.basic.GlideApp;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.syritix.guess.R;
import com.galvaren.swift.Rx;

import java.util.ArrayList;

@Route(path = "/app/guide")
public class GuideActivity extends BasicActivity {
    @BindView(R.id.banner_guide_foreground)
    BGABanner mBannerView;
    private ArrayList<String> mData;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called before the content is set, so the opening transition uses the fade animations.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        setContentView(R.layout.activity_guide);
        mData = getIntent().getStringArrayListExtra("data");
        mBannerView.setAdapter(new BGABanner.Adapter<ImageView, String>() {

            @Override
            public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {
                GlideApp.with(itemView)
                        .load(model)
                        .centerCrop()
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(itemView);
            }
        });
        mBannerView.setDelegate(new BGABanner.Delegate() {
            @Override
            public void onBannerItemClick(BGABanner banner, View itemView, Object model, int position) {
                // Only the final image matches; with three images, for example, only a tap at
                // position 2 leaves the guide.
                if (position == (mBannerView.getItemCount() - 1)) {
                    AppRouter.routeToMain(GuideActivity.this);
                    // Finishing here keeps the guide off the back stack once the main screen
                    // opens.
                    finish();
                }
            }
        });
        mBannerView.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mBannerView.setData(mData, null);
        // The offscreen limit is set to the count Rx.getCount reports for the list, so pages
        // already loaded stay attached while the user swipes back and forth.
        mBannerView.getViewPager().setOffscreenPageLimit(Rx.getCount(mData));
    }
}
