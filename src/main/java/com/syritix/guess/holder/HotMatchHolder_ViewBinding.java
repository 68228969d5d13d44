/*
 * The parent binding class first binds its share of the views, then this class binds the thirteen
 * hot match views. unbind reverses the order: it nulls its own fields, then passes control to the
 * parent's unbind.
 */
package com.syritix.guess.holder;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.syritix.guess.R;

public class HotMatchHolder_ViewBinding extends TransactionalHolder_ViewBinding {
  /**
   * Own reference to the holder, typed as HotMatchHolder so its fields can be written without a
   * cast.
   */
  private HotMatchHolder target;

  @UiThread
  public HotMatchHolder_ViewBinding(HotMatchHolder target, View source) {
    // Must come first by Java rules, so the parent's lookups finish before any of the fields below
    // are set.
    super(target, source);

    this.target = target;

    target.mNameView = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mNameView'", TextView.class);
    target.mDateView = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mDateView'", TextView.class);
    target.mImgRanksLeftView = Utils.findRequiredViewAsType(source, R.id.img_ranks_left, "field 'mImgRanksLeftView'", ImageView.class);
    target.mRanksLeftNameView = Utils.findRequiredViewAsType(source, R.id.tv_ranks_left_name, "field 'mRanksLeftNameView'", TextView.class);
    target.mRanksLeftScoreView = Utils.findRequiredViewAsType(source, R.id.tv_ranks_left_score, "field 'mRanksLeftScoreView'", TextView.class);
    target.mVsLayoutView = Utils.findRequiredViewAsType(source, R.id.ll_vs_layout, "field 'mVsLayoutView'", LinearLayout.class);
    target.mScoreView = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'mScoreView'", TextView.class);
    target.mScoreLayoutView = Utils.findRequiredViewAsType(source, R.id.ll_score_layout, "field 'mScoreLayoutView'", LinearLayout.class);
    target.mImgRanksRightView = Utils.findRequiredViewAsType(source, R.id.img_ranks_right, "field 'mImgRanksRightView'", ImageView.class);
    target.mRanksRightNameView = Utils.findRequiredViewAsType(source, R.id.tv_ranks_right_name, "field 'mRanksRightNameView'", TextView.class);
    target.mRanksRightScoreView = Utils.findRequiredViewAsType(source, R.id.tv_ranks_right_score, "field 'mRanksRightScoreView'", TextView.class);
    target.mHotView = Utils.findRequiredViewAsType(source, R.id.img_hot, "field 'mHotView'", ImageView.class);
    // Uses plain findRequiredView because mMoreView is a View, so only a missing id can make it
    // throw.
    target.mMoreView = Utils.findRequiredView(source, R.id.tv_more, "field 'mMoreView'");
  }

  @Override
  public void unbind() {
    HotMatchHolder target = this.target;
    // A repeat unbind throws here before the parent's unbind is reached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNameView = null;
    target.mDateView = null;
    target.mImgRanksLeftView = null;
    target.mRanksLeftNameView = null;
    target.mRanksLeftScoreView = null;
    target.mVsLayoutView = null;
    target.mScoreView = null;
    target.mScoreLayoutView = null;
    target.mImgRanksRightView = null;
    target.mRanksRightNameView = null;
    target.mRanksRightScoreView = null;
    target.mHotView = null;
    target.mMoreView = null;

    // Called last so the parent clears its own bindings only after this subclass's fields are
    // gone. Skipping it would leave whatever the parent bound in place.
    super.unbind();
  }
}
