/*
 * Logs in as a user with 3000 beans, opens home and places a 100-bean guess from the home list. It
 * then checks that both balance counters, in the home layout and in the menu, reload to the new
 * total. The trade dialog is looked up as a child fragment of the first fragment. Tapping the
 * bar's container must start RechargeActivity on tab 0. runUntil polls against a timeout in
 * milliseconds, and its boolean result is asserted.
 */
package com.syritix.guess.trade;

import static com.syritix.guess.Screens.login;
import static com.syritix.guess.match.MatchScreens.runUntil;
import static com.syritix.guess.match.MatchScreens.tap;
import static com.syritix.guess.match.MatchScreens.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.bramerel.module.basic.AppRouter;
import com.syritix.guess.MainActivity;
import com.syritix.guess.R;
import com.syritix.guess.Screens;
import com.syritix.guess.StubServerRule;
import com.syritix.guess.activity.RechargeActivity;
import com.syritix.guess.match.MatchScreens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The bean balance widgets on the home screen (the bar and the menu's row) after a guess placed
 * from the home list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class BalanceWidgetTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    @Test
    public void aGuessReloadsTheBalanceWidgetsAndTheBarLeadsToRecharge() throws Exception {
        login(server.getServer(), "13900139000");
        MainActivity home = MatchScreens.<MainActivity>start(() -> AppRouter.routeToMain(RuntimeEnvironment.getApplication())).get();
        // Both widgets share the id tv_count, so each is looked up inside its own container to
        // tell them apart.
        TextView bar = home.findViewById(R.id.fragment_layout).findViewById(R.id.tv_count);
        TextView menu = home.findViewById(R.id.fragment_menu_imazamox).findViewById(R.id.tv_count);
        assertTrue(runUntil(() -> "3000".equals(bar.getText().toString()) && "3000".equals(menu.getText().toString()), 5000));

        // 100 beans on the home list's 2.30; the first guess also earns 1000.
        assertTrue(runUntil(() -> home.findViewById(R.id.recycler_view).isShown()
                && Screens.findText(home.getWindow().getDecorView(), "2.30") != null, 5000));
        tapRow(home.getWindow().getDecorView(), "2.30");
        // The trade dialog lives in the home page fragment's child manager rather than the
        // activity's, so it is found through the first fragment.
        Fragment homePage = home.getSupportFragmentManager().getFragments().get(0);
        DialogFragment dialog = (DialogFragment) homePage.getChildFragmentManager().findFragmentByTag("TradeDialogFragment");
        assertNotNull(dialog);
        // The button shows the default stake of 100 once the dialog has loaded.
        assertTrue(runUntil(() -> "确定投注100金豆".equals(((TextView) dialog.getView().findViewById(R.id.btn_trade)).getText().toString()), 5000));
        tap(dialog.getView().findViewById(R.id.btn_trade));

        // 3000 − 100 + 1000 for the first guess = 3900. On timeout, the message shows both
        // counters.
        assertTrue(bar.getText() + " / " + menu.getText(), runUntil(
                () -> "3900".equals(bar.getText().toString()) && "3900".equals(menu.getText().toString()), 10000));

        tap(home.findViewById(R.id.fragment_layout).findViewById(R.id.container));
        Intent recharge = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(RechargeActivity.class.getName(), recharge.getComponent().getClassName());
        // The "tab" extra must be 0, and the -1 default makes a missing extra fail.
        assertEquals(0, recharge.getIntExtra("tab", -1));
    }
}
