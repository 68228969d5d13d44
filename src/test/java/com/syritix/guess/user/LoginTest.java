/*
 * Drives the login screens under Robolectric the way a user would: phone step, SMS-code step,
 * WeChat sign-up, terms link and the bind-phone dialog. Each test then checks what the views show
 * and what SessionManager and the StubServerRule server end up holding. Screens opens each
 * activity through the app's router call. The type and click helpers act on views, and waitUntil
 * covers the steps that finish only after an asynchronous server reply. closeScreens destroys what
 * the helper opened after every test.
 */
package com.syritix.guess.user;

import static com.syritix.guess.Screens.click;
import static com.syritix.guess.Screens.next;
import static com.syritix.guess.Screens.text;
import static com.syritix.guess.Screens.type;
import static com.syritix.guess.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.bramerel.module.basic.AppRouter;
import com.galvaren.swift.session.SessionManager;
import com.syritix.guess.R;
import com.syritix.guess.Screens;
import com.syritix.guess.StubServerRule;
import com.syritix.guess.activity.LoginActivity;
import com.syritix.guess.activity.WeChatAuthActivity;
import com.syritix.guess.dialog.BindPhoneDialogFragment;
import com.syritix.guess.sdk.ApiConstant;
import com.syritix.guess.sdk.ApiFactory;
import com.syritix.guess.sdk.IUserApi;
import com.syritix.guess.sdk.model.UserInfo;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The login screens as a user runs them, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * A number the server treats as new, so its code step shows the agent-code row, unlike the
     * seeded 13800138000.
     */
    private static final String PHONE = "13912345678";

    @Rule
    public StubServerRule server = new StubServerRule();

    private final Application mApp = RuntimeEnvironment.getApplication();
    /**
     * JUnit builds a new LoginTest for each test method, so each test gets its own helper and
     * screen list.
     */
    private final Screens mScreens = new Screens();

    @After
    public void closeScreens() {
        mScreens.destroyAll();
    }

    @Test
    public void smsLoginRefusesAWrongCodeAndLogsInWithTheRightOne() throws Exception {
        LoginActivity login = mScreens.open(LoginActivity.class, () -> AppRouter.routeToLogin(mApp));
        type(login, R.id.et_phone, PHONE);
        click(login, R.id.btn_next_step);
        waitUntil(() -> login.findViewById(R.id.ll_sms_code_layout).isShown());
        // The code step masks the number. 13912345678 keeps its first three and last four digits
        // and becomes 139****5678.
        assertEquals("139****5678", text(login, R.id.tv_phone));
        assertFalse(login.findViewById(R.id.tv_send_sms).isEnabled());
        // a new number needs the agent-code row
        waitUntil(() -> ((View) login.findViewById(R.id.et_agent_code).getParent()).isShown());

        // A two-digit code fails a local check: the tips text is asserted right after the click,
        // with no waitUntil.
        type(login, R.id.et_sms_code, "12");
        click(login, R.id.btn_login);
        assertEquals("请输入正确的验证码", text(login, R.id.tv_tips));

        // Read before the wrong attempt so the final step can log in with the code the server
        // really issued.
        String code = server.getServer().lastSmsCode(PHONE);
        type(login, R.id.et_sms_code, "0000");
        click(login, R.id.btn_login);
        // The failure text appears only after the server's reply, hence the wait before reading
        // the dialog.
        waitUntil(() -> "登录失败请重试".equals(text(login, R.id.tv_tips)));
        assertEquals("验证码错误", ((TextView) ShadowDialog.getLatestDialog().findViewById(com.bramerel.widget.R.id.tv_title)).getText().toString());
        // A rejected code must leave the session logged out.
        assertFalse(SessionManager.getDefault().isLogin());

        type(login, R.id.et_sms_code, code);
        click(login, R.id.btn_login);
        // Success finishes the activity, so waiting on isFinishing also waits out the login
        // request.
        waitUntil(login::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        UserInfo user = SessionManager.getDefault().getUser();
        assertEquals(PHONE, user.getMobile());
        assertNotNull(SessionManager.getDefault().getUserToken().getAccessToken());
    }

    @Test
    public void phoneStepChecksTheNumberAndBackLeavesTheCodeStep() throws Exception {
        LoginActivity login = mScreens.open(LoginActivity.class, () -> AppRouter.routeToLogin(mApp));
        type(login, R.id.et_phone, "2391234");
        click(login, R.id.btn_next_step);
        // A seven-digit number fails the phone check locally, before any request.
        assertEquals("请输入正确的手机号码", text(login, R.id.tv_tips));

        // the seeded user needs no agent code
        type(login, R.id.et_phone, "13800138000");
        click(login, R.id.btn_next_step);
        waitUntil(() -> login.findViewById(R.id.ll_sms_code_layout).isShown());
        // The row is the parent view of et_agent_code. For the seeded user it stays hidden.
        assertFalse(((View) login.findViewById(R.id.et_agent_code).getParent()).isShown());

        // Back on the code step returns to the phone step rather than closing the activity.
        login.onBackPressed();
        assertTrue(login.findViewById(R.id.ll_phone_layout).isShown());
        assertFalse(login.isFinishing());
    }

    @Test
    public void weChatFirstLoginGoesThroughTheAgentCodeScreen() throws Exception {
        LoginActivity login = mScreens.open(LoginActivity.class, () -> AppRouter.routeToLogin(mApp));
        // next captures the Intent that the WeChat click starts. Its extras carry the WeChat
        // profile the app received.
        Intent wechat = next(() -> click(login, R.id.ll_wechat_login));
        assertTrue(login.isFinishing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(WeChatAuthActivity.class.getName(), wechat.getComponent().getClassName());
        assertEquals("stub-wx-unionid-0001", wechat.getStringExtra("unionid"));
        assertEquals("微信用户", wechat.getStringExtra("nickName"));
        // The extra is present as an empty string, not missing, since getStringExtra would give
        // null for a missing one.
        assertEquals("", wechat.getStringExtra("imageUrl"));
        assertEquals("MAN", wechat.getStringExtra("gender"));

        WeChatAuthActivity auth = mScreens.open(WeChatAuthActivity.class, wechat);
        type(auth, R.id.et_agent_code, "1");
        click(auth, R.id.btn_login);
        // A one-character invite code is refused locally.
        assertEquals("请输入邀请码", text(auth, R.id.tv_tips));

        // On this screen tv_contract completes the sign-up, while on LoginActivity the same id
        // opens the terms page.
        click(auth, R.id.tv_contract);
        waitUntil(auth::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        UserInfo user = SessionManager.getDefault().getUser();
        // A WeChat sign-up is stored with register type THIRD and keeps the nickname and gender
        // passed in the Intent.
        assertEquals("THIRD", user.getRegisterType());
        assertEquals("微信用户", user.getNickName());
        assertEquals("MAN", user.getGender());
    }

    @Test
    public void termsLinkOpensTheUserProtocolPage() throws Exception {
        LoginActivity login = mScreens.open(LoginActivity.class, () -> AppRouter.routeToLogin(mApp));
        Intent web = next(() -> click(login, R.id.tv_contract));
        // The page URL is built from the server's base URL, so the app must already point at the
        // rule's server.
        assertEquals(server.getServer().getHttpUrl() + "/page/protocol.html", web.getStringExtra("ROUTER_EXTRA_URL"));
        assertEquals("用户协议", web.getStringExtra(Intent.EXTRA_TITLE));
    }

    @Test
    public void bindPhoneDialogBindsTheNumberWithItsSmsCode() throws Exception {
        IUserApi api = ApiFactory.getInstance().getUserApi();
        // Logs in through IUserApi directly as a WeChat account with no phone, and sets only the
        // token, not the user.
        SessionManager.getDefault().setUserToken(api.login("wx-union-0002", ApiConstant.CHANNEL, IUserApi.TYPE_WECHAT,
                "", null, "微信用户", "", "MAN").blockingFirst());
        // A bare FragmentActivity hosts the dialog, so no app screen takes part.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        BindPhoneDialogFragment dialog = new BindPhoneDialogFragment();
        dialog.show(host.getSupportFragmentManager(), "bind");
        // show commits the fragment asynchronously, so the view is awaited before use.
        waitUntil(() -> dialog.getView() != null);
        View view = dialog.getView();
        TextView title = view.findViewById(R.id.tv_title);

        ((TextView) view.findViewById(R.id.et_phone)).setText("123");
        click(view.findViewById(R.id.tv_send_sms));
        // This dialog reports errors in its title view, not in a toast.
        assertEquals("请输入正确的手机号码", title.getText().toString());

        ((TextView) view.findViewById(R.id.et_phone)).setText(PHONE);
        click(view.findViewById(R.id.tv_send_sms));
        waitUntil(() -> "验证码已发送".equals(title.getText().toString()));
        click(view.findViewById(R.id.btn_ensure));
        assertEquals("请输入验证码", title.getText().toString());

        ((TextView) view.findViewById(R.id.et_sms_code)).setText(server.getServer().lastSmsCode("bind:" + PHONE));
        click(view.findViewById(R.id.btn_ensure));
        // getDialog may already be null after dismissal, so both cases count as closed.
        waitUntil(() -> dialog.getDialog() == null || !dialog.getDialog().isShowing());
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertEquals(PHONE, api.userInfo().blockingFirst().getMobile());
    }
}
