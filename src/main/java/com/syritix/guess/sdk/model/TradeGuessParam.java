package com.syritix.guess.sdk.model;

/**
 * One guessed item and its stake, sent as JSON in the trade request.
 */
public class TradeGuessParam {
    private String itemCode;
    private int amount;

    public TradeGuessParam(String itemCode, int amount) {
        this.itemCode = itemCode;
        this.amount = amount;
    }
}
