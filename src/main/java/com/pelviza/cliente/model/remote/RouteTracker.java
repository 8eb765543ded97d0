/*
 * Gives a route screen travel information and the driver's latest position for an order.
 * doLoadTravelInfo asks the Google Maps Distance Matrix web service for the distance and
 * traffic-aware duration between the route's current coordinates and the order's destination, with
 * no token involved. doUpdateRouteInfo gets a bearer token, fetches the order's GPS data from the
 * server, and copies name, angle, position and photo onto the Route row stored on the device for
 * that order. It then saves the row and passes it to the presenter. That row must already exist,
 * since PlaceOrder saves it when an order is registered.
 */
package com.pelviza.cliente.model.remote;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.pelviza.cliente.contract.RouteSelectionContract.RouteSelectionModel;
import com.pelviza.cliente.contract.RouteSelectionContract.RouteSelectionPresenterContract;
import com.pelviza.cliente.contract.message.MessagePresenterContract;
import com.pelviza.cliente.model.entities.Client;
import com.pelviza.cliente.model.entities.Route;
import com.pelviza.cliente.utilities.App;
import com.pelviza.cliente.utilities.Constant;
import com.pelviza.cliente.utilities.GoogleMapsApi;
import com.pelviza.cliente.utilities.GsonRequest;
import com.pelviza.cliente.utilities.TokenRequester;
import com.orm.query.Condition;
import com.orm.query.Select;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the Context used for the token request and the shared request queue.
 */
public final class RouteTracker implements RouteSelectionModel {
    Context context;
    private TokenRequester tokenHelper = new TokenRequester();

    public RouteTracker(Context context) {
        this.context = context;
    }

    /**
     * The URL takes the route's latitude and longitude as origin and the order's latitude and
     * longitude as destination. departure_time=now with traffic_model=best_guess makes the service
     * include duration_in_traffic, which is read below.
     */
    @Override
    public void doLoadTravelInfo(Route route, final RouteSelectionPresenterContract presenter) {
        // Get info Maps
        String urlRoute = GoogleMapsApi.base() + "maps/api/distancematrix/json?origins="
                + route.getLatitude() + "," + route.getLongitude() + "&destinations="
                + route.getLatitudeOrder() + "," + route.getLongitudeOrder()+
                "&traffic_model=best_guess&departure_time=now&key="+
                "YOUR_GOOGLE_MAPS_API_KEY";
        // This is a plain JsonObjectRequest on the shared queue, with no version or bearer
        // headers, because the call goes to the Maps service and not the order API.
        App.getRequestQueue(context).add(
                new JsonObjectRequest(
                        Request.Method.GET,
                        urlRoute,
                        null,
                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {
                                try {
                                    // Reads the first element of the first row, which is the
                                    // single origin and destination pair. For example, distance
                                    // text "5.2 km" and duration "18 mins" reach the presenter as
                                    // "5.2 km - 18 mins".
                                    JSONArray elementJSONArray = response.getJSONArray("rows").getJSONObject(0).getJSONArray("elements");
                                    String distance = elementJSONArray.getJSONObject(0).getJSONObject("distance").getString("text");
                                    String duration = elementJSONArray.getJSONObject(0).getJSONObject("duration_in_traffic").getString("text");
                                    presenter.onRouteInfoLoaded(distance+" - "+duration);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError e) {

                            }
                        }));
    }

    @Override
    public void doUpdateRouteInfo(final Integer orderId, final RouteSelectionPresenterContract presenter) {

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

                // The GET goes to the ORDER() base plus orderId plus "/gps". The parsed Route is
                // only a source of values and is never saved itself.
                GsonRequest<Route> updateRouteRequest = new GsonRequest<>(
                        Request.Method.GET,
                        Constant.ORDER()+String.valueOf(orderId)+"/gps",
                        Route.class, params, null, null, new Listener<Route>() {
                    @Override
                    public void onResponse(Route routenew) {

                        // The stored row is looked up by order_id when the response arrives. Only
                        // name, angle, latitude, longitude and photo URL are overwritten, so the
                        // destination saved with the order stays as it was.
                        Route routeSaved = Select.from(Route.class).where(Condition.prop("order_id").eq(orderId)).first();
                        routeSaved.setName(routenew.getName());
                        routeSaved.setAngle(routenew.getAngle());
                        routeSaved.setLatitude(routenew.getLatitude());
                        routeSaved.setLongitude(routenew.getLongitude());
                        routeSaved.setUrlPhoto(routenew.getUrlPhoto());
                        routeSaved.save();
                        // The presenter receives the stored row after saving, not the parsed
                        // response, so it sees the destination and the new driver position
                        // together.
                        presenter.onRouteUpdated(routeSaved);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {

                    }
                });
                requestQueue.add(updateRouteRequest);
            }

            @Override
            public void onFailure(String message) {

            }

            @Override
            public void onError(String message) {

            }
        });
    }
}
