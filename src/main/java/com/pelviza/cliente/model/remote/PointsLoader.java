/*
 * Fetches the client's points from the server. A bearer token is requested with the first stored
 * Client's email and uid; on success, a GET for that client's points is queued on the shared
 * Volley queue. The presenter only learns the result through onPointsLoaded or onPointsError, so
 * it cannot tell a token problem from an HTTP error.
 */
package com.pelviza.cliente.model.remote;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.pelviza.cliente.contract.CounterContract.CounterModel;
import com.pelviza.cliente.contract.CounterContract.CounterPresenterContract;
import com.pelviza.cliente.contract.message.MessagePresenterContract;
import com.pelviza.cliente.model.entities.Client;
import com.pelviza.cliente.model.entities.Point;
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
public final class PointsLoader implements CounterModel {
    Context context;
    private TokenRequester tokenHelper = new TokenRequester();
    public PointsLoader(Context context) {
        this.context = context;
    }

    @Override
    public void doLoadPoints(final CounterPresenterContract presenter) {

        // The email and uid come from two queries that both read the first Client row.
        tokenHelper.requestToken(Select.from(Client.class).first().getEmail(),
                Select.from(Client.class).first().getUid(),
                context, new MessagePresenterContract() {
            @Override
            public void onSuccess(String token) {
                Map<String, String> params = new HashMap<>();
                params.put("X-Api-Version", "2");
                params.put("Authorization", "bearer " + token);
                RequestQueue requestQueue = App.getRequestQueue(context);

                // The GET goes to the CLIENTE() base plus the client id plus "/points", with the
                // id read when the token arrives. For example, client 42 gives "<base>42/points".
                GsonRequest<Point> gsonRequest = new GsonRequest<>(
                        Request.Method.GET,
                        Constant.CLIENTE() + Select.from(Client.class).first().getIdClient() + "/points",
                        Point.class, params, null, null,
                        new Listener<Point>() {
                            @Override
                            public void onResponse(Point response) {

                                // Only the points value of the Point response is passed on; its
                                // other fields are not read here.
                                presenter.onPointsLoaded(response.getPoints());
                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        presenter.onPointsError();
                    }
                });

                requestQueue.add(gsonRequest);
            }

            // Token failures and errors, like HTTP errors, reach onPointsError.
            @Override
            public void onFailure(String message) {
                presenter.onPointsError();
            }

            @Override
            public void onError(String message) {
                presenter.onPointsError();
            }
        });
    }
}
