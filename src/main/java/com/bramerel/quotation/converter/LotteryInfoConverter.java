/*
 * Converts messages of type "winning" into LotteryInfo with the shared Gson instance. The results
 * are never cached.
 */
package com.bramerel.quotation.converter;

import android.text.TextUtils;

import com.bramerel.quotation.IActionDispatch;
import com.bramerel.quotation.QuotationFilter;
import com.bramerel.quotation.model.LotteryInfo;
import com.syritix.guess.sdk.AppGson;

public class LotteryInfoConverter implements IActionDispatch<LotteryInfo> {

    @Override
    public boolean handleAction(String action) {
        return TextUtils.equals(action, "winning");
    }

    @Override
    public LotteryInfo convert(String json) throws Exception {
        return AppGson.getGson().fromJson(json, LotteryInfo.class);
    }

    /**
     * Always true, so for a topic whose filter lists "winning", the client's post filter returns
     * false.
     */
    @Override
    public boolean dispatch(QuotationFilter filter, Object entry) {
        return true;
    }

    @Override
    public boolean canCache() {
        return false;
    }
}
