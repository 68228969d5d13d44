/*
 * Converts messages of type "game" into MatchInfo with the shared Gson instance. The results are
 * never cached.
 */
package com.bramerel.quotation.converter;

import android.text.TextUtils;

import com.bramerel.quotation.IActionDispatch;
import com.bramerel.quotation.QuotationFilter;
import com.syritix.guess.sdk.AppGson;
import com.syritix.guess.sdk.model.MatchInfo;

public class GameConverter implements IActionDispatch<MatchInfo> {

    @Override
    public MatchInfo convert(String json) throws Exception {
        return AppGson.getGson().fromJson(json, MatchInfo.class);
    }

    @Override
    public boolean handleAction(String action) {
        return TextUtils.equals(action, "game");
    }

    /**
     * Always true, so for a topic whose filter lists "game", the client's post filter returns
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
