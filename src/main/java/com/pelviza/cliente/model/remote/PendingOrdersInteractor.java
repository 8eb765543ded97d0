/*
 * Fetches the stored client's orders filtered by a status value, for the pending orders screen. It
 * first requests an access token with the stored Client's email and uid. It then posts a JSON
 * filter to the client's order list endpoint with that token in the headers. The callback receives
 * the orders, an empty state, or a message or error.
 */
package com.pelviza.cliente.model.remote;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.pelviza.cliente.contract.message.MessagePresenterContract;
import com.pelviza.cliente.contract.PendingOrdersContract;
import com.pelviza.cliente.model.entities.Client;
import com.pelviza.cliente.model.entities.PendingList;
import com.pelviza.cliente.utilities.App;
import com.pelviza.cliente.utilities.Constant;
import com.pelviza.cliente.utilities.GsonRequest;
import com.pelviza.cliente.utilities.TokenRequester;
import com.orm.query.Select;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class PendingOrdersInteractor implements PendingOrdersContract.Model {
    private TokenRequester authRequester;
    final Context context;

    public PendingOrdersInteractor(Context context) {
        this.authRequester = new TokenRequester();
        this.context = context;
   }

    @Override
    public final void loadPendingOrders(final PendingOrdersContract.Callback callback) {
        // A Client row must be in local storage. It is read here for the token and again for the
        // id in the URL.
        authRequester.requestToken(
                Select.from(Client.class).first().getEmail(),
                Select.from(Client.class).first().getUid(),
                context,
                new MessagePresenterContract() {
                    @Override
                    public final void onSuccess(String token) {
                        Map<String, String> headers = new HashMap<>();
                        headers.put("X-Api-Version", "2");
                        headers.put("Authorization", "bearer " + token);

                        // The body is {"id_status":3}. A JSONException here is only printed, and
                        // the request still goes out.
                        JSONObject object = new JSONObject();
                        try {
                            object.put("id_status",3);
                        }catch (JSONException e) {
                            e.printStackTrace();
                        }

                        App.getRequestQueue(context).add(
                                new GsonRequest<>(
                                        Request.Method.POST,
                                        Constant.CLIENTE() + Select.from(Client.class).first().getIdClient() + "/orderlistfilter2",
                                        PendingList.class,
                                        headers,
                                        null,
                                        object,
                                        pendingList -> {
                                            // An empty list goes to showEmpty and a non-empty one
                                            // goes to showOrders.
                                            if (pendingList.getPendingList().size() == 0) {
                                                callback.showEmpty();
                                            }
                                            else {
                                                callback.showOrders(pendingList.getPendingList());
                                            }
                                        },
                                        error -> callback.showError("Ocurrio un error inesperado, vuelve a intentarlo")));
                    }

                    // Token failures and token errors reach the callback as showMessage and
                    // showError, and no HTTP request is made in either case.
                    @Override
                    public final void onFailure(String message) {
                        callback.showMessage(message);
                    }

                    @Override
                    public final void onError(String message) {
                        callback.showError(message);
                    }
        });
    }
}
