/*
 * Stores a token and a user through the SessionManager singleton, runs init again as an app start
 * would, and checks that the login, nickname and token come back. After clear, a further init must
 * report logged out.
 */
package com.galvaren.swift.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.syritix.guess.sdk.model.TokenInfo;
import com.syritix.guess.sdk.model.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A login outlives the session object, as it does an app restart; logging out ends it.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionManagerTest {

    @Test
    public void loginIsKeptAcrossANewInstance() {
        UserInfo user = new UserInfo();
        user.setUserId("u1");
        user.setNickName("老王");
        TokenInfo token = new TokenInfo();
        token.setAccessToken("token-1");
        // Both values are set before init, so anything init restores must come from what
        // setUserToken and setUser stored.
        SessionManager.getDefault().setUserToken(token);
        SessionManager.getDefault().setUser(user);

        SessionManager.init(RuntimeEnvironment.getApplication());
        SessionManager session = SessionManager.getDefault();
        assertTrue(session.isLogin());
        assertEquals("老王", session.getUser().getNickName());
        assertEquals("token-1", session.getUserToken().getAccessToken());

        // clear has to remove the stored login, because the following init would otherwise restore
        // it.
        session.clear();
        SessionManager.init(RuntimeEnvironment.getApplication());
        assertFalse(SessionManager.getDefault().isLogin());
    }
}
