/*
 * Exercises the prop purchase: the prop page inside RechargeActivity, PaymentActivity as the
 * payment centre and PaymentStateActivity as the result, against the StubServerRule server.
 * openPayment logs in, waits for the balance and the prop row, taps the row and opens the payment
 * centre from the intent RechargeActivity started for result. It keeps the recharge controller and
 * that request in fields, so a later step can hand results back. payAndComeBack confirms the pay
 * dialog, checks the outgoing view intent and walks the payment screen through pause, stop,
 * restart and resume, as a user returning would. Robolectric does not deliver activity results on
 * its own, so results are passed back with receiveResult.
 */
package com.syritix.guess.pay;

import static com.syritix.guess.Screens.click;
import static com.syritix.guess.Screens.fragment;
import static com.syritix.guess.Screens.inDialog;
import static com.syritix.guess.Screens.login;
import static com.syritix.guess.Screens.row;
import static com.syritix.guess.Screens.text;
import static com.syritix.guess.Screens.texts;
import static com.syritix.guess.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bramerel.module.basic.AppRouter;
import com.bramerel.module.basic.web.WebViewActivity;
import com.syritix.guess.R;
import com.syritix.guess.Screens;
import com.syritix.guess.StubServerRule;
import com.syritix.guess.activity.PaymentActivity;
import com.syritix.guess.activity.PaymentStateActivity;
import com.syritix.guess.activity.RechargeActivity;
import com.syritix.guess.fragment.PropShopFragment;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/**
 * Buying a prop: the prop page of the recharge screen, the payment centre and the payment
 * result, against the stand-in server, whose billing leaves every order unpaid unless the test
 * marks it paid.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PaymentTest {

    /** A new user: 10000 beans. */
    private static final String PHONE = "13700137001";

    @Rule
    public StubServerRule server = new StubServerRule();

    private final Application mApp = RuntimeEnvironment.getApplication();
    private final Screens mScreens = new Screens();
    /**
     * Set by openPayment; code that reads it must run after that call.
     */
    private ActivityController<RechargeActivity> mRecharge;
    /**
     * The intent RechargeActivity started for result, kept so the payment centre's result code can
     * later be handed back against it.
     */
    private ShadowActivity.IntentForResult mPaymentRequest;

    @After
    public void closeScreens() {
        mScreens.destroyAll();
    }

    /** Opens the prop page, checks the balance, taps the prop and opens the payment centre. */
    private ActivityController<PaymentActivity> openPayment(String prop, String balance) throws Exception {
        login(server.getServer(), PHONE);
        mRecharge = mScreens.controllerOf(mScreens.open(RechargeActivity.class, () -> AppRouter.routeToRecharge(mApp)));
        PropShopFragment props = fragment(mRecharge.get(), PropShopFragment.class);
        RecyclerView list = props.getView().findViewById(R.id.recycler_view);
        // The balance text carries a thousands separator, as "10,000" for 10000 beans; the balance
        // and the prop row both load asynchronously, so both must be present before the tap.
        waitUntil(() -> balance.equals(text(props.getView().findViewById(R.id.tv_amount))) && row(list, prop) != null);

        click(row(list, prop));
        mPaymentRequest = shadowOf(mRecharge.get()).getNextStartedActivityForResult();
        // 106 is the request code the recharge screen uses for the payment centre; the payment
        // centre uses the same code when it starts the result screen.
        assertEquals(106, mPaymentRequest.requestCode);
        ActivityController<PaymentActivity> payment = mScreens.controllerOf(mScreens.open(PaymentActivity.class, mPaymentRequest.intent));
        RecyclerView channels = payment.get().findViewById(R.id.recycler_view);
        // All three channel rows must have loaded before a channel is chosen or pay is tapped.
        waitUntil(() -> texts(channels).size() == 3);
        return payment;
    }

    /** Taps pay, agrees to go to the payment page and comes back to the app. */
    private void payAndComeBack(ActivityController<PaymentActivity> payment) throws Exception {
        click(payment.get().findViewById(R.id.btn_pay));
        waitUntil(() -> inDialog("好的，继续支付") != null);
        click(inDialog("好的，继续支付"));
        Intent cashier = shadowOf(payment.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, cashier.getAction());
        // The data must end with the server's most recent payment order code, which ties the view
        // intent to the order just created.
        assertTrue(cashier.getDataString().endsWith("extOrderCode=" + server.getServer().lastPaymentOrder()));
        // This lifecycle sequence stands for leaving for the external payment page and coming
        // back; each test's checks come after this resume.
        payment.pause().stop().restart().resume();
    }

    @Test
    public void payingWithTheStandInLeavesTheOrderUnpaid() throws Exception {
        ActivityController<PaymentActivity> payment = openPayment("600金豆", "10,000");
        assertEquals("¥6", text(payment.get().findViewById(R.id.tv_amount)));
        click(row(payment.get().findViewById(R.id.recycler_view), "支付宝"));

        payAndComeBack(payment);
        waitUntil(() -> inDialog("订单未支付，如果已经支付，请前往账号记录里面查看，请勿重复支付") != null);
        assertEquals("支付失败，请重试", text(payment.get().findViewById(R.id.btn_pay)));
        // Drains every activity the application started: implicit intents have no component and
        // pass, but none may target PaymentStateActivity, because an unpaid order must not reach
        // the result screen.
        for (Intent started; (started = shadowOf(mApp).getNextStartedActivity()) != null; ) {
            assertTrue(started.getComponent() == null
                    || !PaymentStateActivity.class.getName().equals(started.getComponent().getClassName()));
        }
    }

    @Test
    public void aPaidOrderShowsTheResultAndCreditsTheBeans() throws Exception {
        ActivityController<PaymentActivity> payment = openPayment("600金豆", "10,000");
        // The first channel (网银支付) is chosen until another is tapped.
        payAndComeBack(payment);
        // The order is marked paid only after the return, so a second pause and resume is used for
        // the screen to pick up the paid state.
        server.getServer().markPaymentPaid(server.getServer().lastPaymentOrder());
        payment.pause().resume();
        waitUntil(() -> "支付成功".equals(text(payment.get().findViewById(R.id.btn_pay))));

        ShadowActivity.IntentForResult result = shadowOf(payment.get()).getNextStartedActivityForResult();
        assertEquals(106, result.requestCode);
        // The result screen is opened from the intent the payment centre started, and it shows ¥6
        // for the 600-bean prop.
        PaymentStateActivity state = mScreens.open(PaymentStateActivity.class, result.intent);
        assertEquals("¥6", text(state.findViewById(R.id.tv_amount)));

        // Back to the guesses: each screen of the chain closes with RESULT_OK.
        click(state.findViewById(R.id.btn_trade));
        assertTrue(state.isFinishing());
        // The result screen's code is handed to the payment centre, which then finishes; its own
        // code is then handed to the recharge screen, which finishes too.
        shadowOf(payment.get()).receiveResult(result.intent, shadowOf(state).getResultCode(), null);
        assertTrue(payment.get().isFinishing());
        shadowOf(mRecharge.get()).receiveResult(mPaymentRequest.intent, shadowOf(payment.get()).getResultCode(), null);
        assertTrue(mRecharge.get().isFinishing());

        RechargeActivity again = mScreens.open(RechargeActivity.class, () -> AppRouter.routeToRecharge(mApp));
        View props = fragment(again, PropShopFragment.class).getView();
        // 10,600 is the 10,000 starting balance plus the 600 beans just bought.
        waitUntil(() -> "10,600".equals(text(props.findViewById(R.id.tv_amount))));
    }

    @Test
    public void aFormChannelOpensTheReturnedPageInTheAppAndClosesThePaymentCentre() throws Exception {
        ActivityController<PaymentActivity> payment = openPayment("3000金豆", "10,000");
        assertEquals("¥30", text(payment.get().findViewById(R.id.tv_amount)));
        // With this channel chosen, tapping pay finishes the payment centre directly, with no
        // confirm dialog first.
        click(row(payment.get().findViewById(R.id.recycler_view), "银联支付"));
        click(payment.get().findViewById(R.id.btn_pay));
        waitUntil(() -> payment.get().isFinishing());

        // The next activity the application starts is the in-app web view, which gets the page's
        // HTML in the "html" extra; that HTML carries the order code.
        Intent web = shadowOf(mApp).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("支付中心", web.getStringExtra(Intent.EXTRA_TITLE));
        assertTrue(web.getStringExtra("html").contains("extOrderCode=" + server.getServer().lastPaymentOrder()));
    }
}
