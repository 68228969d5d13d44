/*
 * Binds MatchListActivity's views once its layout is set. The tab layout, date list, filter label,
 * filter row and pager are looked up by ID under the source view and written into the activity's
 * fields. The filter row also gets a debounced click listener that calls onMatchFilterClick.
 * unbind clears those fields and the listener and may run only once.
 */
package com.syritix.guess.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bramerel.widget.AppTextView;
import com.syritix.guess.R;

public class MatchListActivity_ViewBinding implements Unbinder {
  private MatchListActivity target;

  private View view2131230959;

  @UiThread
  public MatchListActivity_ViewBinding(MatchListActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MatchListActivity_ViewBinding(final MatchListActivity target, View source) {
    this.target = target;

    View view;
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mAllMatchFilterView = Utils.findRequiredViewAsType(source, R.id.tv_filter_match, "field 'mAllMatchFilterView'", AppTextView.class);
    // The filter row is fetched once as a plain View, so the same reference is cast into the field
    // and kept for removing its listener in unbind.
    view = Utils.findRequiredView(source, R.id.ll_match_filter_layout, "field 'mMatchFilterLayout' and method 'onMatchFilterClick'");
    target.mMatchFilterLayout = Utils.castView(view, R.id.ll_match_filter_layout, "field 'mMatchFilterLayout'", ViewGroup.class);
    view2131230959 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMatchFilterClick();
      }
    });
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MatchListActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mRecyclerView = null;
    target.mAllMatchFilterView = null;
    target.mMatchFilterLayout = null;
    target.mViewPager = null;

    // Detaching the listener stops the row from calling back into the released activity.
    view2131230959.setOnClickListener(null);
    view2131230959 = null;
  }
}
