/*
 * A Volley JSON object request that takes optional header and parameter maps and decodes the
 * response body with the owning GPVolleyManager's encodingType before JSON parsing. The Map
 * overload of GPVolleyManager.JsonRequest builds it, using the same map as both the JSON body and
 * the params returned by getParams.
 */
package com.selviza.framework.manager;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

final class GPVolleyJsonRequest extends com.android.volley.toolbox.JsonObjectRequest {

    private GPVolleyManager manager;
    private final Map headers;
    private final Map params;

    GPVolleyJsonRequest(GPVolleyManager manager, int method, String url, JSONObject jsonRequest, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener, Map headers, Map params) {
        super(method, url, jsonRequest, listener, errorListener);
        this.manager = manager;
        this.headers = headers;
        this.params = params;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // A non-null map replaces Volley's default headers instead of adding to them.
        if(headers != null)
            return headers;
        return super.getHeaders();
    }


    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        // A null map keeps Volley's default parameters.
        if(params != null)
            return params;
        return super.getParams();
    }

    @Override
    protected com.android.volley.Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        // The encoding is read at response time, so a later setEncodingType also reaches requests
        // in flight. An unknown charset or a body that is not a JSON object falls back to
        // JsonObjectRequest's own parsing.
        if(this.manager.encodingType != null) {
            try {

                String parsed = new String(response.data, this.manager.encodingType);
                return Response.success(new JSONObject(parsed),
                        HttpHeaderParser.parseCacheHeaders(response));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (JSONException je) {
                je.printStackTrace();
            }
        }
        return super.parseNetworkResponse(response);
    }
}
