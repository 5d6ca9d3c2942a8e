/*
 * Sends GET and form-encoded POST requests with OkHttp and reports each outcome to a
 * GPOkHttpListener on the main thread of the given Context. Each call builds its own client, adds
 * the optional header map, and applies any nonzero timeout stored through the setters. It then
 * enqueues the request so the network work runs off the caller's thread. Both callbacks post
 * through a Handler on the main looper, so the listener can update views directly, and the
 * requestCode passed in comes back unchanged so one listener can tell requests apart.
 */
package com.selviza.framework.manager;

import android.content.Context;
import android.os.Handler;

import com.selviza.framework.SelviZa;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.Headers;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class GPOkHttpManager {

    /**
     * Both methods run on the main thread; onResult gets the Response as OkHttp delivered it, with
     * its body not read by this class, and onFault gets the failed Request and its IOException.
     */
    public interface GPOkHttpListener {
        void onResult(int requestCode, Response response);
        void onFault(int requestCode, Request request, IOException e);
    }

    /**
     * Timeouts are in milliseconds; 0 makes the request methods skip the setter, so the client
     * keeps OkHttp's own default.
     */
    private int connectTimeout = 0;
    private int readTimeout = 0;

    private int reserved = 0;

    private static volatile GPOkHttpManager instance;

    /**
     * Returns null until SelviZa reports authorization, so callers must check the result before
     * use.
     */
    public static GPOkHttpManager sharedManager(){
        if(!SelviZa.getAuthorized())
            return null;
        if(instance == null) {
            instance = new GPOkHttpManager();
        }
        return instance;

    }

    /**
     * params is joined to url with "?" and is not encoded, so it must already be a query string:
     * url "/items" with params "page=2&size=10" requests "/items?page=2&size=10". headerKeyValue
     * may be null, which sends no extra headers.
     */
    public void requestGetData(final Context context, String url, int requestCode, String params, final GPOkHttpListener listener, Map<String, String> headerKeyValue){
        OkHttpClient client = new OkHttpClient();
        Headers.Builder headerBuilder = new Headers.Builder();
        if(headerKeyValue != null){
            Iterator iterator = headerKeyValue.keySet().iterator();
            while (iterator.hasNext()){
                String key = (String) iterator.next();
                String value = (String) headerKeyValue.get(key);
                headerBuilder.add(key,value);
            }
        }
        String getOrderURL = url+"?"+params;
        final Request.Builder requestBuilder = new Request.Builder().url(getOrderURL);
        requestBuilder.headers(headerBuilder.build());
        // A new client is built on every call, so the timeout fields are read at call time and a
        // later setter change affects only later requests.
        if(!(this.connectTimeout == 0)){
            client.setConnectTimeout(connectTimeout, TimeUnit.MILLISECONDS);
        }
        if(!(this.readTimeout == 0)){
            client.setReadTimeout(readTimeout, TimeUnit.MILLISECONDS);
        }
        final int fRequestCode = requestCode;
        Call call = client.newCall(requestBuilder.build());
        call.enqueue(new Callback() {
            // The Handler is bound to the Context's main looper, so posting to it moves delivery
            // from OkHttp's worker thread to the UI thread; a null listener drops the outcome.
            private Handler handler = new Handler(context.getMainLooper());
            @Override
            public void onFailure(final Request request, final IOException e) {
                handler.post(new Runnable() {
                    public void run() {
                        if(listener != null) {
                            listener.onFault(fRequestCode, request, e);
                        }
                    }
                });
            }

            @Override
            public void onResponse(final Response response) throws IOException {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if(listener != null) {
                            listener.onResult(fRequestCode, response);
                        }
                    }
                });
            }
        });
    }
    /**
     * Unlike the GET variant, params is iterated without a null check, so a map is required. Each
     * entry becomes a field of the form body, and an empty map sends an empty form; headerKeyValue
     * stays optional.
     */
    public void requestPostData(final Context context, final String url, final int requestCode, Map<String,String> params, final GPOkHttpListener listener, Map<String, String> headerKeyValue){
        OkHttpClient client = new OkHttpClient();
        FormEncodingBuilder fb = new FormEncodingBuilder();
        Iterator iterator = params.keySet().iterator();
        while (iterator.hasNext()){
            String key = (String) iterator.next();
            String value = (String) params.get(key);
            fb.add(key,value);
        }
        Headers.Builder headerBuilder = new Headers.Builder();
        if(headerKeyValue != null){
            iterator = headerKeyValue.keySet().iterator();
            while (iterator.hasNext()){
                String key = (String) iterator.next();
                String value = (String) headerKeyValue.get(key);
                headerBuilder.add(key,value);
            }
        }
        Request.Builder requestBuilder = new Request.Builder().url(url);
        requestBuilder.post(fb.build());
        requestBuilder.headers(headerBuilder.build());
        if(!(this.connectTimeout == 0)){
            client.setConnectTimeout(connectTimeout, TimeUnit.MILLISECONDS);
        }
        if(!(this.readTimeout == 0)){
            client.setReadTimeout(readTimeout, TimeUnit.MILLISECONDS);
        }

        final int fRequestCode = requestCode;
        Call call = client.newCall(requestBuilder.build());
        // Delivery works as in requestGetData: both callbacks post to a main-looper Handler, so
        // the listener never runs on OkHttp's thread.
        call.enqueue(new Callback() {
            private Handler handler = new Handler(context.getMainLooper());
            @Override
            public void onFailure(final Request request, final IOException e) {
                handler.post(new Runnable() {
                    public void run() {
                        if(listener != null) {
                            listener.onFault(fRequestCode, request, e);
                        }
                    }
                });
            }

            @Override
            public void onResponse(final Response response) throws IOException {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if(listener != null) {
                            listener.onResult(fRequestCode, response);
                        }
                    }
                });
            }
        });
    }

    /**
     * Milliseconds; passing 0 restores OkHttp's default for requests made afterwards.
     */
    public void setConnectionTimeOut(int connectTimeout){
        this.connectTimeout = connectTimeout;
    }
    public void setReadTimeout(int readTimeout){
        this.readTimeout = readTimeout;
    }
}
