/*
 * Each method first asks TokenRequester for a token using the first stored Client's email and uid.
 * Only then does it queue a Volley GsonRequest on the app queue against that client's cards path,
 * because the headers need the token. Every outcome goes to the CardPresenterContract. loadCards
 * ends in onCardsEmpty, onCardsLoaded or onLoadError, and deleteCard ends in onCardDeleted or
 * onCardError.
 */
package com.pelviza.cliente.model.remote;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.pelviza.cliente.contract.card.CardModel;
import com.pelviza.cliente.contract.card.CardPresenterContract;
import com.pelviza.cliente.contract.message.MessagePresenterContract;
import com.pelviza.cliente.model.entities.Card;
import com.pelviza.cliente.model.entities.Client;
import com.pelviza.cliente.model.entities.Delete;
import com.pelviza.cliente.utilities.App;
import com.pelviza.cliente.utilities.Constant;
import com.pelviza.cliente.utilities.GsonRequest;
import com.pelviza.cliente.utilities.TokenRequester;
import com.orm.query.Select;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Lists and deletes the stored client's cards on the server. A deleted card also leaves the local
 * Card table, which the card order reads.
 */
public final class CardDeleteRemote implements CardModel {
    /**
     * One requester per instance, used by both methods.
     */
    private TokenRequester tokenRequester = new TokenRequester();

    /**
     * Used both for the token request and to reach the app's Volley queue.
     */
    final Context context;

    public CardDeleteRemote(Context context) {
        this.context = context;
    }

    /**
     * Builds a fresh map on each call with API version 2 and the bearer token; a token t becomes
     * the value "bearer t".
     */
    private static Map<String, String> headers(String token) {
        Map<String, String> headers = new HashMap<>();
        headers.put("X-Api-Version", "2");
        headers.put("Authorization", "bearer " + token);
        return headers;
    }

    @Override
    public final void loadCards(final CardPresenterContract callback) {
        // Needs a stored Client row: its email and uid identify the token request.
        tokenRequester.requestToken(
                Select.from(Client.class).first().getEmail(),
                Select.from(Client.class).first().getUid(),
                context,
                new MessagePresenterContract() {
                    @Override
                    public final void onSuccess(String token) {
                        // Runs only after a token arrives; the URL is the client base path, then
                        // the stored idClient, then /cards.
                        App.getRequestQueue(context).add(
                                new GsonRequest<>(Request.Method.GET,
                                        Constant.CLIENTE() + Select.from(Client.class).first().getIdClient() + "/cards",
                                        Card[].class, headers(token), null, null,
                                        new Response.Listener<Card[]>() {
                                            @Override
                                            public void onResponse(Card[] response) {
                                                // An empty array goes to onCardsEmpty instead of an
                                                // empty list. Otherwise the array is copied into an
                                                // ArrayList, because Arrays.asList alone is
                                                // fixed-size.
                                                if (response.length == 0)
                                                    callback.onCardsEmpty();
                                                else
                                                    callback.onCardsLoaded(new ArrayList<>(Arrays.asList(response)));
                                            }
                                        }, new Response.ErrorListener() {
                                    @Override
                                    public void onErrorResponse(VolleyError error) {
                                        // Any Volley error, whether network or HTTP status, is
                                        // reported with the same generic message.
                                        callback.onLoadError("Ocurrio un error inesperado, vuelve a intentarlo");
                                    }
                                }));
                    }

                    // A token failure and a token error both end in onLoadError, the same call a
                    // failed card request uses.
                    @Override
                    public final void onFailure(String message) {
                        callback.onLoadError(message);
                    }

                    @Override
                    public final void onError(String message) {
                        callback.onLoadError(message);
                    }
                });
    }

    @Override
    public final void deleteCard(final String cardId, final int position, final CardPresenterContract callback) {
        tokenRequester.requestToken(
                Select.from(Client.class).first().getEmail(),
                Select.from(Client.class).first().getUid(),
                context,
                new MessagePresenterContract() {
                    @Override
                    public final void onSuccess(String token) {
                        // The card id is appended to the cards path, so the DELETE names that one
                        // card.
                        App.getRequestQueue(context).add(
                                new GsonRequest<>(Request.Method.DELETE,
                                        Constant.CLIENTE() + Select.from(Client.class).first().getIdClient() + "/cards/" + cardId,
                                        Delete.class, headers(token), null, null,
                                        new Response.Listener<Delete>() {
                                            @Override
                                            public void onResponse(Delete response) {
                                                // The reply's deleted flag decides the outcome. A
                                                // reply with deleted false is an ordinary response,
                                                // not a Volley error, and goes to onCardError with
                                                // the merchant message.
                                                if (response.getDeleted()) {
                                                    // Local rows are removed only after the server
                                                    // confirms, matching the id_card column, so a
                                                    // refused delete leaves the local row in place.
                                                    Card.deleteAll(Card.class, "id_card = ?", cardId);
                                                    // position is not sent to the server; it is handed
                                                    // back untouched so the view can drop that row.
                                                    callback.onCardDeleted(position, response.getMerchantMessage());
                                                } else {
                                                    callback.onCardError(response.getMerchantMessage());
                                                }
                                            }
                                        }, new Response.ErrorListener() {
                                    @Override
                                    public void onErrorResponse(VolleyError error) {
                                        callback.onCardError("Ocurrio un error inesperado, vuelve a intentarlo");
                                    }
                                }));
                    }

                    // Every failure path of the delete ends in onCardError, while loadCards uses
                    // onLoadError for its failures.
                    @Override
                    public final void onFailure(String message) {
                        callback.onCardError(message);
                    }

                    @Override
                    public final void onError(String message) {
                        callback.onCardError(message);
                    }
                });
    }
}
