/*
 * Builds one shared Retrofit client and gives out its ApiService. The private constructor builds
 * an OkHttp client with a header interceptor, which attaches the session token and timestamp from
 * Constant, followed by a logging interceptor, and sets 20-second connect and read timeouts. It
 * then binds Retrofit to a base URL taken from the kunlun.host system property, using Gson
 * conversion and RxJava2 call adapters. getInstance creates the instance on first use, and this
 * needs BaseApplication.onCreate to have run, because the constructor reads its context.
 */
package com.sylarix.er.a.kunlun.base;

import android.util.Log;

import com.blankj.utilcode.util.LogUtils;
import com.sylarix.er.a.kunlun.BaseApplication;
import com.sylarix.er.a.kunlun.global.Constant;
import com.sylarix.er.a.kunlun.utils.NetWorkUtils;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Description 网络请求Retrofit封装
 */

public class ApiRetrofit {
    private ApiService mApiService;
    private OkHttpClient mClient;
    private final Retrofit mRetrofit;
    private static volatile ApiRetrofit mApiRetrofit;

    /**
     * 构造函数私有化
     */
    private ApiRetrofit() {
        File cacheFile = new File(BaseApplication.getContext().getCacheDir(), "responses");
        Cache cache = new Cache(cacheFile, 1024 * 1024 * 10); //10M

        // Field initialisers run before the constructor body, so the interceptor fields are
        // already set here.
        mClient = new OkHttpClient.Builder().addInterceptor(mHeaderInterceptor).addInterceptor(mLogInterceptor).connectTimeout(20, TimeUnit.SECONDS).readTimeout(20, TimeUnit.SECONDS).build();

        //获取retrofit的实例
        mRetrofit = new Retrofit.Builder().baseUrl(System.getProperty("kunlun.host", "https://records.example/")).addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(RxJava2CallAdapterFactory.create()).client(mClient).build();
        //创建接口服务的实例
        mApiService = mRetrofit.create(ApiService.class);
    }

    /**
     * 双重校验锁获取单例
     */
    public static ApiRetrofit getInstance() {
        // Double-checked locking: the volatile field makes a fully built instance visible to other
        // threads, and the second null check inside the lock stops two threads from both creating
        // one.
        if (mApiRetrofit == null) {
            //保证异步处理安全操作
            synchronized (Object.class) {
                if (mApiRetrofit == null) {
                    mApiRetrofit = new ApiRetrofit();
                }
            }
        }
        return mApiRetrofit;
    }

    /**
     * 获取ApiService
     */
    public ApiService getApiService() {
        return mApiService;
    }

    private Interceptor mCacheInterceptor = chain -> {

        CacheControl.Builder cacheBuilder = new CacheControl.Builder();
        cacheBuilder.maxAge(0, TimeUnit.SECONDS);
        cacheBuilder.maxStale(365, TimeUnit.DAYS);
        CacheControl cacheControl = cacheBuilder.build();

        Request request = chain.request();
        if (!NetWorkUtils.isNetworkAvailable(BaseApplication.getContext())) {
            request = request.newBuilder().cacheControl(cacheControl).build();
        }
        Response originalResponse = chain.proceed(request);
        final int maxAge = 0;// 有网络时 设置缓存超时时间0个小时
        final int maxStale = 60 * 60 * 24 * 28; // 无网络时，设置超时为4周
        if (NetWorkUtils.isNetworkAvailable(BaseApplication.getContext())) {
            return originalResponse.newBuilder().removeHeader("Pragma").header("Cache-Control", "public ," + "max-age=" + maxAge).build();
        } else {
            return originalResponse.newBuilder().removeHeader("Pragma").header("Cache-Control", "public, only-if-cached, max-stale=" + maxStale).build();
        }
    };


    /**
     * Reads and logs the elapsed milliseconds and the length of the response body, but not its
     * content.
     */
    private Interceptor mLogInterceptor = chain -> {
        Request request = chain.request();
        long t1 = System.currentTimeMillis();
        okhttp3.Response response = chain.proceed(chain.request());
        long t2 = System.currentTimeMillis();
        MediaType mediaType = response.body().contentType();
        // string() consumes the body, so the response is rebuilt below with a new body from the
        // same content and media type; without this, the Gson converter would find the body
        // already read.
        String content = response.body().string();
        Log.e("ApiRetrofit", "----------Request Start----------------");
        Log.e("ApiRetrofit", "| " + request.toString());
        // 响应体可能含有登录令牌，只记录长度
        Log.e("ApiRetrofit", "| Response length:" + content.length());
        Log.e("ApiRetrofit", "----------Request End:" + (t2 - t1) + "毫秒----------");
        return response.newBuilder().body(ResponseBody.create(mediaType, content)).build();
    };


    /**
     * Added before the logging interceptor, so the request that gets logged and timed already
     * carries these headers.
     */
    private Interceptor mHeaderInterceptor = chain -> {
        /*在各个请求中统一添加请求头，比如版本等信息*/
        Request.Builder builder = chain.request().newBuilder();
        // Before a login has stored a token, no session headers are sent; each header is added
        // only when its value is non-empty.
        if (!Constant.token.equals("")) {
            builder.addHeader("sino-token", Constant.token);
        }
        if (!Constant.timeStamp.isEmpty()) {
            builder.addHeader("sessionTime", Constant.timeStamp);
        }
        return chain.proceed(builder.build());
    };

}
