package com.pelviza.cliente;

import android.os.Looper;
import android.view.View;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;
import com.orm.query.Condition;
import com.orm.query.Select;
import com.pelviza.cliente.contract.LoginContract;
import com.pelviza.cliente.contract.message.MessagePresenterContract;
import com.pelviza.cliente.model.entities.Client;
import com.pelviza.cliente.model.remote.LoginInteractor;
import com.pelviza.cliente.utilities.Constant;
import com.pelviza.cliente.utilities.TokenRequester;
import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import shopserver.ShopServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: the shop server stand-in runs in-process and the app's settings
 * (constant.NAME) point at it; helpers wait for the app's network replies, sign a client in and
 * set up the server's side.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static ShopServer server;

    @BeforeClass
    public static void startServer() {
        if (server == null) {
            server = ShopServer.start(0);
            for (Map.Entry<String, String> setting : ShopServer.settings().entrySet()) {
                System.setProperty("constant." + setting.getKey(), setting.getValue());
            }
        }
    }

    /** Creates the content provider that Picasso starts from, as the manifest does on a device. */
    @Before
    public void startPicasso() {
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    /** Lets what the app posted run, such as ButterKnife's reset of its click guard. */
    @After
    public void runPosted() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks a view and lets what the click posted run, ButterKnife's reset of its click guard too. */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (the app's Volley replies arrive there). */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Registers and stores a client as a sign-in does. */
    protected static Client registerClient(String firstName, String lastName, String email) {
        return signIn(firstName + " " + lastName, email);
    }

    /** Signs a Google account in with Firebase and registers it through the app's LoginInteractor. */
    protected static Client signIn(String displayName, String email) {
        String idToken = new GoogleSignInAccount("g-" + email, displayName, email, null).getIdToken();
        FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential(idToken, null));
        boolean[] registered = new boolean[1];
        new LoginInteractor(RuntimeEnvironment.getApplication()).registerClient(FirebaseAuth.getInstance().getCurrentUser(),
                "fcm-" + email, new LoginContract.Callback() {
                    @Override public void showResolvableError() { }
                    @Override public void showUnsupportedDevice() { }
                    @Override public void onAlreadyLoggedIn() { }
                    @Override public void onRegistered() { registered[0] = true; }
                    @Override public void showError(String message) { }
                    @Override public void showMessage(String message) { }
                });
        waitUntil(() -> registered[0]);
        return Select.from(Client.class).where(Condition.prop("email").eq(email)).first();
    }

    /** Sends JSON to the stand-in with the app's own token, to set up the server's side of a test. */
    public static String post(String url, String json) {
        String[] token = new String[1];
        new TokenRequester().requestToken(Constant.A(), Constant.B(), RuntimeEnvironment.getApplication(), new MessagePresenterContract() {
            @Override public void onSuccess(String accessToken) { token[0] = accessToken; }
            @Override public void onFailure(String message) { }
            @Override public void onError(String message) { }
        });
        waitUntil(() -> token[0] != null);
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            connection.setRequestProperty("X-Api-Version", "2");
            connection.setRequestProperty("Authorization", "bearer " + token[0]);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
            try (Scanner in = new Scanner(connection.getInputStream(), "UTF-8")) {
                return in.useDelimiter("\\A").next();
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
