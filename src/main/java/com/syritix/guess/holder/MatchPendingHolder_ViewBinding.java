/*
 * Assigns MatchPendingHolder's view fields from the item layout after the parent binding has bound
 * the round list, and nulls them all on unbind. Four views use required lookups that fail with the
 * quoted field name when the id is missing. Seven use optional typed lookups that yield null when
 * absent. The round tag comes from a plain findViewById. An instance can be unbound only once.
 */
package com.syritix.guess.holder;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.syritix.guess.R;

public class MatchPendingHolder_ViewBinding extends TransactionalHolder_ViewBinding {
  private MatchPendingHolder target;

  @UiThread
  public MatchPendingHolder_ViewBinding(MatchPendingHolder target, View source) {
    // The parent must bind mRecyclerView first, because TransactionalHolder's constructor uses it.
    super(target, source);
    this.target = target;

    target.mLeagueNameView = Utils.findRequiredViewAsType(source, R.id.tv_match_league_name, "field 'mLeagueNameView'", TextView.class);
    target.mDateView = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mDateView'", TextView.class);
    // Optional lookup: a layout without img_home_team leaves the field null instead of stopping
    // the binding, matching @Nullable on the field.
    target.mHomeTeamImageView = Utils.findOptionalViewAsType(source, R.id.img_home_team, "field 'mHomeTeamImageView'", ImageView.class);
    target.mHomeTeamNameView = Utils.findRequiredViewAsType(source, R.id.tv_home_team_name, "field 'mHomeTeamNameView'", TextView.class);
    target.mTeamScoreView = Utils.findOptionalViewAsType(source, R.id.tv_team_score, "field 'mTeamScoreView'", TextView.class);
    target.mVisitorsTeamScoreView = Utils.findOptionalViewAsType(source, R.id.tv_visitors_team_score, "field 'mVisitorsTeamScoreView'", TextView.class);
    target.mHomeTeamScoreView = Utils.findOptionalViewAsType(source, R.id.tv_home_team_score, "field 'mHomeTeamScoreView'", TextView.class);
    target.mRoundCountView = Utils.findOptionalViewAsType(source, R.id.tv_round_count, "field 'mRoundCountView'", TextView.class);
    target.mVisitorsTeamImageView = Utils.findOptionalViewAsType(source, R.id.img_visitors_team, "field 'mVisitorsTeamImageView'", ImageView.class);
    target.mVisitorsTeamNameView = Utils.findRequiredViewAsType(source, R.id.tv_visitors_team_name, "field 'mVisitorsTeamNameView'", TextView.class);
    target.mGameStateNameView = Utils.findOptionalViewAsType(source, R.id.tv_game_state, "field 'mGameStateNameView'", TextView.class);
    // There is no type check or description here, since the field is a plain View, and a missing
    // id simply gives null.
    target.mRoundTagView = source.findViewById(R.id.tv_round_tag);
  }

  @Override
  public void unbind() {
    MatchPendingHolder target = this.target;
    // target is nulled before the fields, so a repeated unbind throws here instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeagueNameView = null;
    target.mDateView = null;
    target.mHomeTeamImageView = null;
    target.mHomeTeamNameView = null;
    target.mTeamScoreView = null;
    target.mVisitorsTeamScoreView = null;
    target.mHomeTeamScoreView = null;
    target.mRoundCountView = null;
    target.mVisitorsTeamImageView = null;
    target.mVisitorsTeamNameView = null;
    target.mGameStateNameView = null;
    target.mRoundTagView = null;

    // The parent clears mRecyclerView last, after every field of this class.
    super.unbind();
  }
}
