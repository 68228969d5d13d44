/*
 * Holds two integer balances, amountGuess and amountJewel; each is 0 until set. They are ints,
 * unlike the String amounts in AmountInfo.
 */
package com.syritix.guess.sdk.model;

public class BalanceInfo {
    private int amountGuess;
    private int amountJewel;

    public int getAmountGuess() {
        return amountGuess;
    }

    public void setAmountGuess(int amountGuess) {
        this.amountGuess = amountGuess;
    }

    public int getAmountJewel() {
        return amountJewel;
    }

    public void setAmountJewel(int amountJewel) {
        this.amountJewel = amountJewel;
    }
}
