/*
 * Finds the recycler view and the "all" text view in a fragment's layout and stores them in the
 * fragment's fields. It also connects the "all" view and the ensure button to the fragment's click
 * handlers. The constructor does all of this binding. unbind undoes it once: it nulls the fields
 * and detaches both click listeners, and a second call throws.
 */
package com.syritix.guess.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bramerel.widget.AppTextView;
import com.syritix.guess.R;

public class MatchFilterFragment_ViewBinding implements Unbinder {
  private MatchFilterFragment target;

  /**
   * Kept so that unbind can remove the click listener from the "all" view. The other view field
   * does the same for the ensure button.
   */
  private View view2131493068;

  private View view2131493089;

  @UiThread
  public MatchFilterFragment_ViewBinding(final MatchFilterFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    // findRequiredView throws if source has no view with this id, and the description string is
    // used in that error. Both the field and the click handler depend on this one lookup.
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'mAllView' and method 'onAllViewClick'");
    target.mAllView = Utils.castView(view, R.id.tv_all, "field 'mAllView'", AppTextView.class);
    view2131493068 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAllViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ensure, "method 'onEnsureClick'");
    view2131493089 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEnsureClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MatchFilterFragment target = this.target;
    // target is cleared before anything else, so a second unbind fails here instead of calling
    // setOnClickListener on the already nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mAllView = null;

    view2131493068.setOnClickListener(null);
    view2131493068 = null;
    view2131493089.setOnClickListener(null);
    view2131493089 = null;
  }
}
