package com.syritix.guess;

import com.bramerel.quotation.QuotationManager;
import com.syritix.guess.sdk.ApiFactory;
import com.syritix.guess.stub.StubServer;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the stand-in server on free ports before each test, points the app at it through the
 * "guess.host" and "guess.quotation" settings, and stops it afterwards. Robolectric creates the
 * application before rules run and keeps the app's singletons between tests, so the API services
 * are built again once the settings are in, and the quotation manager gets the new address.
 */
public class StubServerRule extends ExternalResource {

    private StubServer mServer;

    @Override
    protected void before() throws Throwable {
        mServer = StubServer.start(0, 0);
        System.setProperty("guess.host", mServer.getHttpUrl());
        System.setProperty("guess.quotation", mServer.getWsUrl());
        ApiFactory.init(RuntimeEnvironment.getApplication());
        QuotationManager.getInstance().setUrl(mServer.getWsUrl());
    }

    @Override
    protected void after() {
        mServer.stop();
        System.clearProperty("guess.host");
        System.clearProperty("guess.quotation");
    }

    public StubServer getServer() {
        return mServer;
    }
}
