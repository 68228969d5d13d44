package com.syritix.guess.sdk;

import com.syritix.guess.sdk.model.LeagueMatchCountInfo;
import com.syritix.guess.sdk.model.LeagueMatchInfo;
import com.syritix.guess.sdk.model.LeagueRankingInfo;
import com.syritix.guess.sdk.model.MatchInfo;
import com.syritix.guess.sdk.model.TradeResultInfo;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 赛事接口
 */
public interface IMatchApi {

    // 查询赛事，分页
    @FormUrlEncoded
    @POST("guess/game/search")
    Observable<List<MatchInfo>> searchMatch(@Field("startTime") String startTime,
            @Field("endTime") String endTime,
            @Field("playingState") String playingState,
            @Field("guessCode") String guessCode,
            @Field("leagueCode") String leagueCode,
            @Field("page") int page);

    // 热门赛事
    @POST("guess/game/hot")
    Observable<List<MatchInfo>> hotMatch();

    // 赛事详情
    @FormUrlEncoded
    @POST("guess/game/detail")
    Observable<MatchInfo> matchDetail(@Field("gameCode") String gameCode);

    // 联赛名次
    @FormUrlEncoded
    @POST("guess/league/ranking")
    Observable<List<LeagueRankingInfo>> leaguesRanking(@Field("gameCode") String gameCode);

    // 每天的赛事数量
    @FormUrlEncoded
    @POST("guess/league/count")
    Observable<List<LeagueMatchCountInfo>> leaguesCount(@Field("startTime") long startTime,
            @Field("endTime") long endTime);

    // 联赛列表
    @FormUrlEncoded
    @POST("guess/league/list")
    Observable<List<LeagueMatchInfo>> leaguesList(@Field("pageSize") int pageSize);

    /*
    * 下注
    * */
    @FormUrlEncoded
    @POST("guess/auth/order/trade")
    Observable<TradeResultInfo> trade(@Field("couponId") String couponId,
            @Field("couponRecordId") String couponRecordId,
            @Field("couponAmount") int couponAmount,
            @Field("couponName") String couponName,
            @Field("followOrderId") String followOrderId,
            @Field("guessList") String guessList);
}
