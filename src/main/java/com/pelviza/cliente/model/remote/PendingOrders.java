/*
 * Loads the client's pending orders from the server and cancels a single order. Both operations
 * follow the same order of steps: get a bearer token from TokenRequester with the first stored
 * Client's email and uid, then, inside the success callback, build the version and authorization
 * headers and queue a Volley request. Results reach PendingPresenterContract in one of these ways:
 * a non-empty list or an empty-list signal when loading, the caller's list position after a
 * successful cancel, or onFailure or onError for token and HTTP problems.
 */
package com.pelviza.cliente.model.remote;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.pelviza.cliente.contract.PendingContract.PendingModel;
import com.pelviza.cliente.contract.PendingContract.PendingPresenterContract;
import com.pelviza.cliente.contract.message.MessagePresenterContract;
import com.pelviza.cliente.model.entities.Client;
import com.pelviza.cliente.model.entities.Pending;
import com.pelviza.cliente.model.entities.PendingList;
import com.pelviza.cliente.model.entities.Update;
import com.pelviza.cliente.utilities.App;
import com.pelviza.cliente.utilities.Constant;
import com.pelviza.cliente.utilities.GsonRequest;
import com.pelviza.cliente.utilities.TokenRequester;
import com.orm.query.Select;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the Context used by both token requests and the shared request queue.
 */
public final class PendingOrders implements PendingModel {
    final Context context;
    private TokenRequester tokenHelper = new TokenRequester();

    public PendingOrders(Context context) {
        this.context = context;
    }

    @Override
    public void doPendingOrders(final PendingPresenterContract presenter) {

        // The email and uid come from two queries, and both read the first Client row.
        tokenHelper.requestToken(Select.from(Client.class).first().getEmail(),
                Select.from(Client.class).first().getUid(),
                context, new MessagePresenterContract() {
            @Override
            public void onSuccess(String token) {
                Map<String, String> params = new HashMap<>();
                params.put("X-Api-Version", "2");
                params.put("Authorization", "bearer " + token);
                RequestQueue requestQueue = App.getRequestQueue(context);

                // The GET goes to the CLIENTE() base plus the client id plus "/orderlist2". The
                // client id is read from the database when the token arrives, not when
                // doPendingOrders is called. For example, client 42 gives "<base>42/orderlist2".
                GsonRequest<PendingList> gsonRequest = new GsonRequest<>(
                        Request.Method.GET,
                        Constant.CLIENTE() + Select.from(Client.class).first().getIdClient() + "/orderlist2",
                        PendingList.class, params, null, null,
                        new Listener<PendingList>() {
                            @Override
                            public void onResponse(PendingList response) {

                                // An empty list goes to onEmptyList instead of onPendingLoaded, so
                                // onPendingLoaded is only called with at least one order.
                                if (response.getPendingList().isEmpty())
                                    presenter.onEmptyList();
                                else
                                    presenter.onPendingLoaded(response.getPendingList());
                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // Any Volley failure becomes the same generic message, and the response
                        // body is ignored.
                        presenter.onError("Ocurrio un error inesperado, vuelve a intentarlo");
                    }
                });

                requestQueue.add(gsonRequest);
            }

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

    /**
     * position is not sent to the server. It is only handed back through onOrderCancelled.
     */
    @Override
    public void cancelOrder(final Pending pending, final int position, final PendingPresenterContract presenter) {

        // The cancel follows the same token-then-request order as loading, with its own token
        // request.
        tokenHelper.requestToken(Select.from(Client.class).first().getEmail(),
                Select.from(Client.class).first().getUid(),
                context, new MessagePresenterContract() {
            @Override
            public void onSuccess(String token) {
                Map<String, String> params = new HashMap<>();
                params.put("X-Api-Version", "2");
                params.put("Authorization", "bearer " + token);

                JSONObject requestBody = new JSONObject();
                try {
                    // The status-change body sets id_status to 5 and sends points, latitude and
                    // longitude as zero. The branch id and Firebase token come from the pending
                    // order being cancelled.
                    requestBody.put("id_status", 5);
                    requestBody.put("points", 0);
                    requestBody.put("latitude", 0);
                    requestBody.put("longitude", 0);
                    requestBody.put("id_branch", pending.getBranchId());
                    requestBody.put("firebase_token", pending.getFirebaseToken());

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                RequestQueue requestQueue2 = App.getRequestQueue(context);
                // The PUT goes to the ORDER() base plus the order id plus "/status". For example,
                // order 87 gives "<base>87/status".
                GsonRequest<Update> gsonPostRequest = new GsonRequest<>(
                        Request.Method.PUT,
                        Constant.ORDER() + pending.getIdOrder() + "/status",
                        Update.class, params, null, requestBody,
                        new Listener<Update>() {
                            @Override
                            public void onResponse(Update response) {

                                // A response with updated false reaches onError with the server's message.
                                if (response.isUpdated()) {
                                    presenter.onOrderCancelled(position);
                                } else presenter.onError(response.getMessage());
                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        presenter.onError("Ocurrio un error inesperado, vuelve a intentarlo");
                    }
                });

                // The initial timeout is 0 ms, with the default retry count and backoff
                // multiplier. When the queue uses Volley's HurlStack, this value becomes the
                // HttpURLConnection timeout, where 0 means no time limit, so a slow cancel is not
                // cut off by the usual timeout.
                gsonPostRequest.setRetryPolicy(new DefaultRetryPolicy(
                        0,
                        DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

                requestQueue2.add(gsonPostRequest);
            }

            // Token failures and token errors reach the presenter's matching callbacks, with the
            // helper's message passed on unchanged.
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
