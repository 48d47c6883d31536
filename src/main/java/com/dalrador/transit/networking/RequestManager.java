package com.dalrador.transit.networking;

import android.content.Context;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.Volley;
import com.dalrador.transit.R;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Sends requests to the backend at the base URL setting and parses the JSON replies with Gson.
 */
public class RequestManager {

    private final Gson gson = new Gson();
    private final RequestQueue requestQueue;
    private final String baseUrl;

    public RequestManager(Context context) {
        requestQueue = Volley.newRequestQueue(context);
        baseUrl = context.getString(R.string.base_url);
    }

    /**
     * GETs base URL + path; the reply parsed into responseClass goes to the listener on the main
     * thread, a failure to the error listener.
     */
    public <T> void getRequest(String path, Map<String, String> params, final Class<T> responseClass,
                               final Response.Listener<T> listener, Response.ErrorListener errorListener) {
        requestQueue.add(new Request<T>(Request.Method.GET, baseUrl + path, errorListener) {
            @Override
            protected Response<T> parseNetworkResponse(NetworkResponse response) {
                try {
                    String json = new String(response.data, StandardCharsets.UTF_8);
                    return Response.success(gson.fromJson(json, responseClass), HttpHeaderParser.parseCacheHeaders(response));
                } catch (JsonParseException e) {
                    return Response.error(new ParseError(e));
                }
            }

            @Override
            protected void deliverResponse(T response) {
                listener.onResponse(response);
            }
        });
    }
}
