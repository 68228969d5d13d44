/*
 * Loads one match by the view's game code, shows it and broadcasts it on the event bus, then looks
 * up both teams' league ranks and registers the match on the quotation socket. Live match messages
 * arriving through the socket filter update the view only when their game code matches the loaded
 * match. A user change reruns the whole load, and the socket registration made in the constructor
 * is undone in destroy.
 */
package com.syritix.guess.match;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.bramerel.module.basic.BasicPresenter;
import com.bramerel.quotation.QuotationFilter;
import com.bramerel.quotation.QuotationManager;
import com.bramerel.quotation.event.IMatchEvent;
import com.syritix.guess.sdk.ApiObserver;
import com.syritix.guess.sdk.IMatchApi;
import com.syritix.guess.sdk.event.MatchEvent;
import com.syritix.guess.sdk.event.UserInfoEvent;
import com.syritix.guess.sdk.model.LeagueRankingInfo;
import com.syritix.guess.sdk.model.MatchInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MatchDetailPresenterImpl extends BasicPresenter<MatchDetailContract.View>
        implements MatchDetailContract.Presenter, IMatchEvent {
    /**
     * Set only by a successful detail load; until then ranking lookups fail and registerMatch does
     * nothing.
     */
    private MatchInfo mMatchInfo;
    private IMatchApi mMatchApi;

    public MatchDetailPresenterImpl(MatchDetailContract.View view) {
        super(view);

        mMatchApi = getApiProvider().getMatchApi();
        QuotationManager.getInstance().register(this, new QuotationFilter("game"));
    }

    @Override
    public void destroy() {
        super.destroy();

        QuotationManager.getInstance().unregister(this);
    }

    @Override
    public void start() {
        super.start();
        // The game code is read once for the detail call, while the ranking lookup reads it from
        // the view again.
        final String gameCode = mView.getGameCode();
        //查询比赛信息
        createObservable(mMatchApi.matchDetail(gameCode))
                .subscribe(new ApiObserver<MatchInfo, MatchDetailContract.View>(mView) {
                    @Override
                    protected void onError(@NonNull MatchDetailContract.View v, String errorMessage) {
                        v.onLoadMatchError();
                    }

                    @Override
                    protected void accept(@NonNull MatchDetailContract.View v, MatchInfo matchInfo) {
                        mMatchInfo = matchInfo;
                        v.onLoadMatchInfo(matchInfo);

                        // Other subscribers on the default bus receive the loaded match as a
                        // MatchEvent.
                        EventBus.getDefault().post(new MatchEvent(matchInfo));

                        loadLeaguesRanking(v.getGameCode());
                        registerMatch();
                    }

                    private void loadLeaguesRanking(String leagueGameCode) {
                        //查询联赛名次
                        createObservable(mMatchApi.leaguesRanking(leagueGameCode))
                                .subscribe(new ApiObserver<List<LeagueRankingInfo>, MatchDetailContract.View>(mView) {
                                    @Override
                                    protected void onError(@NonNull MatchDetailContract.View v, String errorMessage) {
                                        v.onLoadRankingFailed();
                                    }

                                    @Override
                                    protected void accept(@NonNull MatchDetailContract.View v, List<LeagueRankingInfo> list) {
                                        // The ranking needs the loaded match's team codes to match
                                        // against.
                                        if (mMatchInfo == null) {
                                            v.onLoadRankingFailed();
                                            return;
                                        }
                                        String home = null;
                                        String visiting = null;
                                        // Scans the whole list; if a team code appears more than
                                        // once, its last rank wins.
                                        for (LeagueRankingInfo info : list) {
                                            if (TextUtils.equals(info.getTeamCode(), mMatchInfo.getHomeTeamCode())) {
                                                home = info.getRank();
                                            }

                                            if (TextUtils.equals(info.getTeamCode(), mMatchInfo.getVisitingTeamCode())) {
                                                visiting = info.getRank();
                                            }
                                        }

                                        // Both ranks must be found and non-empty; e.g. a list
                                        // holding only the home team reports failure.
                                        if (TextUtils.isEmpty(home) || TextUtils.isEmpty(visiting)) {
                                            v.onLoadRankingFailed();
                                        } else {
                                            v.onLoadRankingInfo(home, visiting);
                                        }
                                    }
                                });
                    }
                });
    }


    @Subscribe
    @Override
    public void onEvent(MatchInfo matchInfo) {
        // Updates for other games, or updates arriving before the detail has loaded, are dropped.
        if (mMatchInfo != null && mView != null &&
                TextUtils.equals(matchInfo.getGameCode(), mMatchInfo.getGameCode())) {
            mView.onLoadMatchInfo(matchInfo);
        }
    }

    @Subscribe
    public void onEvent(UserInfoEvent event) {
        // Reloads the detail, the ranking and the registration for the new user.
        start();
    }

    /**
     * 注册比赛
     */
    @Override
    public void registerMatch() {
        if (mMatchInfo == null) {
            return;
        }

        // The socket registration takes a list; here it holds just this game code.
        List<String> subscribe = new ArrayList<>();
        subscribe.add(mMatchInfo.getGameCode());
        QuotationManager.getInstance().sendRegisterMatch(subscribe);
    }


}
