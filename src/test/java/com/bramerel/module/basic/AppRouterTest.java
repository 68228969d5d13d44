/*
 * Checks two AppRouter routes end to end. Each test reads the Intent the router started from the
 * shadow of the application or of the host activity and asserts the target class. It then builds
 * that activity from the same Intent, so the screen's reading of the extras is exercised too. The
 * order test checks the pager's current tab, and the coupon test checks the request code and that
 * confirming finishes with RESULT_OK.
 */
package com.bramerel.module.basic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.syritix.guess.R;
import com.syritix.guess.activity.CouponActivity;
import com.syritix.guess.activity.OrderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * The router reaches the route tables' screens, and they read the extras it puts in.
 */
@RunWith(RobolectricTestRunner.class)
public class AppRouterTest {

    @Test
    public void routeToOrderOpensTheOrderScreenOnTheGivenTab() {
        Application app = RuntimeEnvironment.getApplication();
        // Tab index 1, which must come back as the pager's current item.
        AppRouter.routeToOrder(app, 1);

        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(OrderActivity.class.getName(), intent.getComponent().getClassName());
        // setup runs create, start and resume, so the screen has applied the extras before the
        // pager is read.
        OrderActivity order = Robolectric.buildActivity(OrderActivity.class, intent).setup().get();
        assertEquals(1, ((ViewPager) order.findViewById(R.id.view_pager)).getCurrentItem());
    }

    @Test
    public void routeToCouponPicksForResult104() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // These arguments start CouponActivity for a result, so the Intent is taken from
        // getNextStartedActivityForResult rather than getNextStartedActivity.
        AppRouter.routeToCoupon(host, true, null, 500);

        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(104, started.requestCode);
        assertEquals(CouponActivity.class.getName(), started.intent.getComponent().getClassName());

        CouponActivity coupon = Robolectric.buildActivity(CouponActivity.class, started.intent).setup().get();
        View ensure = coupon.findViewById(R.id.btn_ensure);
        // With these extras the confirm button is enabled right after setup.
        assertTrue(ensure.isEnabled());
        ensure.performClick();
        assertTrue(coupon.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(coupon).getResultCode());
    }
}
