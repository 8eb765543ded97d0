/*
 * Handles sign-in for the client app. It checks that Google Play services can run, detects a
 * client already stored locally, and registers a signed-in Firebase user with the backend.
 * Registration first obtains an access token. It then posts the user's split name, email, uid and
 * the given token, and saves the returned Client with its invoice and cards to local storage
 * before reporting success. Every outcome is delivered through the LoginContract callback.
 */
package com.pelviza.cliente.model.remote;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.pelviza.cliente.contract.LoginContract;
import com.pelviza.cliente.contract.LoginContract.Callback;
import com.pelviza.cliente.contract.message.MessagePresenterContract;
import com.pelviza.cliente.model.entities.Card;
import com.pelviza.cliente.model.entities.Client;
import com.pelviza.cliente.utilities.App;
import com.pelviza.cliente.utilities.Constant;
import com.pelviza.cliente.utilities.GsonRequest;
import com.pelviza.cliente.utilities.TokenRequester;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.auth.FirebaseUser;
import com.orm.query.Select;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class LoginInteractor implements LoginContract.Model {
    private TokenRequester authRequester = new TokenRequester();

    Context context;

    public LoginInteractor(Context context) {
        this.context = context;
    }

    @Override
    public final void checkAvailability(Callback callback) {
        GoogleApiAvailability googlePlayServices = GoogleApiAvailability.getInstance();
        int errorCode = googlePlayServices.isGooglePlayServicesAvailable(context);

        // The resolvable check comes first, so any error the user can fix shows that prompt even
        // though it is also not SUCCESS. Only errors the user cannot fix report an unsupported
        // device.
        boolean resolvable = googlePlayServices.isUserResolvableError(errorCode);
        boolean unavailable = errorCode != ConnectionResult.SUCCESS;

        if (resolvable) {
            callback.showResolvableError();
        }
        else if (unavailable) {
            callback.showUnsupportedDevice();
        }
        else {
            // When services are available, a stored Client means the user is already signed in.
            // With no stored Client, no callback is made.
            if (Select.from(Client.class).first() != null) {
                callback.onAlreadyLoggedIn();
            }
        }
    }

    @Override
    public final void registerClient(FirebaseUser user, String token, Callback callback) {
        // A null user makes the method return with no callback.
        if (user != null) {
            // Unlike the other interactors, the token is requested with Constant.A() and
            // Constant.B() rather than with values from a stored Client.
            authRequester.requestToken(
                    Constant.A(),
                    Constant.B(),
                    context,
                    new MessagePresenterContract() {
                        @Override
                        public final void onSuccess(String accessToken) {
                            String firstName = "";
                            String lastName = "";
                            // Splitting is on single spaces, so two spaces in a row produce an
                            // empty word, and that word counts toward the length used by the
                            // switch.
                            String[] ns = new String[0];

                            Map<String, String> headers = new HashMap<>();
                            headers.put("X-Api-Version", "2");
                            headers.put("Authorization", "bearer " + accessToken);

                            if (user.getDisplayName() != null) {
                                ns = user.getDisplayName().split(" ");
                            }
                            // The split value becomes first and last name by word count, and the
                            // last name takes the final two words except when there are only two.
                            // For example, "A B C D" gives first "A B" and last "C D", and "A B C"
                            // gives "A" and "B C". A single word is the first name alone, and past
                            // five words the last two are the last name; a null value leaves both empty.
                            switch(ns.length) {
                                case 5:
                                    firstName = ns[0] + " " + ns[1] + " " + ns[2];
                                    lastName = ns[3] + " " + ns[4];
                                    break;
                                case 4:
                                    firstName = ns[0] + " " + ns[1];
                                    lastName = ns[2] + " " + ns[3];
                                    break;
                                case 3:
                                    firstName = ns[0];
                                    lastName = ns[1] + " " + ns[2];
                                    break;
                                case 2:
                                    firstName = ns[0];
                                    lastName = ns[1];
                                    break;
                                case 1:
                                    firstName = ns[0];
                                    break;
                                default:
                                    if (ns.length > 5) {
                                        // For six words, copyOf keeps the first four for the first
                                        // name. For example, "A B C D E F" gives first "A B C D"
                                        // and last "E F".
                                        firstName = TextUtils.join(" ", Arrays.copyOf(ns, ns.length - 2));
                                        lastName = ns[ns.length - 2] + " " + ns[ns.length - 1];
                                    }
                                    break;
                            }

                            String email = user.getEmail();
                            String uid = user.getUid();
                            String photoUrl = "";
                            // A user without a photo gets an empty URL string.
                            if (user.getPhotoUrl() != null) {
                                photoUrl = user.getPhotoUrl().toString();
                            }

                            JSONObject object = new JSONObject();
                            // A JSONException while filling the body is only printed, and the
                            // request is still sent with whatever fields were put.
                            try {
                                object.put("first_name", firstName);
                                object.put("last_name", lastName);
                                object.put("email", email);
                                object.put("uid", uid);
                                // This token is the method argument and goes in the body. The
                                // bearer header uses accessToken from onSuccess instead.
                                object.put("token", token);
                            } catch (JSONException e)
                            {
                                e.printStackTrace();
                            }

                            // A copy is needed because photoUrl is reassigned above, and the
                            // success lambda can capture only effectively final locals.
                            String finalPhotoUrl = photoUrl;
                            App.getRequestQueue(context)
                                    .add(
                                            new GsonRequest<>(
                                                    Request.Method.POST,
                                                    Constant.CLIENTE() + "insert",
                                                    Client.class,
                                                    headers,
                                                    null,
                                                    object,
                                                    newClient -> {
                                                        // The server's Client is completed with the photo
                                                        // URL and uid from Firebase before it is saved. Its
                                                        // invoice and cards are then saved too, the cards in
                                                        // one transaction, and onRegistered is called only
                                                        // after that.
                                                        newClient.setPhotoUrl(finalPhotoUrl);
                                                        newClient.setUid(uid);
                                                        newClient.save();
                                                        newClient.getInvoice().save();
                                                        Card.saveInTx(newClient.getCards());
                                                        callback.onRegistered();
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
}
