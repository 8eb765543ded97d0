/*
 * Checks an order, builds its JSON payload, and posts it to the server as a new order. The card
 * branch and the amount check run synchronously and can end the call early through onCardMissing
 * or onAmountError. The full body, with card payment data for card orders, is built before any
 * network call. Only after TokenRequester returns a token is the POST queued, and the returned
 * IdPedido decides which presenter callback runs. A registered order also subscribes the device to
 * a topic for its branch and saves a Route row with the delivery coordinates, which later GPS
 * updates fill in.
 */
package com.pelviza.cliente.model.remote;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.pelviza.cliente.contract.OrderContract.OrderModel;
import com.pelviza.cliente.contract.OrderContract.OrderPresenterContract;
import com.pelviza.cliente.contract.message.MessagePresenterContract;
import com.pelviza.cliente.model.entities.Card;
import com.pelviza.cliente.model.entities.Client;
import com.pelviza.cliente.model.entities.Order;
import com.pelviza.cliente.model.entities.OrderRegister;
import com.pelviza.cliente.model.entities.Products;
import com.pelviza.cliente.model.entities.Route;
import com.pelviza.cliente.utilities.App;
import com.pelviza.cliente.utilities.Constant;
import com.pelviza.cliente.utilities.GsonRequest;
import com.pelviza.cliente.utilities.TokenRequester;
import com.google.firebase.messaging.FirebaseMessaging;
import com.orm.query.Select;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the Context used for the token request and the shared request queue.
 */
public final class PlaceOrder implements OrderModel {
    Context context;
    private TokenRequester tokenHelper = new TokenRequester();
    public PlaceOrder(Context context) {
        this.context = context;
    }


    @Override
    public void placeOrder(final Order order, final OrderPresenterContract presenter) {

        // This stays null unless the order is paid by card and the object below is built. It is
        // only attached to the body on that same card path.
        JSONObject payment = null;
        if (order.getCard()==true) {

            // A card payment needs a stored Card row. Without one, the call stops here before the
            // body is built or any token is requested.
            if (Select.from(Card.class).first() == null){
                presenter.onCardMissing();
                return;
            }else{
                try {
                    // The antifraud billing data takes its address and district from the chosen
                    // favorite, uses a fixed country code, and takes name and phone from the first
                    // stored Client.
                    JSONObject billing = new JSONObject();
                        billing.put("address", order.getFavorite().getAddress());
                        billing.put("address_city", order.getFavorite().getDistrict());
                        billing.put("country_code", "PE");
                        billing.put("first_name",  Select.from(Client.class).first().getFirstName());
                        billing.put("last_name",   Select.from(Client.class).first().getLastName());
                        billing.put("phone_number",   Select.from(Client.class).first().getPhone());

                    payment  = new JSONObject();
                    // Amount is sent in minor units, rounded to whole cents. For
                    // example, a total of 25.5 is sent as 2550.
                    long amount = Math.round(order.getTotal() * 100);
                    payment.put("amount", amount);
                    payment.put("antifraud_details", billing);
                    payment.put("capture", true);
                    payment.put("currency_code", "PEN");
                    payment.put("descripcion","VENTA APP");
                    payment.put("email", Select.from(Client.class).first().getEmail());
                    payment.put("installments", "1");
                    // source_id is the id of the first stored Card; no other card is consulted.
                    payment.put("source_id",   Select.from(Card.class).first().getIdCard());

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

       // This check runs after the payment object and before anything is sent, and it applies to
       // card orders too. The pay-with amount must be at least the total: total 30.0 with pay_with
       // 20.0 stops here with onAmountError, while 30.0 and 30.0 pass.
       if (order.getPayWith() < order.getTotal()){
           presenter.onAmountError("Favor de verificar el monto a cancelar");
           return;
       }

        // Local, so an order placed before this one's token callback runs cannot replace the body
        // that the callback posts.
        final JSONObject requestBody = new JSONObject();
        try {

            requestBody.put("is_card",      order.getCard());
            requestBody.put("is_invoice",   order.getIsInvoice());
            requestBody.put("pay_with",     order.getPayWith());
            requestBody.put("change",       order.getChange());
            requestBody.put("branch_id",    order.getFavorite().getIdBranch());
            requestBody.put("client_id",    Select.from(Client.class).first().getIdClient());
            requestBody.put("favorite_id",  order.getFavorite().getIdFavorite());
            requestBody.put("middle_id",    order.getMiddleId());
            requestBody.put("status_id",    order.getStatusId());
            requestBody.put("percepcion",   order.getPercepcion());

            // code_id is read through getCodePromotion(), so the order must carry a promotion
            // object even when no code was entered.
            requestBody.put("code_id",    order.getCodePromotion().getId());

            // A favorite id of 0 sends the address details in a nested "favorite" object. An empty
            // name becomes "Temporal", address and district are joined with a newline, and Estado
            // is 3 when the favorite flag is set and 1 otherwise.
            if (order.getFavorite().getIdFavorite() == 0) {
                JSONObject favorite = new JSONObject();
                String name = order.getFavorite().getFavoriteName();
                if (order.getFavorite().getFavoriteName().equals(""))
                    name="Temporal";
                favorite.put("NombreFavorito", name)
                        .put("Direccion", order.getFavorite().getAddress()+"\n"+ order.getFavorite().getDistrict())
                        .put("Referencia", order.getFavorite().getReference())
                        .put("Latitud", order.getFavorite().getLatitude())
                        .put("Longitud", order.getFavorite().getLongitude())
                        .put("Estado", order.getFavorite().getFavorite() ? 3 : 1);
                requestBody.put("favorite", favorite);
            }

            // The invoice block is attached only when is_invoice is true, with RUC, business name
            // and address.
            if (order.getIsInvoice()) {
                JSONObject invoice = new JSONObject();
                invoice.put("ruc", order.getInvoice().getRUC())
                        .put("business_name", order.getInvoice().getBusinessName())
                        .put("address", order.getInvoice().getAddress());
                requestBody.put("invoice",invoice);
            }

            // "pay" is attached only for card orders, and payment was assigned on that same branch
            // above.
            if (order.getCard()) {
                requestBody.put("pay", payment);
            }

            JSONArray productBody = new JSONArray();
            for (Products.Product product : order.getProducts()) {
                JSONObject obj = new JSONObject();
                // Products with quantity 0 are left out of the array, so a cart where every
                // quantity is 0 posts an empty "products" array.
                if (!product.getQuantity().equals(0)) {
                    obj.put("IdProducto", product.getIdProduct())
                            .put("Cantidad", product.getQuantity())
                            .put("PreUnitario", product.getPrice())
                            .put("ImpVenta", product.getSubTotal());
                    productBody.put(obj);
                }
            }

            requestBody.put("products", productBody);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The token is requested only after the body is complete, so the callback posts the
        // finished requestBody.
        tokenHelper.requestToken(
                Select.from(Client.class).first().getEmail(),
                Select.from(Client.class).first().getUid(),
                context, new MessagePresenterContract() {
            @Override
            public void onSuccess(String token) {
                Map<String, String> params = new HashMap<>();
                params.put("X-Api-Version", "2");
                params.put("Authorization", "bearer " + token);
                RequestQueue requestQueue2 = App.getRequestQueue(context);

                // The POST goes to the CLIENTE() base plus "NewOrderApp1", carrying the body built
                // above.
                GsonRequest<OrderRegister> gsonPostRequest = new GsonRequest<>(
                        Request.Method.POST,
                        Constant.CLIENTE() + "NewOrderApp1",
                        OrderRegister.class, params, null, requestBody,
                        new Listener<OrderRegister>() {
                            @Override
                            public void onResponse(OrderRegister response) {

                                // IdPedido decides the outcome. Null goes to onOrderRejected with
                                // the server's user message, 0 to onStockError, -1 to
                                // onOrderWarning with the user message appended, and -2 to
                                // onOrderWarning about the code. Any other value, such as 1532 or
                                // -3, counts as a registered order.
                                if (response.getIdPedido() == null) {
                                    presenter.onOrderRejected(response.getUserMessage());
                                } else if (response.getIdPedido() == 0) {
                                    presenter.onStockError("No contamos con stock suficiente en estos momentos");
                                } else if (response.getIdPedido() == -1) {
                                    presenter.onOrderWarning("Upps! \n\n" +
                                            "Te recordamos que nuestro horario de atención es de: \n" +
                                            response.getUserMessage());
                                } else if (response.getIdPedido() == -2) {
                                    presenter.onOrderWarning("Hubo un problema al validar su codigo, por favor ingréselo nuevamente.");
                                } else if (response.getIdPedido() != 0) {
                                    // The topic name is "C" followed by the branch id; for
                                    // example, branch 7 subscribes to "C7".
                                    FirebaseMessaging.getInstance().subscribeToTopic("C"+order.getFavorite().getIdBranch());
                                    // Keep the delivery destination locally for tracking
                                    Route route = new Route();
                                    // Only the order id and the destination coordinates are set
                                    // here. RouteTracker.doUpdateRouteInfo later finds this row by
                                    // order_id and fills in the driver's name, angle, position and
                                    // photo.
                                    route.setOrderId(response.getIdPedido());
                                    route.setLatitudeOrder(order.getFavorite().getLatitude());
                                    route.setLongitudeOrder(order.getFavorite().getLongitude());
                                    route.save();
                                    presenter.onOrderRegistered(response);
                                }

                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // HTTP failures use the no-argument onError, so no message reaches the
                        // presenter.
                        presenter.onError();
                    }
                });

                // This is the same zero-timeout policy as the order cancel: a 0 ms initial timeout
                // with the default retry count and backoff multiplier.
                gsonPostRequest.setRetryPolicy(new DefaultRetryPolicy(
                        0,
                        DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

                requestQueue2.add(gsonPostRequest);
            }

            // A token failure goes to onTokenError, while a token error shares onError with HTTP
            // failures. The helper's message is dropped in both cases.
            @Override
            public void onFailure(String message) {
                presenter.onTokenError();
            }

            @Override
            public void onError(String message) {
                presenter.onError();
            }
        });
    }
}
