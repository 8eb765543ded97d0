/*
 * Sends a promotion code to the server for the first stored Client and passes the parsed reply to
 * the presenter. The flow first gets a bearer token for that client, then POSTs the code as JSON
 * to the client's "/code" endpoint. Token failure, token error and network error each reach the
 * presenter through their own method.
 */
package com.pelviza.cliente.model.remote;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.pelviza.cliente.contract.codepromotion.CodePromotionModel;
import com.pelviza.cliente.contract.codepromotion.CodePromotionPresenterContract;
import com.pelviza.cliente.contract.message.MessagePresenterContract;
import com.pelviza.cliente.model.entities.Client;
import com.pelviza.cliente.model.entities.CodePromotion;
import com.pelviza.cliente.utilities.App;
import com.pelviza.cliente.utilities.Constant;
import com.pelviza.cliente.utilities.GsonRequest;
import com.pelviza.cliente.utilities.TokenRequester;
import com.orm.query.Select;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends a promotion code for the first stored Client and passes the server's CodePromotion
 * (code_message "VALID" or "ERROR") to the presenter.
 */
public final class PromotionCodeRemote implements CodePromotionModel {
    final Context context;
    /**
     * A separate token helper is kept per instance and used once for each validateCode call.
     */
    private TokenRequester tokenHelper = new TokenRequester();

    public PromotionCodeRemote(Context context) {
        this.context = context;
    }

    @Override
    public void validateCode(final String code, final CodePromotionPresenterContract presenter) {

        // Requires a stored Client. The first client is read three times in this method, once for
        // the email, once for the uid and once for the URL.
        tokenHelper.requestToken(Select.from(Client.class).first().getEmail(),
                Select.from(Client.class).first().getUid(),
                context, new MessagePresenterContract() {
            @Override
            public void onSuccess(String token) {
                Map<String, String> params = new HashMap<>();
                params.put("X-Api-Version", "2");
                params.put("Authorization", "bearer " + token);
                JSONObject body = new JSONObject();
                try {
                    body.put("code", code);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // The URL is Constant.CLIENTE() + the client's id + "/code", and the body holds
                // only "code".
                App.getRequestQueue(context).add(new GsonRequest<>(
                        Request.Method.POST,
                        Constant.CLIENTE() + Select.from(Client.class).first().getIdClient() + "/code",
                        CodePromotion.class, params, null, body,
                        new Listener<CodePromotion>() {
                            @Override
                            public void onResponse(CodePromotion response) {
                                // Every parsed reply goes to onCodeValidated, whether the code was
                                // accepted or not. Telling the two apart is left to the presenter.
                                presenter.onCodeValidated(response);
                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // HTTP or network failures use a fixed message, and token errors go to
                        // onValidationError with the helper's message.
                        presenter.onValidationError("Ocurrio un error inesperado, Vuelve a intentarlo.");
                    }
                }));
            }

            @Override
            public void onFailure(String message) {
                // Only a token failure reaches onCodeFailed.
                presenter.onCodeFailed(message);
            }

            @Override
            public void onError(String message) {
                presenter.onValidationError(message);
            }
        });
    }
}
