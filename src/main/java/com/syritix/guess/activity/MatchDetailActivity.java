/*
 * Shows one match: a collapsing header with teams, logos, kick-off time, state and score, and a
 * four-page tab pager holding a detail page fed with guess rounds and three web pages. The match
 * arrives either as a parcelable intent extra, drawn at once in onCreate, or later from
 * MatchDetailPresenterImpl through the MatchDetailContract.View callbacks. getGameCode answers
 * from whichever source is available. onLoadMatchInfo stores the match, builds the pager adapter
 * once and pushes fresh data into the live MatchDetailFragment. A MatchItemClickListener, exposed
 * through a getter, manages a trade dialog over the content root, and collapsing the app bar swaps
 * the title for a compact score row.
 */
package com.syritix.guess.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.RaeTabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bramerel.module.basic.AppGlideModule;
import com.bramerel.module.basic.BasicActivity;
import com.bramerel.module.basic.IAppPresenter;
import com.bramerel.widget.AppViewCompat;
import com.jcodecraeer.xrecyclerview.AppBarStateChangeListener;
import com.syritix.guess.R;
import com.syritix.guess.fragment.MatchDetailFragment;
import com.syritix.guess.fragment.MatchItemClickListener;
import com.syritix.guess.fragment.MatchWebViewFragment;
import com.syritix.guess.match.MatchDetailContract;
import com.syritix.guess.match.MatchDetailPresenterImpl;
import com.syritix.guess.sdk.ApiFactory;
import com.syritix.guess.sdk.model.GuessRoundInfo;
import com.syritix.guess.sdk.model.MatchInfo;
import com.syritix.guess.sdk.model.MatchState;
import com.syritix.guess.sdk.model.UserInfo;
import com.syritix.guess.sdk.utils.AppFormater;
import com.galvaren.swift.Rx;
import com.galvaren.swift.session.SessionManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Callers reach this screen through the router and may pass a "matchInfo" parcelable or a
 * "gameCode" string extra, both read below.
 */
@Route(path = "/app/match/detail")
public class MatchDetailActivity extends BasicActivity implements MatchDetailContract.View {

	@BindView(R.id.tab_layout)
	RaeTabLayout mTabLayout;
	@BindView(R.id.view_pager)
	ViewPager mViewPager;
	@BindView(R.id.app_bar)
	AppBarLayout mAppBarLayout;
	@BindView(R.id.ll_title_score_layout)
	ViewGroup mTitleScoreLayout;
	@BindView(android.R.id.title)
	View mTitleView;
	@BindView(R.id.tv_nav_home_win)
	TextView mNavHomeWinView;
	@BindView(R.id.tv_nav_visitors_win)
	TextView mNavVisitorsWinView;
	@BindView(R.id.tv_game_state)
	TextView mGameStateView;
	@BindView(R.id.tv_round_tag)
	TextView mRoundTag;
	@BindView(R.id.img_home_win)
	ImageView mHomeWinView;
	@BindView(R.id.tv_home_win_name)
	TextView mHomeWinNameView;
	@BindView(R.id.tv_game_date)
	TextView mGameDateView;
	@BindView(R.id.tv_game_time)
	TextView mGameTimeView;
	@BindView(R.id.tv_score)
	TextView mScoreView;
	@BindView(R.id.tv_nav_score)
	TextView mNavScoreView;
	@BindView(R.id.ll_score_layout)
	LinearLayout mScoreLayoutView;
	@BindView(R.id.img_visitors_win)
	ImageView mVisitorsWinView;
	@BindView(R.id.tv_visitors_win_name)
	TextView mVisitorsWinNameView;
	@BindView(R.id.tv_home_team_rank)
	TextView mHomeRankView;
	@BindView(R.id.tv_visitors_team_rank)
	TextView mVisitorsRankView;
	/**
	 * Created once by initAdapter, only after match info is known; it stays null until then, which
	 * onLoadMatchInfo checks before feeding the detail page.
	 */
	MatchDetailFragmentAdapter mAdapter;
	private MatchItemClickListener mOnMatchItemClickListener;
	MatchDetailContract.Presenter mPresenter;
	/**
	 * Null until an intent extra or a presenter callback supplies a match; setTitle, getGameCode
	 * and initAdapter all branch on it.
	 */
	@Nullable
	private MatchInfo mMatchInfo;
	/**
	 * Set only in onLoadMatchInfo, so when initAppBarLayoutOffsetChangedListener reads it, it
	 * holds a value only if the intent carried a match.
	 */
	private MatchState mMatchState;

	@Nullable
	@Override
	public IAppPresenter getAppPresenter() {
		return mPresenter;
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_match_detail);
		// Tapping anywhere in the content root dismisses the trade dialog; the listener field is
		// assigned further down in onCreate, before any click can arrive.
		findViewById(android.R.id.content).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mOnMatchItemClickListener.dismiss();
			}
		});

		// When the extra is present the header is filled right away, before the presenter exists,
		// and initAdapter already runs here.
		MatchInfo matchInfo = getIntent().getParcelableExtra("matchInfo");
		if (null != matchInfo) {
			this.mMatchInfo = matchInfo;
			onLoadMatchInfo(matchInfo);
		}

		// With a match loaded this shows its league name; otherwise null is passed on and the
		// title stays empty.
		setTitle(null);
		mPresenter = new MatchDetailPresenterImpl(this);
		mPresenter.start();

		// Four pages and a limit of four keep every page alive, so the by-type search in
		// onLoadMatchInfo still reaches the detail page while another tab is shown.
		mViewPager.setOffscreenPageLimit(4);
		mOnMatchItemClickListener =
				new MatchItemClickListener(
						findViewById(android.R.id.content), getSupportFragmentManager());
		// Must come after the intent match is loaded above: a closed match from the intent skips
		// the collapse animation, while with no intent match mMatchState is still null and the
		// listener is added.
		initAppBarLayoutOffsetChangedListener();
		mOnMatchItemClickListener.setOnTradeDialogStateChangedListener(
				new MatchItemClickListener.TradeDialogStateChangedListener() {
					@Override
					public void onTradeDialogDismiss() {
					}

					@Override
					public void onTradeDialogShow() {
						// Opening the trade dialog collapses the header with animation; dismissing
						// it does nothing.
						mAppBarLayout.setExpanded(false, true);
					}
				});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Called on every resume, not only the first, so returning from another screen registers
		// the match again.
		mPresenter.registerMatch();
	}

	public AppBarLayout getAppBarLayout() {
		return mAppBarLayout;
	}

	private void initAdapter() {
		// These guards make the method idempotent: no adapter without a match, and later
		// onLoadMatchInfo calls keep the first adapter, which holds the MatchInfo it was built
		// with for its web page URLs.
		if ((mMatchInfo == null) || (null != mAdapter)) {
			return;
		}
		mAdapter = new MatchDetailFragmentAdapter(getContext(), getSupportFragmentManager(), mMatchInfo);
		mViewPager.setAdapter(mAdapter);
		mTabLayout.setupWithViewPager(mViewPager);
	}

	private void initAppBarLayoutOffsetChangedListener() {
		if (mMatchState == MatchState.CLOSED) {
			return;
		}
		mAppBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {

			// One fade-in animation is shared by both title views; its duration is set to 1000 ms
			// each time a message is handled.
			final android.view.animation.Animation
					animation =
					AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_in);
			State mLastState = State.EXPANDED;
			// Each state change is posted with a 300 ms delay after pending messages with what 0
			// are removed, so quick flips collapse into the last one. Example: EXPANDED then
			// COLLAPSED within 200 ms applies only COLLAPSED.
			final Handler mAnimHandler = new Handler(new Handler.Callback() {
				@Override
				public boolean handleMessage(Message msg) {
					// After unbinding the views are null; returning false leaves the message
					// unhandled instead of touching them.
					if (null == mTitleView) {
						return false;
					}
					animation.setDuration(1000);
					State state = (State) msg.obj;
					// mLastState starts as EXPANDED, so a first EXPANDED report is ignored, and
					// repeating the applied state never restarts the fade.
					if (state == mLastState) {
						return true;
					}
					// Any state other than EXPANDED and COLLAPSED changes no view but still
					// becomes mLastState.
					switch (state) {
						case EXPANDED:
							mTitleScoreLayout.clearAnimation();
							mTitleScoreLayout.setVisibility(View.GONE);
							mTitleView.setVisibility(View.VISIBLE);
							mTitleView.startAnimation(animation);
							break;
						case COLLAPSED:
							mTitleView.clearAnimation();
							mTitleView.setVisibility(View.GONE);
							mTitleScoreLayout.setVisibility(View.VISIBLE);
							mTitleScoreLayout.startAnimation(animation);
							break;
					}
					mLastState = state;
					return true;
				}
			});

			@Override
			public void onStateChanged(AppBarLayout appBarLayout, State state) {
				mAnimHandler.removeMessages(0);
				mAnimHandler.sendMessageDelayed(Message.obtain(mAnimHandler, 0, state), 300);
			}
		});
	}

	@Override
	public String getGameCode() {
		// Before any match is known the code comes from the "gameCode" intent extra, which is null
		// if the caller sent neither extra.
		return (mMatchInfo == null) ? getIntent().getStringExtra("gameCode")
				: mMatchInfo.getGameCode();
	}

	@Override
	public void onLoadMatchError() {
		// Only the MatchDetailFragment is told of the error, so its refresh stops. Other page types
		// are left untouched. The state pager adapter gives its pages no tags, so it is found by type.
		for (Fragment fragment : getSupportFragmentManager().getFragments()) {
			if (fragment instanceof MatchDetailFragment) {
				((MatchDetailFragment) fragment).onLoadError();
			}
		}
	}

	@Override
	public void onLoadMatchInfo(@NonNull MatchInfo matchInfo) {
		// Stored before setTitle and initAdapter, which both read the field.
		mMatchInfo = matchInfo;
		// The title shows the league name now that match info is known.
		setTitle(null);
		initAdapter();
		mMatchState = MatchState.matchOf(matchInfo.getGameState());

		this.mHomeWinNameView.setText(matchInfo.getHomeTeamName());
		this.mNavHomeWinView.setText(matchInfo.getHomeTeamName());
		AppGlideModule.displayTeamIcon(matchInfo.getHomeTeamPic(), this.mHomeWinView);
		this.mVisitorsWinNameView.setText(matchInfo.getVisitingTeamName());
		this.mNavVisitorsWinView.setText(matchInfo.getVisitingTeamName());
		AppGlideModule.displayTeamIcon(matchInfo.getVisitingTeamPic(), this.mVisitorsWinView);
		this.mGameTimeView.setText(AppFormater.formatFriendlyDate(matchInfo.getGameBeginTime()));
		AppViewCompat.setViewVisibility(this.mRoundTag, matchInfo.isRollFlag());
		mGameStateView.setText(matchInfo.getGameStateName());
		// PENDING shows the "vs" text instead of a score; CLOSED, MATCHING and OTHER all show the
		// score.
		switch (mMatchState) {
			case CLOSED:
				showScore(matchInfo);
				break;
			case MATCHING:
				showScore(matchInfo);
				break;
			case PENDING:
				mScoreView.setText(R.string.vs);
				break;
			case OTHER:
				showScore(matchInfo);
				break;
		}

		List<Fragment> fragments = getSupportFragmentManager().getFragments();
		// Before any fragment is attached there is nothing to update; the detail page then gets
		// its data from the adapter's newInstance call instead.
		if (Rx.isEmpty(fragments)) {
			return;
		}
		// The detail page is looked up by type: other fragments (Glide's) may come first.
		for (Fragment fragment : fragments) {
			if ((fragment instanceof MatchDetailFragment) && (null != mAdapter)) {
				((MatchDetailFragment) fragment).onLoadData(mMatchInfo, this.mAdapter.getAllRoundInfo(mMatchInfo));
			}
		}
	}

	@Override
	public void onLoadRankingFailed() {
		// Both ranks are hidden together on failure and shown again together by onLoadRankingInfo.
		mHomeRankView.setVisibility(View.GONE);
		mVisitorsRankView.setVisibility(View.GONE);
	}

	@Override
	public void onLoadRankingInfo(String homeTeamRank, String visitorsTeamRank) {
		mHomeRankView.setVisibility(View.VISIBLE);
		mVisitorsRankView.setVisibility(View.VISIBLE);
		mHomeRankView.setText(getString(R.string.format_match_rank, homeTeamRank));
		mVisitorsRankView.setText(getString(R.string.format_match_rank, visitorsTeamRank));
	}

	private void showScore(@NonNull MatchInfo matchInfo) {
		mNavScoreView.setSelected(true);
		mScoreLayoutView.setVisibility(View.VISIBLE);
		mNavScoreView.setText(
				getString(R.string.format_score, matchInfo.getHomeTeamScore(), matchInfo.getVisitingTeamScore()));
		// The large score view copies the nav text, so both show the same formatted home and
		// visiting score.
		mScoreView.setText(mNavScoreView.getText());
	}

	public MatchItemClickListener getOnMatchItemClickListener() {
		return mOnMatchItemClickListener;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// destroy is only called on a listener that onCreate got as far as creating.
		if (null != mOnMatchItemClickListener) {
			mOnMatchItemClickListener.destroy();
		}
	}

	@OnClick(R.id.container)
	public void onContentClick() {
		// Unlike the content-root listener in onCreate, this dismisses only when the dialog is
		// showing.
		if (mOnMatchItemClickListener.isShowing()) {
			mOnMatchItemClickListener.dismiss();
		}
	}

	@Override
	public void setTitle(CharSequence title) {
		// Once a match is known any title passed in is ignored and the league name is used.
		super.setTitle((mMatchInfo != null) ? mMatchInfo.getLeagueName() : title);
	}

	/**
	 * Serves four fixed pages whose order must agree across getItem, getPageTitle and getCount,
	 * all built from the MatchInfo given at construction.
	 */
	private static class MatchDetailFragmentAdapter extends FragmentStatePagerAdapter {

		private final Context mContext;
		@NonNull
		private final MatchInfo mMatchInfo;

		MatchDetailFragmentAdapter(Context context, FragmentManager manager,
		                           @NonNull MatchInfo matchInfo) {
			super(manager);
			this.mContext = context;
			this.mMatchInfo = matchInfo;
		}

		@Nullable
		private ArrayList<GuessRoundInfo> getAllRoundInfo(@Nullable MatchInfo matchInfo) {
			if (null == matchInfo) {
				return null;
			}
			ArrayList<GuessRoundInfo> roundInfos = new ArrayList<>();
			for (GuessRoundInfo roundInfo : matchInfo.getGuessRounds()) {
				roundInfos.add(roundInfo);
			}
			return roundInfos;
		}

		@Override
		public Fragment getItem(int position) {
			// Position 0 is the detail page with its own copy of the rounds; positions 1 to 3 are
			// web pages built from URL templates.
			if (position == 0) {
				return MatchDetailFragment.newInstance(mMatchInfo, getAllRoundInfo(mMatchInfo));
			}
			if (position == 1) {
				return MatchWebViewFragment.newInstance(getUrl(R.string.url_match_detail_analysis));
			}
			if (position == 2) {
				return MatchWebViewFragment.newInstance(getUrl(R.string.url_match_detail_odds));
			}
			if (position == 3) {
				return MatchWebViewFragment.newInstance(getUrl(R.string.url_match_detail_live));
			}
			return null;
		}

		private String getUrl(int resId) {
			String url = mContext.getString(resId);
			// Removes "/guess-api-gateway/" from the API base URL to get the site root used for
			// "{domain}"; replace removes every occurrence, not only a trailing one.
			String domain = ApiFactory.getBaseUrl().replace("/guess-api-gateway/", "");
			String gameCode = mMatchInfo.getGameCode();
			String homeCode = mMatchInfo.getHomeTeamCode();
			String leagueCode = mMatchInfo.getLeagueCode();
			String visitorsCode = mMatchInfo.getVisitingTeamCode();
			String clientId = getClientId();
			// Each placeholder is replaced literally wherever it occurs; a template without one of
			// them is left unchanged there.
			url = url.replace("{domain}", domain).replace("{clientId}", clientId)
					.replace("{leagueId}", leagueCode).replace("{homeTeamCode}", homeCode)
					.replace("{visitingTeamCode}", visitorsCode).replace("{gameCode}", gameCode);
			return url;
		}

		@Nullable
		@Override
		public CharSequence getPageTitle(int position) {
			// Titles follow the same order as getItem; any other position would get "P" plus its
			// index, e.g. "P4".
			if (position == 0) {
				return "竞猜";
			}
			if (position == 1) {
				return "分析";
			}
			if (position == 2) {
				return "赔率";
			}
			if (position == 3) {
				return "实况";
			}
			return "P" + position;
		}

		// Falls back to a shared client id when no user is logged in
		private String getClientId() {
			UserInfo userInfo = SessionManager.getDefault().getUser();
			return userInfo == null ? "CLIENT_ID_PLACEHOLDER"
					: userInfo.getClientId();
		}

		@Override
		public int getCount() {
			// Fixed at four, matching the branches in getItem and the offscreen page limit set in
			// onCreate.
			return 4;
		}
	}
}
