/*
 * A Volley string request that carries form params and headers supplied by the caller, and decodes
 * the response body with the owning GPVolleyManager's encodingType. GPVolleyManager.StringRequest
 * creates it, and for GET the parameters have already been added to the URL there as well.
 */
package com.selviza.framework.manager;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;
import java.util.Map;

final class GPVolleyStringRequest extends com.android.volley.toolbox.StringRequest {

    private GPVolleyManager manager;
    private final Map params;
    private final  Map headers;

    GPVolleyStringRequest(GPVolleyManager manager, int method, String url, Response.Listener<String> listener,
                          Response.ErrorListener errorListener, Map params, Map headers) {
        super(method, url, listener, errorListener);
        this.manager = manager;
        this.params = params;
        this.headers = headers;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // A non-null map replaces Volley's default headers rather than being merged with them.
        if(headers != null)
            return headers;
        return super.getHeaders();
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        // A null map falls back to Volley's default parameters.
        if(params != null) {
            return params;
        }
        return super.getParams();
    }

    @Override
    protected com.android.volley.Response<String> parseNetworkResponse(NetworkResponse response) {
        // The encoding is read when the response arrives. A null encoding or an unsupported
        // charset name falls back to StringRequest's own decoding, which takes the charset from
        // the response headers.
        if(this.manager.encodingType != null) {
            try {
                String parsed = new String(response.data, this.manager.encodingType);
                return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

        }
        return super.parseNetworkResponse(response);
    }
}
