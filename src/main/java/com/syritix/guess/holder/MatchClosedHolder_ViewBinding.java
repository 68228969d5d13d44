/*
 * Resolves the eight closed match views by id into MatchClosedHolder's fields. unbind sets all
 * eight back to null, and it can do so only once.
 */
package com.syritix.guess.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syritix.guess.R;

public class MatchClosedHolder_ViewBinding implements Unbinder {
  private MatchClosedHolder target;

  @UiThread
  public MatchClosedHolder_ViewBinding(MatchClosedHolder target, View source) {
    // Stored so unbind can find the holder; it is the only state this object keeps.
    this.target = target;

    // If any lookup fails, the throw escapes this constructor and the bind call, so creating the
    // holder fails as a whole.
    target.mLeagueNameView = Utils.findRequiredViewAsType(source, R.id.tv_match_league_name, "field 'mLeagueNameView'", TextView.class);
    target.mDateView = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mDateView'", TextView.class);
    target.mHotView = Utils.findRequiredViewAsType(source, R.id.img_hot, "field 'mHotView'", ImageView.class);
    target.mHomeTeamImageView = Utils.findRequiredViewAsType(source, R.id.img_home_team, "field 'mHomeTeamImageView'", ImageView.class);
    target.mHomeTeamNameView = Utils.findRequiredViewAsType(source, R.id.tv_home_team_name, "field 'mHomeTeamNameView'", TextView.class);
    target.mScoreView = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'mScoreView'", TextView.class);
    target.mVisitorsTeamImageView = Utils.findRequiredViewAsType(source, R.id.img_visitors_team, "field 'mVisitorsTeamImageView'", ImageView.class);
    target.mVisitorsTeamNameView = Utils.findRequiredViewAsType(source, R.id.tv_visitors_team_name, "field 'mVisitorsTeamNameView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MatchClosedHolder target = this.target;
    // A null target marks bindings already cleared, so a second call throws IllegalStateException
    // instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeagueNameView = null;
    target.mDateView = null;
    target.mHotView = null;
    target.mHomeTeamImageView = null;
    target.mHomeTeamNameView = null;
    target.mScoreView = null;
    target.mVisitorsTeamImageView = null;
    target.mVisitorsTeamNameView = null;
  }
}
