/*
 * Reads the delivery route saved on the device for an order, and sends a driver rating to the
 * server. Rating first asks TokenRequester for a bearer token, using the email and uid of the
 * first stored Client. Only inside the token's success callback does it build the headers and JSON
 * body and queue a PUT on the shared Volley queue from App. Every outcome goes back through the
 * RoutePresenterContract passed in: the loaded route, an accepted rating, or one of the failure or
 * error callbacks.
 */
package com.pelviza.cliente.model.remote;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.pelviza.cliente.contract.RouteContract.RouteModel;
import com.pelviza.cliente.contract.RouteContract.RoutePresenterContract;
import com.pelviza.cliente.contract.message.MessagePresenterContract;
import com.pelviza.cliente.model.entities.Client;
import com.pelviza.cliente.model.entities.Insert;
import com.pelviza.cliente.model.entities.Route;
import com.pelviza.cliente.utilities.App;
import com.pelviza.cliente.utilities.Constant;
import com.pelviza.cliente.utilities.GsonRequest;
import com.pelviza.cliente.utilities.TokenRequester;
import com.orm.query.Condition;
import com.orm.query.Select;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the Context that both the token request and App.getRequestQueue need. Each instance
 * creates its own TokenRequester.
 */
public final class OrderRating implements RouteModel {
    final Context context;
    private TokenRequester tokenHelper = new TokenRequester();

    public OrderRating(Context context) {
        this.context = context;
    }

    @Override
    public void doLoadRouteMap(final Integer orderId, final RoutePresenterContract presenter) {

        // This is a local Sugar query with no network call, and it answers synchronously. first()
        // takes only the first row whose order_id matches, and the presenter gets its result
        // unchanged, even when no row matches.
        Route route = Select.from(Route.class).where(Condition.prop("order_id").eq(orderId)).first();
        presenter.onRouteLoaded(route);
    }

    @Override
    public void doRateDriver(final Integer idEmployee, final Integer rate, final String valorationOp, final String otherValoration, final RoutePresenterContract presenter) {

        // Two separate queries read the Client table, one for the email and one for the uid. Both
        // take the first row, so only the first stored client is used.
        tokenHelper.requestToken(Select.from(Client.class).first().getEmail(),
                Select.from(Client.class).first().getUid(),
                context, new MessagePresenterContract() {
            @Override
            public void onSuccess(String token) {
                // The API headers are version 2 and the token as a bearer credential. They are
                // built only once the token has arrived.
                Map<String, String> params = new HashMap<>();
                params.put("X-Api-Version", "2");
                params.put("Authorization", "bearer " + token);

                JSONObject requestBody = new JSONObject();
                try {
                    requestBody.put("rate", rate);
                    // A rate of 4 or more always sends a fixed text and ignores the chosen option.
                    // Below 4, the option is sent as it is, except "Otros", which gets the free
                    // text appended with no separator. For example, rate 2 with option "Otros" and
                    // text "tarde" sends "Otrostarde", while rate 5 with the same input sends the
                    // fixed text.
                    String comment = (rate >= 4) ? "SIN COMENTARIOS" : valorationOp.equals("Otros") ? "Otros" + otherValoration : valorationOp;
                    requestBody.put("observation", comment);

                    RequestQueue requestQueue2 = App.getRequestQueue(context);
                    // The PUT goes to the EMPLOYEE() base plus the employee id plus "/rate". For
                    // example, employee 12 gives "<base>12/rate".
                    GsonRequest<Insert> gsonPostRequest = new GsonRequest<>(
                            Request.Method.PUT,
                            Constant.EMPLOYEE()+String.valueOf(idEmployee)+"/rate",
                            Insert.class, params, null, requestBody,
                            new Listener<Insert>() {
                                @Override
                                public void onResponse(Insert response) {

                                    // A response with inserted false reaches onError with the server's message.
                                    if (response.isInserted()) {
                                        presenter.onDriverRated();
                                    } else presenter.onError(response.getMessage());

                                }
                            }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError volleyError) {
                            // Every Volley failure, whether from the network or an HTTP status,
                            // becomes the same generic message. The server's body is not read.
                            presenter.onError("Ocurrio un error inesperado, vuelve a intentarlo");
                        }
                    });

                    // This line is reached only when the body was built without a JSONException.
                    // Nothing is sent until the request is added to the queue.
                    requestQueue2.add(gsonPostRequest);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Token failure and token error stay separate. They map to presenter.onFailure and
            // presenter.onError, and the token helper's message is passed on unchanged.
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
