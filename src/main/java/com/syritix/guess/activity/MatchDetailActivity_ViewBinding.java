/*
 * Connects MatchDetailActivity's annotated fields to views found under a root view and sends
 * clicks on the container view to onContentClick. The one-argument constructor uses the window's
 * decor view as that root. Each lookup must find a view of the expected type or the constructor
 * throws, naming the field or method in its message. unbind reverses the work: it drops the
 * target, nulls every bound field, clears the click listener, and refuses a second call.
 */
package com.syritix.guess.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.RaeTabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syritix.guess.R;

public class MatchDetailActivity_ViewBinding implements Unbinder {

	/**
	 * Non-null from construction until unbind; unbind treats null as a repeated call.
	 */
	private MatchDetailActivity target;
	/**
	 * Kept only so unbind can remove the click listener set on it.
	 */
	private View containerView;

	@UiThread
	public MatchDetailActivity_ViewBinding(MatchDetailActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public MatchDetailActivity_ViewBinding(final MatchDetailActivity target, View source) {
		this.target = target;

		target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'",
		                                                 RaeTabLayout.class);
		target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'",
		                                                 ViewPager.class);
		target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'mAppBarLayout'",
		                                                    AppBarLayout.class);
		target.mTitleScoreLayout = Utils.findRequiredViewAsType(source, R.id.ll_title_score_layout,
		                                                        "field 'mTitleScoreLayout'", ViewGroup.class);
		// The title is bound as a plain View with no type check, since the activity only changes
		// its visibility and animation.
		target.mTitleView = Utils.findRequiredView(source, android.R.id.title, "field 'mTitleView'");
		target.mNavHomeWinView = Utils.findRequiredViewAsType(source, R.id.tv_nav_home_win, "field 'mNavHomeWinView'",
		                                                      TextView.class);
		target.mNavVisitorsWinView = Utils.findRequiredViewAsType(source, R.id.tv_nav_visitors_win,
		                                                          "field 'mNavVisitorsWinView'", TextView.class);
		target.mGameStateView = Utils.findRequiredViewAsType(source, R.id.tv_game_state, "field 'mGameStateView'",
		                                                     TextView.class);
		target.mRoundTag = Utils.findRequiredViewAsType(source, R.id.tv_round_tag, "field 'mRoundTag'", TextView.class);
		target.mHomeWinView = Utils.findRequiredViewAsType(source, R.id.img_home_win, "field 'mHomeWinView'",
		                                                   ImageView.class);
		target.mHomeWinNameView = Utils.findRequiredViewAsType(source, R.id.tv_home_win_name, "field 'mHomeWinNameView'",
		                                                       TextView.class);
		target.mGameDateView = Utils.findRequiredViewAsType(source, R.id.tv_game_date, "field 'mGameDateView'",
		                                                    TextView.class);
		target.mGameTimeView = Utils.findRequiredViewAsType(source, R.id.tv_game_time, "field 'mGameTimeView'",
		                                                    TextView.class);
		target.mScoreView = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'mScoreView'", TextView.class);
		target.mNavScoreView = Utils.findRequiredViewAsType(source, R.id.tv_nav_score, "field 'mNavScoreView'",
		                                                    TextView.class);
		target.mScoreLayoutView = Utils.findRequiredViewAsType(source, R.id.ll_score_layout, "field 'mScoreLayoutView'",
		                                                       LinearLayout.class);
		target.mVisitorsWinView = Utils.findRequiredViewAsType(source, R.id.img_visitors_win,
		                                                       "field 'mVisitorsWinView'", ImageView.class);
		target.mVisitorsWinNameView = Utils.findRequiredViewAsType(source, R.id.tv_visitors_win_name,
		                                                           "field 'mVisitorsWinNameView'", TextView.class);
		target.mHomeRankView = Utils.findRequiredViewAsType(source, R.id.tv_home_team_rank, "field 'mHomeRankView'",
		                                                    TextView.class);
		target.mVisitorsRankView = Utils.findRequiredViewAsType(source, R.id.tv_visitors_team_rank,
		                                                      "field 'mVisitorsRankView'", TextView.class);
		View view;
		// The description string appears only in the error thrown when the container view is
		// missing.
		view = Utils.findRequiredView(source, R.id.container, "method 'onContentClick'");
		containerView = view;
		// The debouncing listener drops further clicks that arrive before the current one has
		// finished being posted, so rapid taps call onContentClick once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onContentClick();
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		// A local copy is taken before the field is nulled, so the bound fields below can still be
		// cleared.
		MatchDetailActivity target = this.target;
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		// Nulled fields let callbacks test views for null, as the activity's title handler does
		// with mTitleView.
		target.mTabLayout = null;
		target.mViewPager = null;
		target.mAppBarLayout = null;
		target.mTitleScoreLayout = null;
		target.mTitleView = null;
		target.mNavHomeWinView = null;
		target.mNavVisitorsWinView = null;
		target.mGameStateView = null;
		target.mRoundTag = null;
		target.mHomeWinView = null;
		target.mHomeWinNameView = null;
		target.mGameDateView = null;
		target.mGameTimeView = null;
		target.mScoreView = null;
		target.mNavScoreView = null;
		target.mScoreLayoutView = null;
		target.mVisitorsWinView = null;
		target.mVisitorsWinNameView = null;
		target.mHomeRankView = null;
		target.mVisitorsRankView = null;

		// The listener refers to the target, so clearing it stops the view from keeping the
		// activity reachable.
		containerView.setOnClickListener(null);
		containerView = null;
	}
}
