/*
 * Converts messages of type "toUser" into OrderWinInfo with the shared Gson instance. The results
 * are never cached.
 */
package com.bramerel.quotation.converter;

import android.text.TextUtils;

import com.bramerel.quotation.IActionDispatch;
import com.bramerel.quotation.QuotationFilter;
import com.bramerel.quotation.model.OrderWinInfo;
import com.syritix.guess.sdk.AppGson;

public class OrderWinConverter implements IActionDispatch<OrderWinInfo> {
    @Override
    public OrderWinInfo convert(String json) throws Exception {
        return AppGson.getGson().fromJson(json, OrderWinInfo.class);
    }

    @Override
    public boolean handleAction(String action) {
        return TextUtils.equals(action, "toUser");
    }

    /**
     * Always true, so for a topic whose filter lists "toUser", the client's post filter returns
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
