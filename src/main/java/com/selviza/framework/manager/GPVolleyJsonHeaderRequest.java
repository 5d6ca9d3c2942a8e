/*
 * A Volley JSON object request whose headers come from a map supplied by the caller, and whose
 * response body is decoded with the owning GPVolleyManager's encodingType before it is parsed as
 * JSON. The JSONObject overload of GPVolleyManager.JsonRequest creates it and passes the caller's
 * JSON body straight through.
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

final class GPVolleyJsonHeaderRequest extends com.android.volley.toolbox.JsonObjectRequest {

    private GPVolleyManager manager;
    private final Map headers;

    GPVolleyJsonHeaderRequest(GPVolleyManager manager, int method, String url, JSONObject jsonRequest, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener, Map headers) {
        super(method, url, jsonRequest, listener, errorListener);
        this.manager = manager;
        this.headers = headers;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // A non-null map replaces Volley's default headers entirely instead of being merged with
        // them.
        if(headers != null)
            return headers;
        return super.getHeaders();
    }


    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        return super.getParams();
    }

    @Override
    protected com.android.volley.Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        // encodingType is read when the response arrives, so calling setEncodingType also affects
        // requests already in flight. A null encoding, an unknown charset name, or a body that is
        // not a JSON object falls back to the stock JsonObjectRequest parsing, after the stack
        // trace is printed.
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
