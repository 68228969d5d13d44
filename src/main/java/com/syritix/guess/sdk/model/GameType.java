/*
 * Lists three play types, and code() maps each to its short code; for example, SFP gives "1X2" and
 * DXQ gives "ou".
 */
package com.syritix.guess.sdk.model;

public enum GameType {
    DXQ,// 大小球
    SFP,// 胜平负
    RQ;// 让球

    public String code() {
        if (this == SFP) {
            return  "1X2";
        } else if (this == RQ) {
            return "ah";
        } else if (this == DXQ) {
            return "ou";
        }
        return this.name();
    }
}
