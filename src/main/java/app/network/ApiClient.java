/*
 * Builds the ApiService used for all backend calls. buildClient assembles an OkHttpClient with
 * IPv4-first DNS, HTTP/1.1 only, and two network interceptors: one adds fixed client headers plus
 * the saved token, and the other reads each JSON body and turns codes 400, 401, 403 and 500 into
 * toasts or EventBus events. createApi wraps that client in Retrofit with Gson and RxJava2.
 * getInstance caches the ApiClient but still builds a new client on every call.
 */
package app.network;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.ToastUtils;
import app.common.ApiService;
import app.common.AppBuildConfig;
import app.event.ForbiddenEvent;

import io.reactivex.schedulers.Schedulers;

import okhttp3.ConnectionPool;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.http.HttpHeaders;

import okio.Buffer;
import okio.BufferedSource;

import java.nio.charset.Charset;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import okhttp3.Protocol;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import app.util.UserPrefs;
import app.event.UnauthorizedEvent;

public class ApiClient {

    public static final String PLATFORM = "android";
    public static final String CLIENT_NAME = "coalPulling";

    /**
     * Set on the first getInstance call; only this object is cached, not an ApiService.
     */
    public static ApiClient instance = null;
    public int pullIntervalSeconds = 24 * 60 * 60;

    public ApiClient() {

    }

    public static OkHttpClient.Builder buildClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.retryOnConnectionFailure(true);
        builder.dns(new Ipv4FirstDns());
        // Zero disables the whole-call limit, so only the 30-second connect and read limits bound
        // a call.
        builder.callTimeout(0L, TimeUnit.SECONDS);
        builder.readTimeout(30L, TimeUnit.SECONDS);
        builder.pingInterval(30L, TimeUnit.SECONDS);
        // Keeps up to 32 idle connections but evicts each after 20 ms, so a connection is reused
        // only by a call that follows almost at once.
        builder.connectionPool(new ConnectionPool(32, 20L, TimeUnit.MILLISECONDS));
        builder.protocols(Collections.singletonList(Protocol.HTTP_1_1));
        builder.connectTimeout(30, TimeUnit.SECONDS);
        addNetworkInterceptors(builder);
        // As a network interceptor it runs on every attempt, including retries and redirects.
        builder.networkInterceptors().add(chain -> {
            Request originalRequest = chain.request();
            Request.Builder builder1 = originalRequest.newBuilder();
            builder1.addHeader("Accept-Charset", "utf-8")
                    .addHeader("Connection", "keep-alive")
                    .addHeader("Accept", "*/*")
                    .addHeader("x-version", "1.0.0")
                    .addHeader("x-platform", PLATFORM)
                    .addHeader("client_id", "YOUR_CLIENT_ID")
                    .addHeader("client_secret", "YOUR_CLIENT_SECRET")
                    .addHeader("x-client", CLIENT_NAME);
            // Reads the token at request time, so a token saved after the client was built is
            // still sent.
            addHeaders(builder1);

            return chain.proceed(builder1.build()).newBuilder().build();
        });
        //打印日志
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        // DEBUG is false in AppBuildConfig, so body logging stays off.
        if (AppBuildConfig.DEBUG) {
            builder.addInterceptor(loggingInterceptor);
        }
        builder.addNetworkInterceptor(chain -> {
            Charset UTF8 = Charset.forName("UTF-8");
            Request request = chain.request();
            Response response = chain.proceed(request);
            ResponseBody responseBody = response.body();
            String resule = null;
            Log.d("response", response.toString());
            // The body is read only when HttpHeaders.hasBody(response) is true. Otherwise resule
            // stays null, the JSONObject constructor throws, and the response is returned
            // unchanged.
            if (HttpHeaders.hasBody(response)) {
                BufferedSource source = responseBody.source();
                // Loads the whole body; reading a clone below leaves this buffer unread, so
                // Retrofit's Gson converter still gets the full body.
                source.request(Long.MAX_VALUE);
                Buffer buffer = source.buffer();
                MediaType contentType = responseBody.contentType();
                Charset charset = UTF8;
                if (contentType != null) {
                    try {
                        charset = contentType.charset(UTF8);
                    } catch (Exception e) {
                        e.getMessage();
                    }
                }
                resule = buffer.clone().readString(charset);


            }

            // Codes 400, 403 and 500 show msg through ToastUtils.showShort, and 401 and 403 post events on
            // EventBus.getDefault(), so 403 does both. Any other code, or a body that is not a JSON
            // object, leaves the response as it was.
            try {
                JSONObject jsonObject = new JSONObject(resule);
                // optInt gives 0 for a missing or non-numeric code, so no branch matches. Example:
                // {"code":401} posts UnauthorizedEvent and shows no toast.
                if (jsonObject.optInt("code") == 400) {
                    ToastUtils.showShort(jsonObject.optString("msg"));
                } else if (jsonObject.optInt("code") == 401) {
                    EventBus.getDefault().post(new UnauthorizedEvent());
                } else if (jsonObject.optInt("code") == 403) {
                    ToastUtils.showShort(jsonObject.optString("msg"));
                    // Sticky, so a subscriber that registers later still receives it.
                    EventBus.getDefault().postSticky(new ForbiddenEvent());
                } else if (jsonObject.optInt("code") == 500) {
                    ToastUtils.showShort(jsonObject.optString("msg"));
                }
                return response;
            } catch (Exception e) {
                e.printStackTrace();
            }


            return response;
        });

        return builder;
    }


    /**
     * The server address comes from the system property yunmagpie.baseUrl when it is set.
     */
    public ApiService createApi() {
        // Retrofit requires the base URL to end in "/", so an override without one throws
        // IllegalArgumentException here; requests then run on the io scheduler, off the calling
        // thread.
        Retrofit retrofit = new Retrofit
                .Builder()
                .baseUrl(System.getProperty("yunmagpie.baseUrl", "https://api.messaging.example/v1/"))
                .client(buildClient().build())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return retrofit.create(ApiService.class);
    }


    public ApiService getApi() {
        return createApi();
    }

    /**
     * TextUtils.isEmpty also covers null, so an empty or missing token sends no token header;
     * Connection: close is added when SDK_INT is above 13.
     */
    public static void addHeaders(Request.Builder builder) {
        UserPrefs.getToken();
        if (!TextUtils.isEmpty(UserPrefs.getToken())) {
            String token = UserPrefs.getToken();
            builder.addHeader("token", token);
        }
        if (Build.VERSION.SDK != null && Build.VERSION.SDK_INT > 13) {
            builder.addHeader("Connection", "close");
        }
    }

    /**
     * Adds an application interceptor, which runs once per call before retries and redirects and
     * passes the response through.
     */
    public static void addNetworkInterceptors(OkHttpClient.Builder builder) {
        builder.addInterceptor((Interceptor) chain -> {
            Request originalRequest = chain.request();
            return chain.proceed(originalRequest).newBuilder().build();
        });
    }

    /**
     * Each call goes through createApi, so it returns a new ApiService with its own client and
     * connection pool.
     */
    public static ApiService getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance.getApi();
    }
}
