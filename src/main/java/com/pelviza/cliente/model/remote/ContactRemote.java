/*
 * loadContact first fetches a token for the first stored Client's email and uid. It then sends a
 * GET with version 2 and bearer headers to the LOCAL base path plus "contact" and hands the parsed
 * list to the callback. A token failure goes to onMessage. A token error or any request error goes
 * to onError.
 */
package com.pelviza.cliente.model.remote;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.pelviza.cliente.contract.contactus.ContactUsModel;
import com.pelviza.cliente.contract.contactus.ContactUsPresenterContract;
import com.pelviza.cliente.contract.message.MessagePresenterContract;
import com.pelviza.cliente.model.entities.Client;
import com.pelviza.cliente.model.entities.ContactUs;
import com.pelviza.cliente.utilities.App;
import com.pelviza.cliente.utilities.Constant;
import com.pelviza.cliente.utilities.GsonRequest;
import com.pelviza.cliente.utilities.TokenRequester;
import com.orm.query.Select;

import java.util.HashMap;
import java.util.Map;

/**
 * Fetches the shop's contacts (branch, address, phone) with the stored client's token.
 */
public final class ContactRemote implements ContactUsModel {
    private TokenRequester tokenRequester = new TokenRequester();

    final Context context;

    public ContactRemote(Context context) {
        this.context = context;
    }

    @Override
    public final void loadContact(final ContactUsPresenterContract callback) {
        // Needs a stored Client; two separate first() queries read its email and uid.
        tokenRequester.requestToken(
                Select.from(Client.class).first().getEmail(),
                Select.from(Client.class).first().getUid(),
                context,
                new MessagePresenterContract() {
                    @Override
                    public final void onSuccess(String token) {
                        // Built inside onSuccess, because the bearer value needs the token just
                        // received.
                        Map<String, String> headers = new HashMap<>();
                        headers.put("X-Api-Version", "2");
                        headers.put("Authorization", "bearer " + token);

                        // Queued only after a token arrives; unlike the card and client calls,
                        // this URL carries no client id.
                        App.getRequestQueue(context).add(
                                new GsonRequest<>(Request.Method.GET, Constant.LOCAL() + "contact",
                                        ContactUs.class, headers, null, null,
                                        new Response.Listener<ContactUs>() {
                                            @Override
                                            public void onResponse(ContactUs response) {
                                                // The list is passed on as Gson built it, and an
                                                // empty list gets no separate callback.
                                                callback.onContactsLoaded(response.getContacts());
                                            }
                                        }, new Response.ErrorListener() {
                                    @Override
                                    public void onErrorResponse(VolleyError error) {
                                        // Every Volley error gets the same generic message.
                                        callback.onError("Ocurrio un error inesperado, vuelve a intentarlo");
                                    }
                                }));
                    }

                    @Override
                    public final void onFailure(String message) {
                        // The token step's failure goes to onMessage, which keeps it apart from
                        // load errors.
                        callback.onMessage(message);
                    }

                    @Override
                    public final void onError(String message) {
                        callback.onError(message);
                    }
                });
    }
}
