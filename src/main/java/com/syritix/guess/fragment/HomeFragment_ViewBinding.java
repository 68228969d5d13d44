/*
 * Binds a HomeFragment's view fields and click handlers to the views of its inflated layout, and
 * clears them again on unbind. The constructor looks up six typed views by id and assigns them
 * straight into the fragment's fields. It also wires four views to debounced click listeners that
 * call the fragment's handler methods, and keeps those four views so unbind can detach the
 * listeners later. unbind may run only once: it nulls target first, so a second call throws
 * IllegalStateException.
 */
package com.syritix.guess.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.bramerel.widget.TextScrollView;
import com.syritix.guess.R;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Fragment receiving the bindings; set to null by unbind, which is how a repeated unbind is
   * detected.
   */
  private HomeFragment target;

  /**
   * This and the next three View fields exist only so unbind can remove the click listener set on
   * each view.
   */
  private View mImgMineView;

  private View mImgOrderView;

  private View mMatchTitleLayoutView;

  private View mImgGiftView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // One local is reused for each click target before it is stored in its own field.
    View view;
    // Each lookup is required: Butter Knife raises an error naming the quoted field or method when
    // the id is missing, and the AsType variant also casts to the given class.
    target.mBannerView = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBannerView'", BGABanner.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mTextScrollView = Utils.findRequiredViewAsType(source, R.id.tv_scroll_view, "field 'mTextScrollView'", TextScrollView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    view = Utils.findRequiredView(source, R.id.img_mine, "method 'onMineViewClick'");
    mImgMineView = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a double tap does not call onMineViewClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMineViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_order, "method 'onOrderViewClick'");
    mImgOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOrderViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_match_title_layout, "method 'onMatchTitleLayoutClick'");
    mMatchTitleLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMatchTitleLayoutClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_gift, "method 'onGiftViewClick'");
    mImgGiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGiftViewClick();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    // The local copy lets the field be nulled first while the fragment's fields can still be
    // cleared through it.
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields lets the view hierarchy be released while the fragment
    // object lives on.
    target.mBannerView = null;
    target.mSwipeRefreshLayout = null;
    target.mAppBarLayout = null;
    target.mTextScrollView = null;
    target.mRecyclerView = null;
    target.mCoordinatorLayout = null;

    // The anonymous listeners capture target, so each must be detached before its view reference
    // is dropped, or the views would keep the fragment reachable.
    mImgMineView.setOnClickListener(null);
    mImgMineView = null;
    mImgOrderView.setOnClickListener(null);
    mImgOrderView = null;
    mMatchTitleLayoutView.setOnClickListener(null);
    mMatchTitleLayoutView = null;
    mImgGiftView.setOnClickListener(null);
    mImgGiftView = null;
  }
}
