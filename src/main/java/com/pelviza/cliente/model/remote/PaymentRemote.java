/*
 * Adds a payment card for the first Client in local storage by POSTing it to the app server under
 * that client's id. createCard checks whether the client has a customer id. If it does not,
 * createCard first runs the private createCustomer, which saves the returned id on the stored
 * client, and then calls itself again. Each server call first gets a bearer token from
 * tokenRequester, then queues a GsonRequest on the app's request queue. Each outcome reaches the
 * caller through exactly one callback method.
 */
package com.pelviza.cliente.model.remote;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.pelviza.cliente.contract.addcard.AddCardModel;
import com.pelviza.cliente.contract.addcard.callback.CreateCardCallback;
import com.pelviza.cliente.contract.addcard.callback.CreateCustomerCallback;
import com.pelviza.cliente.contract.message.MessagePresenterContract;
import com.pelviza.cliente.model.entities.Card;
import com.pelviza.cliente.model.entities.Client;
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
 * Registers a card for the stored client through the app's server, which keeps the card with the
 * client's payment customer. The customer is created first when the client has none.
 */
public final class PaymentRemote implements AddCardModel {
    /**
     * One token helper is shared by the card and customer paths, and a fresh token is requested
     * before every POST.
     */
    private TokenRequester tokenRequester = new TokenRequester();

    final Context context;

    public PaymentRemote(Context context) {
        this.context = context;
    }

    @Override
    public void createCard(final String cardNumber, final String cvv, final Integer month, final int year, final String email, final String address, final String district, final CreateCardCallback callback) {
        // Requires at least one stored Client. The client is read again on every call, so the
        // nested call made after customer creation sees the customer id that was just saved.
        final Client client = Select.from(Client.class).first();
        if (client.getIdCustomer() == null) {
            createCustomer(client.getFirstName(), client.getLastName(), email, client.getPhone(), address, district, client, new CreateCustomerCallback() {
                @Override
                public void onCustomerCreated(String customerId) {
                    // By the time this runs, onResponse in createCustomer has saved the returned
                    // customer id. The repeated read in this call then finds it set, as long as
                    // the server returned one, and goes on to the card request.
                    createCard(cardNumber, cvv, month, year, email, address, district, callback);
                }

                @Override
                public void onCustomerError(String message) {
                    callback.onError(message);
                }

                @Override
                public void onGenericError() {
                    callback.onError("Ocurrio un error inesperado, vuelve a intentarlo");
                }
            });
            // Without this return, the card would also be sent right away with a null customer_id.
            // The card request is sent only from the nested call.
            return;
        }
        // Token failure and token error both end in callback.onError with the helper's message.
        // Only onSuccess goes on to the network.
        tokenRequester.requestToken(client.getEmail(), client.getUid(), context, new MessagePresenterContract() {
            @Override
            public void onSuccess(String token) {
                Map<String, String> headers = new HashMap<>();
                headers.put("X-Api-Version", "2");
                headers.put("Authorization", "bearer " + token);
                JSONObject params = new JSONObject();
                try {
                    params.put("card_number", cardNumber);
                    params.put("cvv", cvv);
                    params.put("expiration_month", month);
                    params.put("expiration_year", year);
                    params.put("email", email);
                    // The customer id comes from the stored client, not from a parameter, which is
                    // why the customer must exist and be saved first.
                    params.put("customer_id", client.getIdCustomer());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The POST goes to Constant.CLIENTE() + the client's id + "/cards", and the JSON
                // reply is parsed into a Card.
                App.getRequestQueue(context).add(new GsonRequest<>(Request.Method.POST, Constant.CLIENTE() + client.getIdClient() + "/cards", Card.class, headers, null, params, new Response.Listener<Card>() {
                    @Override
                    public void onResponse(Card response) {
                        // A refused card comes back without id_card, with the reason in user_message.
                        if (response.getIdCard() == null) {
                            callback.onCardError(response.getUserMessage());
                            return;
                        }
                        // The card order charges the stored card, so it is kept locally.
                        response.save();
                        callback.onCardAdded();
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Any network or HTTP failure becomes this one generic message. A reply
                        // the server did send, without a card id, goes to onCardError instead.
                        callback.onError("Ocurrio un error inesperado, vuelve a intentarlo");
                    }
                }));
            }

            @Override
            public void onFailure(String message) {
                callback.onError(message);
            }

            @Override
            public void onError(String message) {
                callback.onError(message);
            }
        });
    }

    @Override
    public void createCustomer(String firstName, String lastName, String email, String phone, Client client, CreateCustomerCallback callback) {
        // The public overload passes null for address and district. org.json's put with a null
        // value removes the key, so this body has no address or address_city.
        createCustomer(firstName, lastName, email, phone, null, null, client, callback);
    }

    /**
     * address and district are the billing address of the card being added, sent with the customer.
     */
    private void createCustomer(final String firstName, final String lastName, final String email, final String phone, final String address, final String district, final Client client, final CreateCustomerCallback callback) {
        // Uses the same token flow as the card path, but both token outcomes are reported through
        // onCustomerError.
        tokenRequester.requestToken(client.getEmail(), client.getUid(), context, new MessagePresenterContract() {
            @Override
            public void onSuccess(String token) {
                Map<String, String> headers = new HashMap<>();
                headers.put("X-Api-Version", "2");
                headers.put("Authorization", "bearer " + token);
                JSONObject params = new JSONObject();
                try {
                    params.put("first_name", firstName);
                    params.put("last_name", lastName);
                    params.put("email", email);
                    params.put("phone_number", phone);
                    params.put("address", address);
                    params.put("address_city", district);
                    // The country code is fixed at "PE" for every customer.
                    params.put("country_code", "PE");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                App.getRequestQueue(context).add(new GsonRequest<>(Request.Method.POST, Constant.CLIENTE() + client.getIdClient() + "/customer", Client.class, headers, null, params, new Response.Listener<Client>() {
                    @Override
                    public void onResponse(Client response) {
                        // The customer id is saved on the stored client before the callback fires,
                        // so any later createCard skips customer creation.
                        client.setIdCustomer(response.getIdCustomer());
                        client.save();
                        callback.onCustomerCreated(response.getIdCustomer());
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A network failure carries no message, so it goes to onGenericError. The
                        // caller in createCard turns that into its generic text.
                        callback.onGenericError();
                    }
                }));
            }

            @Override
            public void onFailure(String message) {
                callback.onCustomerError(message);
            }

            @Override
            public void onError(String message) {
                callback.onCustomerError(message);
            }
        });
    }
}
