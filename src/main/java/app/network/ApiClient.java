package app.network;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import e.f.a.b.cb;
import app.common.ApiService;
import app.common.AppBuildConfig;
import app.core.common.event.ForbiddenEvent;

import f.a.l.b_2;

import i.H;
import i.I;
import i.L;
import i.N;
import i.T;
import i.V;
import i.a.d.f_2;
import i.r;

import j.g_2;
import j.i_2;

import java.nio.charset.Charset;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import k.a.a.e_2;

import okhttp3.Protocol;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import app.util.UserPrefs;
import app.core.common.event.UnauthorizedEvent;

/**
 * Every getApi call builds a fresh OkHttp client and Retrofit service. Only the ApiClient object
 * itself is kept.
 */
public class ApiClient {

    public static final String PLATFORM = "android";
    public static final String CLIENT_NAME = "coalPulling";

    public static ApiClient instance = null;
    /**
     * 24 * 60 * 60 = 86400 seconds, one day.
     */
    public int pullIntervalSeconds = 24 * 60 * 60;

    public ApiClient() {

    }

    public static L.a_2 buildClient() {
        L.a_2 builder = new L.a_2();
        builder.c(true);
        // Every host this client connects to gets IPv4 addresses tried first.
        builder.a(new Ipv4FirstDns());
        builder.a(0L, TimeUnit.SECONDS);
        builder.d(30L, TimeUnit.SECONDS);
        builder.c(30L, TimeUnit.SECONDS);
        builder.a(new r(32, 20L, TimeUnit.MILLISECONDS));
        // Only HTTP/1.1 is offered to servers.
        builder.b(Collections.singletonList(Protocol.HTTP_1_1));
        builder.b(30, TimeUnit.SECONDS);
        addNetworkInterceptors(builder);
        builder.c().add(chain -> {
            N originalRequest = chain.request();
            N.a_2 builder1 = originalRequest.f();
            builder1.a("Accept-Charset", "utf-8")
                    .a("Connection", "keep-alive")
                    .a("Accept", "*/*")
                    .a("x-version", "1.0.0")
                    .a("x-platform", PLATFORM)
                    .a("client_id", "YOUR_CLIENT_ID")
                    .a("client_secret", "YOUR_CLIENT_SECRET")
                    .a("x-client", CLIENT_NAME);
            // addHeaders runs after the fixed headers, so its token and Connection values are set
            // on the same builder after them.
            addHeaders(builder1);

            return chain.a(builder1.a()).o().a();
        });
        //打印日志
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.a(HttpLoggingInterceptor.Level.BODY);
        // DEBUG is false in AppBuildConfig, so body logging is not attached in this build.
        if (AppBuildConfig.DEBUG) {
            builder.a(loggingInterceptor);
        }
        builder.b(chain -> {
            Charset UTF8 = Charset.forName("UTF-8");
            N request = chain.request();
            T response = chain.a(request);
            V responseBody = response.d();
            String resule = null;
            Log.d("response", response.toString());
            // The body is read only when f_2.b(response) is true. Otherwise resule stays null, the
            // JSONObject constructor throws, and the response is returned unchanged.
            if (f_2.b(response)) {
                i_2 source = responseBody.source();
                source.request(Long.MAX_VALUE);
                g_2 buffer = source.a();
                I contentType = responseBody.contentType();
                // The charset falls back to UTF-8 when there is no content type or reading its
                // charset throws.
                Charset charset = UTF8;
                if (contentType != null) {
                    try {
                        charset = contentType.a(UTF8);
                    } catch (Exception e) {
                        e.getMessage();
                    }
                }
                resule = buffer.clone().a(charset);


            }

            // Codes 400, 403 and 500 show msg through cb.b, and 401 and 403 post events on
            // e_2.c(), so 403 does both. Any other code, or a body that is not a JSON object,
            // leaves the response as it was.
            try {
                JSONObject jsonObject = new JSONObject(resule);
                if (jsonObject.optInt("code") == 400) {
                    cb.b(jsonObject.optString("msg"));
                } else if (jsonObject.optInt("code") == 401) {
                    e_2.c().c(new UnauthorizedEvent());
                } else if (jsonObject.optInt("code") == 403) {
                    cb.b(jsonObject.optString("msg"));
                    e_2.c().d(new ForbiddenEvent());
                } else if (jsonObject.optInt("code") == 500) {
                    cb.b(jsonObject.optString("msg"));
                }
                return response;
            } catch (Exception e) {
                e.printStackTrace();
            }


            return response;
        });

        return builder;
    }


    public ApiService createApi() {
        Retrofit retrofit = new Retrofit
                .Builder()
                .baseUrl("https://api.messaging.example/v1/")
                .client(buildClient().a())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(b_2.b()))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return retrofit.create(ApiService.class);
    }


    public ApiService getApi() {
        return createApi();
    }

    public static void addHeaders(N.a_2 builder) {
        UserPrefs.getToken();
        // The token header is sent only when a non-empty token is stored.
        if (!TextUtils.isEmpty(UserPrefs.getToken())) {
            String token = UserPrefs.getToken();
            builder.a("token", token);
        }
        // SDK_INT > 13 holds from API 14 on, so this branch runs on those devices.
        if (Build.VERSION.SDK != null && Build.VERSION.SDK_INT > 13) {
            builder.a("Connection", "close");
        }
    }

    public static void addNetworkInterceptors(L.a_2 builder) {
        builder.a((H) chain -> {
            N originalRequest = chain.request();
            return chain.a(originalRequest).o().a();
        });
    }

    /**
     * The holder is created once, but a new ApiService is built on every call.
     */
    public static ApiService getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance.getApi();
    }
}
