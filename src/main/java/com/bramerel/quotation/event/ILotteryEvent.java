package com.bramerel.quotation.event;

import com.bramerel.quotation.model.LotteryInfo;

/**
 * Callback that receives a LotteryInfo, the type LotteryInfoConverter builds.
 */
public interface ILotteryEvent {
    void onEvent(LotteryInfo lotteryInfo);
}
