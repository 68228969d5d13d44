/*
 * App bar behaviour that keeps the default `AppBarLayout` scrolling unchanged.
 */
package com.syritix.guess;

import android.support.design.widget.AppBarLayout;

public class HomeAppBarLayoutBehavior extends AppBarLayout.Behavior {

    public HomeAppBarLayoutBehavior() {
        super();
    }
}
