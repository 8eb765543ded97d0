/*
 * Loads the promotions of one branch. An empty branchId ends the call at once with
 * onEmptyPromotions and no token request. Otherwise a bearer token is requested with the first
 * stored Client's email and uid, and on success a GET for the branch's promotions is queued on the
 * shared Volley queue. An empty list also maps to onEmptyPromotions, so the presenter gets the
 * same signal whether no branch was chosen or the branch has none.
 */
package com.pelviza.cliente.model.remote;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.pelviza.cliente.contract.promotion.PromotionModel;
import com.pelviza.cliente.contract.promotion.PromotionPresenterContract;
import com.pelviza.cliente.contract.message.MessagePresenterContract;
import com.pelviza.cliente.model.entities.Client;
import com.pelviza.cliente.model.entities.Promotions;
import com.pelviza.cliente.utilities.App;
import com.pelviza.cliente.utilities.Constant;
import com.pelviza.cliente.utilities.GsonRequest;
import com.pelviza.cliente.utilities.TokenRequester;
import com.orm.query.Select;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the Context used for the token request and the shared request queue.
 */
public final class PromotionLoader implements PromotionModel {
    final Context context;
    private TokenRequester tokenHelper = new TokenRequester();

    public PromotionLoader(Context context) {
        this.context = context;
    }

    @Override
    public void doLoadPromotionsByStore(final String branchId, final PromotionPresenterContract presenter) {

        // This check runs before any token or network work, so the empty-branch path answers
        // synchronously.
        if(branchId.isEmpty()){
            presenter.onEmptyPromotions();
            return;
        }

        tokenHelper.requestToken(Select.from(Client.class).first().getEmail(),
                Select.from(Client.class).first().getUid(),
                context, new MessagePresenterContract() {
            @Override
            public void onSuccess(String token) {

                Map<String, String> params = new HashMap<>();
                params.put("X-Api-Version", "2");
                params.put("Authorization", "bearer " + token);
                RequestQueue requestQueue = App.getRequestQueue(context);

                // The GET goes to the LOCAL() base plus branchId plus "/promotion". For example,
                // branch "7" gives "<base>7/promotion".
                GsonRequest<Promotions> promotionsRequest = new GsonRequest<>(
                        Request.Method.GET,
                        Constant.LOCAL() + branchId + "/promotion",
                        Promotions.class, params, null, null,
                        new Listener<Promotions>() {
                            @Override
                            public void onResponse(Promotions response) {

                                // A list of size 0 goes to onEmptyPromotions, so
                                // onPromotionsLoaded only receives at least one promotion.
                                if (response.getPromotions().size()==0)
                                    presenter.onEmptyPromotions();
                                else
                                    presenter.onPromotionsLoaded(response.getPromotions());
                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // The Volley error is logged under the "promotions" tag before the
                        // generic message is shown.
                        Log.d("promotions", String.valueOf(volleyError));
                        presenter.onError("Ocurrio un error inesperado, vuelve a intentarlo");
                    }
                });
                requestQueue.add(promotionsRequest);
            }

            // Token failures and token errors reach the presenter's matching callbacks, with the
            // helper's message unchanged.
            @Override
            public void onFailure(String message) {
                presenter.onFailure(message);
            }

            @Override
            public void onError(String message) {
                presenter.onError(message);
            }
        });
    }
}
