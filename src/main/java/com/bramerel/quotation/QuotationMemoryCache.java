/*
 * The limit counts entries (5 * 1024 * 1024), since sizeOf isn't overridden; the path argument is
 * ignored.
 */
package com.bramerel.quotation;

import android.util.LruCache;

/**
 * 行情内存缓存。
 */
public class QuotationMemoryCache extends LruCache<String, String> {
    QuotationMemoryCache(){
        this(null);
    }

    QuotationMemoryCache(String path) {
        super(5 * 1024 * 1024);
    }
}
