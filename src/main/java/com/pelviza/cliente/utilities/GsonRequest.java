/*
 * A Volley request that sends optional headers, form params or a JSON body, and delivers the reply
 * parsed by Gson into the given class. Volley calls the header and body getters while sending and
 * parseNetworkResponse on its worker thread. deliverResponse then hands the parsed object to the
 * listener, while parse failures go to the error listener instead.
 */
package com.pelviza.cliente.utilities;

import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.json.JSONObject;

public final class GsonRequest<T> extends Request<T> {
    private final Gson gson = new Gson();
    private final Class<T> type;
    private final Map<String, String> headers;
    private final Map<String, String> params;
    private final Response.Listener<T> listener;

    private final JSONObject body;

    public GsonRequest(int method, String url, Class<T> type, Map<String, String> headers, Map<String, String> params, JSONObject body,
                       Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.type = type;
        this.headers = headers;
        this.params = params;

        this.body = body;

        this.listener = listener;
    }

    @Override
    protected final Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            // The charset comes from the Content-Type response header and the cache entry from the
            // response headers. Bad JSON or an unknown charset yields a ParseError, which reaches
            // the ErrorListener rather than the Listener.
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            return Response.success(
                    gson.fromJson(json, type),
                    HttpHeaderParser.parseCacheHeaders(response)
            );
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (JsonSyntaxException e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected final void deliverResponse(T response) {
        listener.onResponse(response);
    }

    @Override
    public final Map<String, String> getHeaders() throws AuthFailureError {
        if (Constant.LOGGING_ENABLED && headers != null) Log.i("json-headers", headers.toString());
        return headers != null ? headers : super.getHeaders();
    }

    @Override
    public final Map<String, String> getParams() throws AuthFailureError {
        // Volley turns these params into a form body only through the default getBody, so they are
        // ignored whenever a JSON body is set.
        return params != null ? params : super.getParams();
    }

    @Override
    public final String getBodyContentType() {
        // With no JSON body this returns null, so callers sending form params, such as
        // TokenRequester, put Content-Type in their own headers.
        return body != null ? "application/json; charset=UTF-8" : null;
    }

    @Override
    public final byte[] getBody() throws AuthFailureError {
        if (Constant.LOGGING_ENABLED && body != null) Log.i("json", body.toString());
        return body != null ? body.toString().getBytes() : super.getBody();
    }
}
