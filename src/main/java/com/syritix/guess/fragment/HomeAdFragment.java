/*
 * Shows a banner of ads from the user API, or hides the fragment when none come back. The API
 * handle is taken in onCreate, the request is sent once the host activity exists, and its
 * subscription is registered under the "HomeAd" tag so onDestroy can dispose of it. Success and
 * error both end in onLoadBanner; an error passes null, which hides the fragment.
 */
package com.syritix.guess.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.bramerel.module.basic.AppGlideModule;
import com.bramerel.module.basic.AppRouter;
import com.bramerel.module.basic.BasicFragment;
import com.bramerel.sdk.ApiDefaultObserver;
import com.bramerel.sdk.RxObservable;
import com.syritix.guess.R;
import com.syritix.guess.sdk.ApiFactory;
import com.syritix.guess.sdk.IUserApi;
import com.syritix.guess.sdk.model.AdInfo;
import com.galvaren.swift.Rx;

import java.util.List;

/**
 * 广告头部广告条
 */
public class HomeAdFragment extends BasicFragment {
    @BindView(R.id.banner)
    BGABanner mBannerView;

    private IUserApi mUserApi;


    @Override
    protected int getLayoutId() {
        return R.layout.fm_home_ad;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set here so that it is non-null when onActivityCreated calls loadData.
        mUserApi = ApiFactory.getInstance().getUserApi();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadData();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Uses the same "HomeAd" tag that loadData registers its request under.
        RxObservable.dispose("HomeAd");
    }

    /**
     * 请求列表数据
     */
    private void loadData() {
        // "001" is passed to adList unchanged. A failed request becomes onLoadBanner(null), so an
        // error hides the fragment just as an empty result does.
        RxObservable.create(mUserApi.adList("001"), "HomeAd")
                .subscribe(new ApiDefaultObserver<List<AdInfo>>() {
                    @Override
                    protected void accept(List<AdInfo> adInfoList) {
                        onLoadBanner(adInfoList);
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        onLoadBanner(null);
                    }
                });
    }

    /**
     * load Ad data
     */
    public void onLoadBanner(@Nullable List<AdInfo> adInfoList) {
        // Without a FragmentManager the fragment is not attached, and neither the hide transaction
        // nor the banner update can run.
        if (getFragmentManager() == null) {
            return;
        }
        // A null or empty list hides the whole fragment. The hide is applied before the method
        // returns, even after the state is saved.
        if (Rx.getCount(adInfoList) <= 0) {
            getFragmentManager().beginTransaction().hide(this).commitNowAllowingStateLoss();
            return;
        }

        mBannerView.setAdapter(new BGABanner.Adapter<ImageView, AdInfo>() {
            @Override
            public void fillBannerItem(BGABanner banner, ImageView itemView, AdInfo model, int position) {
                AppGlideModule.display(model.getAdvertPic(), itemView);
            }
        });
        mBannerView.setDelegate(new BGABanner.Delegate<ImageView, AdInfo>() {
            @Override
            public void onBannerItemClick(BGABanner banner, ImageView itemView, AdInfo model, int position) {
                // An ad with no target URL is still shown, but tapping it does nothing.
                if (!TextUtils.isEmpty(model.getAdvertUrl())) {
                    AppRouter.route(getContext(), model.getAdvertUrl());
                }
            }
        });
        // Auto-play needs at least two ads: a list of 1 gives false, so a single image stays
        // still.
        mBannerView.setAutoPlayAble(Rx.getCount(adInfoList) > 1);
        // The data is set after the adapter and delegate are in place; null is passed as the
        // second argument.
        mBannerView.setData(adInfoList, null);
    }
}
