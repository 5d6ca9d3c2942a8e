/*
 * A shared Volley front end: one RequestQueue is made from the first Context, and requests are
 * wrapped in the GPVolley request classes, which read this manager's encodingType when parsing.
 * Every result goes to a GPVolleyListener together with the caller's requestCode. An optional
 * ProgressBar is shown when a request is queued and hidden when its response or error arrives. The
 * timeout is read when each request is built, and the encoding when its response is parsed.
 */
package com.selviza.framework.manager;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.RequestFuture;
import com.android.volley.toolbox.Volley;
import com.selviza.framework.SelviZa;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class GPVolleyManager {

    public interface GPVolleyListener {
        void onSuccessJson(Context context, int requestCode, JSONObject message);
        void onSuccess(Context context, int requestCode, String message);
        void onError(Context context, int requestCode, VolleyError error);
    }

    protected static volatile GPVolleyManager instance;
    protected RequestFuture<JSONObject> future = RequestFuture.newFuture();
    protected RequestQueue queue;
    protected Context context;
    /**
     * One bar serves all requests, so it is hidden as soon as any request finishes, even if others
     * are still pending.
     */
    protected ProgressBar progressBar;
    /**
     * The first attempt's timeout in milliseconds; with the retry policy used below, the single
     * retry waits twice as long.
     */
    protected int DEFAULT_TIMEOUT_MS = 2500;
    /**
     * The charset the request classes decode bodies with; null makes them use Volley's own
     * header-based decoding.
     */
    protected String encodingType = "UTF-8";

    protected GPVolleyManager(Context context) {
        this.context = context;
        queue = Volley.newRequestQueue(context);
    }

    public static GPVolleyManager sharedManager(Context context){
        if(!SelviZa.getAuthorized())
            return null;
        if(instance == null) {
            instance = new GPVolleyManager(context);
        }
        return instance;
    }

    /**
     * The same map becomes the JSON body and is also passed to GPVolleyJsonRequest as its params.
     * A queue from Volley.newRequestQueue delivers the listener calls on the main thread.
     */
    public void JsonRequest(int method, final String url, final int requestCode, Map<String, String> postParam, final GPVolleyListener listener, final Map<String, String> headers) {
        if(progressBar != null)
            progressBar.setVisibility(View.VISIBLE);
        JSONObject forRequest = new JSONObject(postParam);
        GPVolleyJsonRequest request = new GPVolleyJsonRequest(this, method, url, forRequest,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        if(progressBar != null)
                            progressBar.setVisibility(View.GONE);
                        if(listener != null) {
                            listener.onSuccessJson(context, requestCode, response);

                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if(progressBar != null)
                    progressBar.setVisibility(View.GONE);
                if(listener != null) {
                    listener.onError(context, requestCode, error);
                }
            }
        }, headers, postParam);
        // One retry with backoff 1.0: the first attempt times out after DEFAULT_TIMEOUT_MS, for
        // example 2500 ms, and the retry after 2500 + 2500 × 1.0 = 5000 ms.
        request.setRetryPolicy(new DefaultRetryPolicy(DEFAULT_TIMEOUT_MS, 1, 1.0f));
        queue.add(request);
    }

    /**
     * Sends the given JSONObject as the body unchanged; only the headers map overrides defaults.
     */
    public void JsonRequest(int method, final String url, final int requestCode, JSONObject postParam, final GPVolleyListener listener, final Map<String, String> headers) {
        if(progressBar != null)
            progressBar.setVisibility(View.VISIBLE);
        final JSONObject forPost = postParam;
        GPVolleyJsonHeaderRequest request = new GPVolleyJsonHeaderRequest(this, method, url, forPost,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        if(progressBar != null)
                            progressBar.setVisibility(View.GONE);
                        if(listener != null) {
                            listener.onSuccessJson(context, requestCode, response);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if(progressBar != null)
                    progressBar.setVisibility(View.GONE);
                if(listener != null) {
                    listener.onError(context, requestCode, error);
                }
            }
        }, headers);
        request.setRetryPolicy(new DefaultRetryPolicy(DEFAULT_TIMEOUT_MS, 1, 1.0f));
        queue.add(request);
    }

    public void StringRequest(int method, final String url, final int requestCode, final Map<String, String> postParam, final GPVolleyListener listener, final Map<String, String> headers) throws UnsupportedEncodingException{
        if(progressBar != null)
            progressBar.setVisibility(View.VISIBLE);

        // For GET with params, keys are appended raw and values URL-encoded as UTF-8, joined with
        // "&", and the last character is trimmed. {q="a b", n="1"} gives url?q=a+b&n=1 in the
        // map's order, and an empty map leaves url unchanged because the trim removes the lone
        // "?". Other methods keep url and send postParam through getParams.
        String encodedUrl = url;
        if(method == Request.Method.GET && postParam != null) {
            encodedUrl += "?";
            Iterator it = postParam.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry pairs = (Map.Entry) it.next();
                encodedUrl += pairs.getKey() + "=" + URLEncoder.encode((String) pairs.getValue(), "UTF-8") + "&";
            }
            encodedUrl = encodedUrl.substring(0, encodedUrl.length() - 1);
        }

        GPVolleyStringRequest request = new GPVolleyStringRequest(this, method, encodedUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        if(progressBar != null)
                            progressBar.setVisibility(View.GONE);

                        if(listener != null) {
                            listener.onSuccess(context, requestCode, response);
                        }
                    }

                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if(progressBar != null)
                    progressBar.setVisibility(View.GONE);
                if(listener != null) {
                    listener.onError(context, requestCode, error);
                }
            }
        }, postParam, headers);
        request.setRetryPolicy(new DefaultRetryPolicy(DEFAULT_TIMEOUT_MS, 1, 1.0f));
        queue.add(request);
    }

    public void setEncodingType(String encodingType) { this.encodingType = encodingType; }

    public void setProgressBar(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    /**
     * Affects only requests created afterwards, since each retry policy copies the value when it
     * is built.
     */
    public void setTimeoutMS(int millisecond) {
        DEFAULT_TIMEOUT_MS = millisecond;
    }

}
