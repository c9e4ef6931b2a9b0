// Stand-in for xUtils 2 HttpUtils: real HTTP over HttpURLConnection.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Sends each request on a worker thread and delivers onStart, then onSuccess or onFailure, on the
 * main thread. POST sends the body parameters as a form and the query parameters in the URL; GET
 * sends both in the URL. A status of 300 or more (after redirects) is a failure with that code,
 * an IO error a failure with code 0.
 */
public class HttpUtils {

    /**
     * This is an unbounded cached pool of daemon threads; xUtils runs requests on a bounded thread
     * pool.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "http-stand-in");
            thread.setDaemon(true);
            return thread;
        }
    });

    /** Sets the cache expiry (ms); the stand-in does not cache. */
    public void configCurrentHttpCacheExpiry(long expiry) {
    }

    /**
     * Here send handles String results only and returns nothing, and onLoading is never called.
     * The xUtils send is generic, returns an HttpHandler that can cancel the request, and reports
     * progress through onLoading.
     */
    public void send(HttpMethod method, String url, RequestParams params, final RequestCallBack<String> callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        final boolean post = method == HttpMethod.POST;
        String query = "";
        if (params != null) {
            query = post ? params.query() : join(params.query(), params.body());
        }
        final String target = query.isEmpty() ? url : url + (url.indexOf('?') < 0 ? "?" : "&") + query;
        final byte[] body = post ? (params == null ? "" : params.body()).getBytes(StandardCharsets.UTF_8) : null;

        main.post(new Runnable() {
            @Override
            public void run() {
                callback.onStart();
            }
        });
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(target).openConnection();
                    if (body != null) {
                        connection.setRequestMethod("POST");
                        connection.setDoOutput(true);
                        connection.setRequestProperty("Content-Type",
                                "application/x-www-form-urlencoded; charset=UTF-8");
                        OutputStream out = connection.getOutputStream();
                        out.write(body);
                        out.close();
                    }
                    int status = connection.getResponseCode();
                    if (status >= 300) {
                        fail(main, callback, status, connection.getResponseMessage());
                        connection.disconnect();
                        return;
                    }
                    InputStream in = connection.getInputStream();
                    final String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                    in.close();
                    connection.disconnect();
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(new ResponseInfo<String>(text));
                        }
                    });
                } catch (IOException ex) {
                    fail(main, callback, 0, ex.toString());
                }
            }
        });
    }

    private static String join(String first, String second) {
        if (first.isEmpty()) {
            return second;
        }
        return second.isEmpty() ? first : first + "&" + second;
    }

    private static void fail(Handler main, final RequestCallBack<String> callback, final int code,
            final String message) {
        main.post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(new HttpException(code, message), message);
            }
        });
    }
}
