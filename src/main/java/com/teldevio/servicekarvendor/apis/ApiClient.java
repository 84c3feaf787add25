package com.teldevio.servicekarvendor.apis;

import android.content.Context;

import com.teldevio.servicekarvendor.model.login.LoginResult;
import com.teldevio.servicekarvendor.utils.Preferences;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit clients of the API. The base URL is ConstantValue.BASEURL unless the system
 * property "servicekar.baseurl" names another one (runs and tests point it at a local server).
 */
public final class ApiClient {

    private ApiClient() {
    }

    /** Client without authentication, for login, registration, password reset and brands. */
    public static Retrofit getRetrofitClient(Context context) {
        return build(new OkHttpClient());
    }

    /**
     * Client that sends the access token of the stored login in the ConstantValue.KEY_AUTH_KEY
     * header. The login is read at each request; with no stored login (or no token) no header is
     * sent.
     */
    public static Retrofit getRetrofitClientForAuth(Context context) {
        final Context appContext = context != null && context.getApplicationContext() != null
                ? context.getApplicationContext() : context;
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request.Builder request = chain.request().newBuilder();
                        String token = accessToken(appContext);
                        if (token != null) {
                            request.header(ConstantValue.KEY_AUTH_KEY, token);
                        }
                        return chain.proceed(request.build());
                    }
                })
                .build();
        return build(client);
    }

    private static String accessToken(Context context) {
        try {
            LoginResult login = Preferences.readObject(context, ConstantValue.KEY_LOGIN_DATA);
            return login == null ? null : login.getAccessToken();
        } catch (Exception e) { // nothing stored, or not a readable login
            return null;
        }
    }

    private static Retrofit build(OkHttpClient client) {
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("servicekar.baseurl", ConstantValue.BASEURL))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }
}
