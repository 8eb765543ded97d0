/*
 * Requests an access token with a password grant and reports the outcome to a presenter. It checks
 * connectivity first, then queues a form-encoded POST on the shared Volley queue to
 * Constant.TOKEN(). The reply is parsed into Token, and only its access token is passed on.
 */
package com.pelviza.cliente.utilities;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.pelviza.cliente.contract.message.MessagePresenterContract;
import com.pelviza.cliente.model.entities.Token;

import java.util.HashMap;
import java.util.Map;

public final class TokenRequester {

    public final void requestToken(String username, String password, Context context, final MessagePresenterContract presenter) {

        // With no network, nothing is queued and onFailure is used; onError is kept for failures
        // after sending.
        if (!Validator.isNetworkAvailable(context)) {
            presenter.onFailure("La red no esta disponible. Conéctese y vuelva a intentarlo.");
            return;
        }

        Map<String, String> headers = new HashMap<>();

        headers.put("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");

        // Credentials are sent as upper-case SHA-1 hex digests
        Map<String, String> params = new HashMap<>();
        params.put("username", Validator.sha1Hex(username).toUpperCase());
        params.put("password", Validator.sha1Hex(password).toUpperCase());
        params.put("grant_type", "password");

        // With no JSON body, Volley encodes params as the form body. Any VolleyError, including a
        // reply Gson cannot parse into Token, ends in the same onError message.
        App.getRequestQueue(context).add(new GsonRequest<>(
                Request.Method.POST,
                Constant.TOKEN(),
                Token.class,
                headers,
                params,
                null,
                new Response.Listener<Token>() {
                    @Override
                    public final void onResponse(Token token) {
                        presenter.onSuccess(token.getAccessToken());
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public final void onErrorResponse(VolleyError error) {
                        presenter.onError("Ocurrio un error inesperado, Vuelve a intentarlo.");
                    }
                }
        ));
    }
}
