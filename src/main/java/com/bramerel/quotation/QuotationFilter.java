package com.bramerel.quotation;

import java.util.ArrayList;
import java.util.Iterator;

public class QuotationFilter {
    public static final String ACTION_QUOTATION_PRODUCT = "REAL_MARKET";//盘口行情
    public static final String ACTION_QUOTATION_TRADE_TAP = "TOP_ORDER";//交易五档
    public static final String ACTION_QUOTATION_RISK_RATE = "RISK_RATE";//风控系数
    public static final String ACTION_QUOTATION_TRADE_STATUS = "PRODUCT_STATUS";//产品交易状态
    private ArrayList<String> mCategories;
    private final ArrayList<String> mActions = new ArrayList<String>();

    /**
     * 创建一个行情过滤器
     *
     * @param action 行为
     */
    public QuotationFilter(String action) {
        addAction(action);
    }

    public QuotationFilter() {
        this(ACTION_QUOTATION_PRODUCT);
    }

    /**
     * Add a new category to the filter.  Do nothing if it already exists.
     *
     * @param category The category to add.
     */
    public final void addCategory(String category) {
        if (mCategories == null) {
            mCategories = new ArrayList<>();
        }
        if (!mCategories.contains(category)) {
            mCategories.add(category.intern());
        }
    }

    /**
     * Return the category at <var>index</var> in the category list.
     */
    public final String getCategory(int index) {
        return mCategories.get(index);
    }

    /**
     * Does this Filter match the given category?
     *
     * @param category The category to match.
     * @return True if the category is listed as a Category of the Filter.
     */
    public final boolean hasCategory(String category) {
        return mCategories != null && mCategories.contains(category);
    }

    public final Iterator<String> categoriesIterator() {
        return mCategories != null ? mCategories.iterator() : null;
    }

    public final boolean isEmptyCategories() {
        return mCategories == null || mCategories.isEmpty();
    }

    public final void addAction(String action) {
        if (!mActions.contains(action)) {
            mActions.add(action.intern());
        }
    }

    public final String getAction(int index) {
        return mActions.get(index);
    }

    public final boolean hasAction(String action) {
        return action != null && mActions.contains(action);
    }

    public final Iterator<String> actionsIterator() {
        return mActions != null ? mActions.iterator() : null;
    }
}
