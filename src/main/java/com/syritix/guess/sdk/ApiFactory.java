package com.syritix.guess.sdk;

import android.content.Context;

import com.bramerel.sdk.SdkConfig;
import com.syritix.guess.sdk.interceptor.RequestInterceptor;
import com.syritix.guess.sdk.interceptor.ResponseInterceptor;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the gateway's API services once, from init(Context). The host is read from the system
 * property "guess.host" and defaults to the gateway's own host.
 */
public class ApiFactory {

    private static final String DEFAULT_HOST = "https://api.example";

    private static ApiFactory sInstance;

    private final IUserApi mUserApi;
    private final ISMSApi mSMSApi;
    private final IMatchApi mMatchApi;
    private final IPaymentApi mPaymentApi;

    public static void init(Context context) {
        sInstance = new ApiFactory(context.getApplicationContext());
    }

    public static ApiFactory getInstance() {
        return sInstance;
    }

    /**
     * The gateway's base address, "<host>/guess-api-gateway/".
     */
    public static String getBaseUrl() {
        return System.getProperty("guess.host", DEFAULT_HOST) + "/guess-api-gateway/";
    }

    private ApiFactory(Context context) {
        SdkConfig config = new SdkConfig(context);
        // The request is signed first, so the response check can read the page it asked for.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new RequestInterceptor(context, config))
                .addInterceptor(new ResponseInterceptor(config))
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(getBaseUrl())
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(AppGson.getGson()))
                .build();
        mUserApi = retrofit.create(IUserApi.class);
        mSMSApi = retrofit.create(ISMSApi.class);
        mMatchApi = retrofit.create(IMatchApi.class);
        mPaymentApi = retrofit.create(IPaymentApi.class);
    }

    public IUserApi getUserApi() {
        return mUserApi;
    }

    public ISMSApi getSMSApi() {
        return mSMSApi;
    }

    public IMatchApi getMatchApi() {
        return mMatchApi;
    }

    public IPaymentApi getPaymentApi() {
        return mPaymentApi;
    }
}
