/*
 * Holder for a closed match row: league name, date, the img_hot image, score, and for each of the
 * home and visiting teams an image and a name. MatchClosedHolder_ViewBinding locates and assigns
 * these views while the base constructor runs. The getters only return them.
 */
package com.syritix.guess.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.syritix.guess.R;

public class MatchClosedHolder extends ButterKnifeViewHolder {
    /**
     * Package-private so the binding class can write them. An initializer would run after binding
     * and reset the view.
     */
    @BindView(R.id.tv_match_league_name)
    TextView mLeagueNameView;

    @BindView(R.id.tv_date)
    TextView mDateView;

    @BindView(R.id.img_hot)
    ImageView mHotView;

    @BindView(R.id.img_home_team)
    ImageView mHomeTeamImageView;

    @BindView(R.id.tv_home_team_name)
    TextView mHomeTeamNameView;

    @BindView(R.id.tv_score)
    TextView mScoreView;

    @BindView(R.id.img_visitors_team)
    ImageView mVisitorsTeamImageView;

    @BindView(R.id.tv_visitors_team_name)
    TextView mVisitorsTeamNameView;

    public TextView getLeagueNameView() {
        return mLeagueNameView;
    }

    public TextView getDateView() {
        return mDateView;
    }

    public ImageView getHotView() {
        return mHotView;
    }

    public ImageView getHomeTeamImageView() {
        return mHomeTeamImageView;
    }

    public TextView getHomeTeamNameView() {
        return mHomeTeamNameView;
    }

    public ImageView getVisitorsTeamImageView() {
        return mVisitorsTeamImageView;
    }

    public TextView getVisitorsTeamNameView() {
        return mVisitorsTeamNameView;
    }

    public TextView getScoreView() {
        return mScoreView;
    }

    public MatchClosedHolder(View itemView) {
        super(itemView);
    }
}
