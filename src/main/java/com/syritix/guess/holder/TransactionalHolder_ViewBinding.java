/*
 * Binds a TransactionalHolder's round RecyclerView as a required typed lookup and clears it on
 * unbind. The match detail and match pending bindings extend this class, calling it first when
 * they are built and last when they unbind.
 */
package com.syritix.guess.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syritix.guess.R;

public class TransactionalHolder_ViewBinding implements Unbinder {
  private TransactionalHolder target;

  @UiThread
  public TransactionalHolder_ViewBinding(TransactionalHolder target, View source) {
    this.target = target;

    // A missing recycler_view_round stops binding, so every subclass layout must include it.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_round, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransactionalHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Subclasses call this through super.unbind, so it runs once per binding, after their own
    // fields are cleared.
    this.target = null;

    target.mRecyclerView = null;
  }
}
