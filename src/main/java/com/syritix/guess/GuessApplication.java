/*
 * Application entry point that only defers to `BasicApplication` on create.
 */
package com.syritix.guess;

import com.bramerel.module.basic.BasicApplication;

public class GuessApplication extends BasicApplication {
    @Override
    public void onCreate() {
        super.onCreate();
    }
}
