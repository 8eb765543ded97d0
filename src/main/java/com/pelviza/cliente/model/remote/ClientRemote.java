/*
 * loadClient answers at once from the local row, with no network call. updateClient validates both
 * inputs first and reports each field that fails. If either check fails it returns before any
 * token request. Otherwise it fetches a token and sends a PUT with a JSON body, and it changes the
 * local row only when the reply says updated.
 */
package com.pelviza.cliente.model.remote;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.pelviza.cliente.contract.client.ClientModel;
import com.pelviza.cliente.contract.client.ClientPresenterContract;
import com.pelviza.cliente.contract.message.MessagePresenterContract;
import com.pelviza.cliente.model.entities.Client;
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
 * The stored client's profile: shown from the first Client row, and its birthdate and phone sent to
 * the server, then saved in that row.
 */
public final class ClientRemote implements ClientModel {
    private TokenRequester tokenRequester = new TokenRequester();

    final Context context;

    public ClientRemote(Context context) {
        this.context = context;
    }

    @Override
    public void loadClient(ClientPresenterContract callback) {
        // The callback runs before loadClient returns.
        callback.onClientLoaded(Select.from(Client.class).first());
    }

    /**
     * The birthdate must be dd/MM/yyyy and the phone must have 9 digits.
     */
    @Override
    public void updateClient(final String birthdate, final String phone, final ClientPresenterContract callback) {
        // Both checks run even when the first fails, so every field error shows at once. For
        // example, "1/2/2000" with "98765432" reports both errors and sends nothing.
        boolean isOk = true;
        // matches must fit the whole string, so "05/11/1990" passes and "5/11/1990" fails; the
        // pattern checks digit counts and slashes, not calendar values.
        if (!birthdate.matches("\\d{2}/\\d{2}/\\d{4}")) {
            callback.onBirthdateError("Ingrese fecha de nacimiento");
            isOk = false;
        }
        // Exactly nine digits with no spaces or signs: "987654321" passes, "98765432" fails.
        if (!phone.matches("\\d{9}")) {
            callback.onPhoneError("El teléfono debe ser de 9 dígitos");
            isOk = false;
        }
        if (!isOk) {
            return;
        }
        // Read once and captured, so the token request, the URL and the later save all use this
        // same row.
        final Client client = Select.from(Client.class).first();
        tokenRequester.requestToken(client.getEmail(), client.getUid(), context, new MessagePresenterContract() {
            @Override
            public void onSuccess(String token) {
                Map<String, String> headers = new HashMap<>();
                headers.put("X-Api-Version", "2");
                headers.put("Authorization", "bearer " + token);
                JSONObject params = new JSONObject();
                // On a JSONException the stack trace is printed and the request is still sent with
                // whatever params holds.
                try {
                    params.put("birthdate", birthdate);
                    params.put("phone", phone);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // PUT to the client base path plus idClient, carrying the birthdate and phone as
                // JSON.
                App.getRequestQueue(context).add(new GsonRequest<>(Request.Method.PUT, Constant.CLIENTE() + client.getIdClient(), Update.class, headers, null, params, new Response.Listener<Update>() {
                    @Override
                    public void onResponse(Update response) {
                        // Only a reply flagged updated writes the new values into the captured row
                        // and saves it, so the local profile keeps what the server accepted.
                        if (response.isUpdated()) {
                            client.setBirthdate(birthdate);
                            client.setPhone(phone);
                            client.save();
                            callback.onClientUpdated(response.getMessage());
                        } else {
                            callback.onUpdateError(response.getMessage());
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        callback.onUpdateError("Ocurrio un error inesperado. Vuelve a intentarlo");
                    }
                }));
            }

            // A token failure goes to onClientError, while a token error and any request error go
            // to onUpdateError.
            @Override
            public void onFailure(String message) {
                callback.onClientError(message);
            }

            @Override
            public void onError(String message) {
                callback.onUpdateError(message);
            }
        });
    }
}
