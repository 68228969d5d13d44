/*
 * Checks the signed API client, reached through ApiFactory, against the StubServerRule server in
 * three cases: an SMS login that returns models, an expired token, and a page past the end of a
 * list. login sends an SMS, reads the code the server recorded for the phone, logs in with it and
 * puts the token into SessionManager, which the later calls rely on. Failures from blockingFirst
 * arrive as a RuntimeException whose cause is the ApiException holding the server's code, and that
 * code is what the tests check.
 */
package com.syritix.guess.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bramerel.sdk.ApiException;
import com.bramerel.sdk.TokenEvent;
import com.galvaren.swift.session.SessionManager;
import com.syritix.guess.StubServerRule;
import com.syritix.guess.sdk.model.MatchInfo;
import com.syritix.guess.sdk.model.TokenInfo;
import com.syritix.guess.sdk.model.UserInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The app's signed requests against the stand-in server, through ApiFactory as the screens use it.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiProtocolTest {

    private static final String PHONE = "13700137000";

    @Rule
    public StubServerRule server = new StubServerRule();

    private TokenInfo login() {
        ApiFactory api = ApiFactory.getInstance();
        api.getSMSApi().sendSMS(PHONE).blockingFirst();
        TokenInfo token = api.getUserApi().login(PHONE, ApiConstant.CHANNEL, IUserApi.TYPE_MOBILE, "",
                server.getServer().lastSmsCode(PHONE), null, null, null).blockingFirst();
        // Storing the token in the session is what makes the following userInfo call run as this
        // user.
        SessionManager.getDefault().setUserToken(token);
        return token;
    }

    @Test
    public void signedLoginComesBackAsModels() {
        TokenInfo token = login();
        assertFalse(token.getAccessToken().isEmpty());

        UserInfo user = ApiFactory.getInstance().getUserApi().userInfo().blockingFirst();
        assertEquals(PHONE, user.getMobile());
        assertEquals(IUserApi.TYPE_MOBILE, user.getRegisterType());
    }

    @Test
    public void expiredTokenClearsSessionAndPostsTokenEvent() {
        login();
        TokenCatcher catcher = new TokenCatcher();
        EventBus.getDefault().register(catcher);
        // From here on the server rejects the tokens it has issued, so the next call fails with
        // REFRESH_TOKEN_ERROR.
        server.getServer().expireTokens();
        try {
            ApiFactory.getInstance().getUserApi().userInfo().blockingFirst();
            fail("an expired login must fail");
        } catch (RuntimeException e) {
            assertEquals("REFRESH_TOKEN_ERROR", ((ApiException) e.getCause()).getCode());
        } finally {
            // The TokenEvent may be posted to the main thread, so the main looper runs before the
            // catcher is unregistered; otherwise the count could still read zero.
            shadowOf(Looper.getMainLooper()).idle();
            EventBus.getDefault().unregister(catcher);
        }
        assertNull(SessionManager.getDefault().getUserToken());
        // Exactly one event is posted for the single failed call.
        assertEquals(1, catcher.count);
    }

    @Test
    public void pagePastTheLastIsNoMoreData() {
        // No login here; the match search runs without a session.
        IMatchApi api = ApiFactory.getInstance().getMatchApi();
        List<MatchInfo> first = api.searchMatch("", "", "", "1X2", "", 1).blockingFirst();
        assertTrue(first.size() > 0);
        try {
            // Asking for page 2 of a one-page result fails with code "010" instead of returning an
            // empty list.
            api.searchMatch("", "", "", "1X2", "", 2).blockingFirst();
            fail("page 2 of one page must end the list");
        } catch (RuntimeException e) {
            assertEquals("010", ((ApiException) e.getCause()).getCode());
        }
    }

    public static class TokenCatcher {
        int count;

        @Subscribe
        public void onEvent(TokenEvent event) {
            count++;
        }
    }
}
