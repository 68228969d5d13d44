/*
 * Holds the views of one pending-match row: league name, date, home and visitor team names, images
 * and scores, game state, round count and round tag. The four views without @Nullable are required
 * bindings, so they are set whenever binding succeeds. The ones marked @Nullable come from
 * optional lookups and stay null when a layout variant lacks them. Callers read the views through
 * getters and must null-check the nullable ones. The round RecyclerView and its three-column grid
 * come from TransactionalHolder.
 */
package com.syritix.guess.holder;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.syritix.guess.R;

public class MatchPendingHolder extends TransactionalHolder {

    @BindView(R.id.tv_match_league_name)
    TextView mLeagueNameView;

    @BindView(R.id.tv_date)
    TextView mDateView;

    /**
     * This is an optional lookup in the binding, so the field is null when the inflated layout has
     * no img_home_team.
     */
    @Nullable()
    @BindView(R.id.img_home_team)
    ImageView mHomeTeamImageView;

    @BindView(R.id.tv_home_team_name)
    TextView mHomeTeamNameView;

    @Nullable()
    @BindView(R.id.tv_team_score)
    TextView mTeamScoreView;

    @Nullable()
    @BindView(R.id.tv_visitors_team_score)
    TextView mVisitorsTeamScoreView;

    @Nullable()
    @BindView(R.id.tv_home_team_score)
    TextView mHomeTeamScoreView;

    @Nullable()
    @BindView(R.id.tv_round_count)
    TextView mRoundCountView;

    @Nullable()
    @BindView(R.id.img_visitors_team)
    ImageView mVisitorsTeamImageView;

    @BindView(R.id.tv_visitors_team_name)
    TextView mVisitorsTeamNameView;

    @Nullable()
    @BindView(R.id.tv_game_state)
    TextView mGameStateNameView;

    /**
     * Typed as plain View and found with findViewById, so any widget with this id fits and a
     * missing one leaves null.
     */
    @Nullable()
    @BindView(R.id.tv_round_tag)
    View mRoundTagView;

    /**
     * TransactionalHolder's constructor also sets a three-column grid layout manager on the round
     * list.
     */
    public MatchPendingHolder(View itemView) {
        super(itemView);
    }

    public TextView getLeagueNameView() {
        return mLeagueNameView;
    }

    public TextView getDateView() {
        return mDateView;
    }

    @Nullable()
    public ImageView getHomeTeamImageView() {
        return mHomeTeamImageView;
    }

    public TextView getHomeTeamNameView() {
        return mHomeTeamNameView;
    }

    @Nullable()
    public TextView getTeamScoreView() {
        return mTeamScoreView;
    }

    @Nullable()
    public TextView getRoundCountView() {
        return mRoundCountView;
    }

    @Nullable()
    public TextView getHomeTeamScoreView() {
        return mHomeTeamScoreView;
    }

    @Nullable()
    public ImageView getVisitorsTeamImageView() {
        return mVisitorsTeamImageView;
    }

    public TextView getVisitorsTeamNameView() {
        return mVisitorsTeamNameView;
    }

    @Nullable()
    public TextView getVisitorsTeamScoreView() {
        return mVisitorsTeamScoreView;
    }

    @Nullable()
    public TextView getGameStateNameView() {
        return mGameStateNameView;
    }

    @Nullable()
    public View getRoundTagView() {
        return mRoundTagView;
    }
}
