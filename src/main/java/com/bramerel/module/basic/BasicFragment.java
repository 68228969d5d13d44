/*
 * Base for the app's Fragments: it inflates and binds the layout, and calls prepareInit() whenever
 * the view is created or visibility changes, so subclasses can load data once both flags hold. The
 * bindings end with the view; the presenter ends with the Fragment.
 */
package com.bramerel.module.basic;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Fragment的基类：加载getLayoutId()的布局并绑定视图，Fragment销毁时销毁Presenter。
 * 懒加载：视图创建后（isViewInit）与对用户可见时（isVisibleToUser）都会调用prepareInit()。
 */
public abstract class BasicFragment extends Fragment {

    /**
     * 视图是否已经创建
     */
    protected boolean isViewInit;
    /**
     * 是否对用户可见
     */
    protected boolean isVisibleToUser;

    private Unbinder mUnbinder;

    @LayoutRes
    protected abstract int getLayoutId();

    /**
     * Fragment的Presenter，Fragment销毁时随之销毁
     */
    @Nullable
    public IAppPresenter getAppPresenter() {
        return null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the FragmentManager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewInit = true;
        prepareInit();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // ViewPager adapters can call this before onCreateView, so prepareInit may run while
        // isViewInit is still false. It may also run more than once, so subclasses need their own
        // guard against loading twice.
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        prepareInit();
    }

    /**
     * 懒加载：视图创建与可见状态改变时调用，子类判断isViewInit和isVisibleToUser后加载数据
     */
    protected void prepareInit() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Reset so that a view created again, for example after a back-stack return, runs
        // prepareInit with isViewInit true once more.
        isViewInit = false;
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        IAppPresenter presenter = getAppPresenter();
        if (presenter != null) {
            presenter.destroy();
        }
    }
}
