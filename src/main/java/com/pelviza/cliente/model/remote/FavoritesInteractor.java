/*
 * Loads and deletes the client's saved favorite addresses through the remote API. Each call first
 * obtains an access token using the stored Client's email and uid, and only then sends its HTTP
 * request with that token. Results go to the FavoritesContract callback: a list or an empty state
 * after loading, a row position after a delete, and messages or errors when the token or the
 * request fails. Both methods need a Client row in local storage.
 */
package com.pelviza.cliente.model.remote;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.pelviza.cliente.contract.FavoritesContract;
import com.pelviza.cliente.contract.message.MessagePresenterContract;
import com.pelviza.cliente.model.entities.Client;
import com.pelviza.cliente.model.entities.Delete;
import com.pelviza.cliente.model.entities.Favorites;
import com.pelviza.cliente.utilities.App;
import com.pelviza.cliente.utilities.Constant;
import com.pelviza.cliente.utilities.GsonRequest;
import com.pelviza.cliente.utilities.TokenRequester;
import com.orm.query.Select;

import java.util.HashMap;
import java.util.Map;

public final class FavoritesInteractor implements FavoritesContract.Model {
    /**
     * One token requester per interactor, shared by both methods.
     */
    private TokenRequester authRequester = new TokenRequester();

    final Context context;

    public FavoritesInteractor(Context context) {
        this.context = context;
    }

    @Override
    public final void loadFavorites(final FavoritesContract.Callback callback) {
        // The Client row is read here for the email and uid, and again inside onSuccess for the id
        // in the URL.
        authRequester.requestToken(
                Select.from(Client.class).first().getEmail(),
                Select.from(Client.class).first().getUid(),
                context,
                new MessagePresenterContract() {
                    @Override
                    public final void onSuccess(String token) {
                        Map<String, String> headers = new HashMap<>();
                        // Each request sends API version 2 plus the bearer token from onSuccess. A
                        // token failure goes to onFailure or onError instead, and no HTTP request
                        // is made.
                        headers.put("X-Api-Version", "2");
                        headers.put("Authorization", "bearer " + token);

                        App.getRequestQueue(context).add(
                                new GsonRequest<>(Request.Method.GET,
                                        Constant.CLIENTE()
                                                + Select.from(Client.class).first().getIdClient()
                                                + "/favoriteaddress",
                                        Favorites.class,
                                        headers,
                                        null,
                                        null,
                                        favorites -> {
                                            // An empty list from the server is reported through
                                            // showEmpty rather than as a showFavorites call with
                                            // no items.
                                            if (favorites.getFavorites().size() == 0) {
                                                callback.showEmpty();
                                            }
                                            else {
                                                callback.showFavorites(favorites.getFavorites());
                                            }
                                        },
                                        error -> callback.showError("Ocurrio un error inesperado, vuelve a intentarlo")));
                    }

                    // A token failure maps to showMessage and a token error to showError.
                    // deleteFavorite uses the same mapping.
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

    @Override
    public final void deleteFavorite(Integer favoriteId, int position, FavoritesContract.Callback callback) {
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

                        // The favoriteId takes the place where loadFavorites puts the client id,
                        // and this request uses DELETE on that path. The same version and bearer
                        // headers are sent.
                        App.getRequestQueue(context).add(
                                new GsonRequest<>(Request.Method.DELETE,
                                        Constant.CLIENTE() + String.valueOf(favoriteId) + "/favoriteaddress",
                                        Delete.class, headers, null, null,
                                        response -> {
                                            // showDeleted receives the list position passed in by
                                            // the caller, not the id, so the view can drop that
                                            // row. A response whose getDeleted is false produces
                                            // no callback at all.
                                            if (response.getDeleted()) {
                                                callback.showDeleted(position);
                                            }
                                        },
                                        error -> callback.showError("Ocurrio un error inesperado, vuelve a intentarlo")));
                    }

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
