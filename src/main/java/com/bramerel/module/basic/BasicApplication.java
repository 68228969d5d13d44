package com.bramerel.module.basic;

import android.app.Application;
import android.util.Log;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.launcher.ARouter;
import com.galvaren.swift.session.SessionManager;
import com.syritix.guess.sdk.ApiFactory;

/**
 * Starts the app's shared parts: the login session, the page router and the API services.
 */
public class BasicApplication extends Application {

    private static final String ROUTE_GROUP_PREFIX = "com.alibaba.android.arouter.routes.ARouter$$Group$$";
    /**
     * Route groups: ARouter's own services (the interceptor service every navigation passes), the
     * web page, and the app's and login pages.
     */
    private static final String[] ROUTE_GROUPS = {"arouter", "basic", "app", "login"};

    @Override
    public void onCreate() {
        super.onCreate();
        // The API's request signing reads the session, so the session comes first.
        SessionManager.init(this);
        initRouter();
        ApiFactory.init(this);
    }

    /**
     * ARouter finds its route tables by scanning the app's dex files, which finds nothing where the
     * app runs without them (Robolectric), and no root table lists the "app" and "login" groups.
     * So the groups are loaded here by class name, as ARouter's own loader does, before init:
     * init looks up the interceptor service at once.
     */
    private void initRouter() {
        for (String group : ROUTE_GROUPS) {
            try {
                IRouteGroup routeGroup = (IRouteGroup) Class.forName(ROUTE_GROUP_PREFIX + group).getConstructor().newInstance();
                LogisticsCenter.addRouteGroupDynamic(group, routeGroup);
            } catch (Exception e) {
                Log.e("BasicApplication", "路由表加载失败：" + group, e);
            }
        }
        ARouter.init(this);
    }
}
