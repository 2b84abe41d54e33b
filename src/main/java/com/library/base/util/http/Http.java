/*
 * Builds one Retrofit instance lazily from the base URL and reuses it until setBaseUrl runs again,
 * which discards it so the next createApi rebuilds. Headers live in a shared ordered map that an
 * OkHttp interceptor reads at send time, so headers added or removed after the instance exists
 * still affect later requests. setBaseUrl must run before the first createApi, or retrofit()
 * throws IllegalStateException.
 */
package com.library.base.util.http;

import android.os.Handler;
import android.os.Looper;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit service factory. Every request carries the headers set with addHeader; answers arrive on the main thread, as on a device.
 */
public class Http {

    private static final Map<String, String> headers = new LinkedHashMap<>();
    private static String baseUrl;
    private static Retrofit retrofit;

    public static synchronized void setBaseUrl(String url) {
        baseUrl = url.endsWith("/") ? url : url + "/";
        retrofit = null;
    }

    public static void addHeader(String name, String value) {
        synchronized (headers) {
            // Passing null removes the header; putting an existing name replaces its value and
            // keeps its place in the map's order.
            if (value == null) {
                headers.remove(name);
            } else {
                headers.put(name, value);
            }
        }
    }

    public static <T> T createApi(Class<T> service) {
        return retrofit().create(service);
    }

    private static synchronized Retrofit retrofit() {
        if (retrofit == null) {
            if (baseUrl == null) throw new IllegalStateException("Http.setBaseUrl was not called");
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(chain -> {
                        Request.Builder builder = chain.request().newBuilder();
                        // Iterating under the map's lock keeps a concurrent addHeader from
                        // changing it mid-loop; header() replaces any same-named header already on
                        // the request.
                        synchronized (headers) {
                            for (Map.Entry<String, String> h : headers.entrySet()) {
                                builder.header(h.getKey(), h.getValue());
                            }
                        }
                        return chain.proceed(builder.build());
                    })
                    .build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
