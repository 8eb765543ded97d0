package com.pelviza.cliente;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.orm.query.Condition;
import com.orm.query.Select;
import com.pelviza.cliente.contract.LoginContract;
import com.pelviza.cliente.contract.message.MessagePresenterContract;
import com.pelviza.cliente.model.entities.Client;
import com.pelviza.cliente.model.remote.LoginInteractor;
import com.pelviza.cliente.utilities.App;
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
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Map;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import shopserver.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: the shop server stand-in runs in-process and the app's settings
 * (constant.NAME) point at it; helpers wait for the app's network replies, sign a client in, set
 * up the server's side, and tap, read and take offline what the screens show.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static ShopServer server;

    @BeforeClass
    public static void startServer() {
        if (server == null) {
            server = ShopServer.start(0);
            for (Map.Entry<String, String> setting : server.settings().entrySet()) {
                System.setProperty("constant." + setting.getKey(), setting.getValue());
            }
        }
    }

    /** Creates the content provider that Picasso starts from, as the manifest does on a device. */
    @Before
    public void startPicasso() {
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    /**
     * Lets what the app posted run, such as ButterKnife's reset of its click guard, then cancels the
     * app's requests still under way: a reply posted while the next test is being set up would run
     * before its application exists.
     */
    @After
    public void runPosted() {
        shadowOf(Looper.getMainLooper()).idle();
        App.getRequestQueue(RuntimeEnvironment.getApplication()).cancelAll(request -> true);
    }

    /** Clicks a view and lets what the click posted run, ButterKnife's reset of its click guard too. */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Holds a finger on a view past the long-press time, then lifts it. */
    protected static void pressAndRelease(View view) {
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() * 2));
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a dialog's positive button; AlertDialog hands the tap on through the main looper. */
    protected static void accept(Dialog dialog) {
        click(((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** The screen the activity started next, checked to be the given one. */
    protected static Intent started(Activity activity, Class<?> screen) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The text of a TextView in a screen, a dialog or a view. */
    protected static String text(Object parent, int id) {
        View view = parent instanceof Activity ? ((Activity) parent).findViewById(id)
                : parent instanceof Dialog ? ((Dialog) parent).findViewById(id) : ((View) parent).findViewById(id);
        return ((TextView) view).getText().toString();
    }

    /** The message of the dialog shown last, "" when there is none. */
    protected static String message() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView text = dialog == null ? null : (TextView) dialog.findViewById(android.R.id.message);
        return text == null ? "" : text.getText().toString();
    }

    /** The row at that position of a list, laid out tall enough to bind every row. */
    protected static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 10000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Takes the device off the network; running the answer puts it back on. */
    protected static Runnable offline() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        shadowOf(manager).setActiveNetworkInfo(null);
        return () -> shadowOf(manager).setActiveNetworkInfo(network);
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

    /** Places a cash order of one bottle at SU001 on the stand-in, as PlaceOrder sends it, to the favourite given as JSON; returns its id. */
    public static int placeOrder(Client client, String favorite) {
        String order = "{\"client_id\":" + client.getIdClient() + ",\"branch_id\":\"SU001\",\"favorite_id\":0,\"pay_with\":50,\"favorite\":" + favorite
                + ",\"products\":[{\"IdProducto\":1,\"Cantidad\":1}]}";
        return new Gson().fromJson(post(Constant.CLIENTE() + "NewOrderApp1", order), JsonObject.class).get("id_pedido").getAsInt();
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
