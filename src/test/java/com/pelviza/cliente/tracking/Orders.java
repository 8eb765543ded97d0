package com.pelviza.cliente.tracking;

import android.app.Dialog;
import android.widget.TextView;

import com.google.gson.Gson;
import com.pelviza.cliente.model.entities.Client;
import com.pelviza.cliente.model.entities.Route;

import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.util.Map;
import java.util.Scanner;

import shopserver.ShopServer;

/** Places an order on the stand-in over plain HTTP and keeps its Route row, as PlaceOrder does. */
final class Orders {

    static int place(Client client) {
        Map<String, String> s = ShopServer.settings();
        String token = new Gson().fromJson(post(s.get("TOKEN"), "application/x-www-form-urlencoded", "grant_type=password&username="
                + sha1(s.get("A")) + "&password=" + sha1(s.get("B")), null), Map.class).get("access_token").toString();
        String order = "{\"client_id\":" + client.getIdClient() + ",\"branch_id\":\"SU001\",\"favorite_id\":0,\"status_id\":2,"
                + "\"is_card\":false,\"is_invoice\":false,\"pay_with\":500,\"favorite\":{\"Direccion\":\"Av. Venezuela 2700\\nLima\","
                + "\"Latitud\":-12.0553,\"Longitud\":-77.0803,\"Estado\":1},\"products\":[{\"IdProducto\":1,\"Cantidad\":2}]}";
        int id = ((Number) new Gson().fromJson(post(s.get("CLIENTE") + "NewOrderApp1", "application/json", order, token), Map.class)
                .get("id_pedido")).intValue();
        Route route = new Route();
        route.setOrderId(id);
        route.setLatitudeOrder(-12.0553);
        route.setLongitudeOrder(-77.0803);
        route.save();
        return id;
    }

    /** The message of a shown dialog (framework, v7 or progress). */
    static String message(Dialog dialog) {
        TextView text = dialog == null ? null : (TextView) dialog.findViewById(android.R.id.message);
        return text == null ? "" : text.getText().toString();
    }

    private static String post(String url, String type, String body, String token) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", type);
            if (token != null) connection.setRequestProperty("Authorization", "bearer " + token);
            connection.getOutputStream().write(body.getBytes("UTF-8"));
            return new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A").next();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static String sha1(String text) {
        try {
            return String.format("%040X", new BigInteger(1, MessageDigest.getInstance("SHA-1").digest(text.getBytes("UTF-8"))));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
