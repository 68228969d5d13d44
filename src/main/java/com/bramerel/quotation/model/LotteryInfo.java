package com.bramerel.quotation.model;

/**
 * A "winning" message: someone guessed a match right. Its text is what the home ticker shows.
 */
public class LotteryInfo {
    private String nickName;// 用户昵称
    private String gameName;// 比赛，例如 A VS B
    private String winMoney;// 赢得的金豆

    @Override
    public String toString() {
        return "恭喜" + nickName + "猜中" + gameName + "，赢得" + winMoney + "金豆";
    }
}
