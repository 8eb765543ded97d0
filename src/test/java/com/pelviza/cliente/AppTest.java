package com.pelviza.cliente;

import android.os.Looper;

import com.google.gson.Gson;
import com.pelviza.cliente.model.entities.Card;
import com.pelviza.cliente.model.entities.Client;
import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;
import java.util.function.BooleanSupplier;

import shopserver.ShopServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: the shop server stand-in runs in-process and the app's settings
 * (constant.NAME) point at it; helpers wait for the app's network replies and store a client.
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

    /** Registers a client on the stand-in and stores it as the app does after a sign-in. */
    protected static Client registerClient(String firstName, String lastName, String email) {
        String uid = "uid-" + email;
        String token = post("TOKEN", "application/x-www-form-urlencoded", "username="
                + sha1(ShopServer.settings().get("A")) + "&password=" + sha1(ShopServer.settings().get("B"))
                + "&grant_type=password", null);
        String accessToken = new Gson().fromJson(token, Map.class).get("access_token").toString();
        Map<String, String> body = new java.util.HashMap<>();
        body.put("first_name", firstName);
        body.put("last_name", lastName);
        body.put("email", email);
        body.put("uid", uid);
        body.put("token", "fcm-" + email);
        Client client = new Gson().fromJson(post("CLIENTE", "application/json", new Gson().toJson(body), accessToken), Client.class);
        client.setUid(uid);
        client.setPhotoUrl("");
        client.save();
        client.getInvoice().save();
        Card.saveInTx(client.getCards());
        return client;
    }

    private static String post(String route, String type, String body, String accessToken) {
        try {
            String url = ShopServer.settings().get(route) + ("CLIENTE".equals(route) ? "insert" : "");
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", type);
            connection.setRequestProperty("X-Api-Version", "2");
            if (accessToken != null) connection.setRequestProperty("Authorization", "bearer " + accessToken);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) reply.write(buffer, 0, n);
            }
            return reply.toString("UTF-8");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static String sha1(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
