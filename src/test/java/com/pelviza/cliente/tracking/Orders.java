package com.pelviza.cliente.tracking;

import android.app.Dialog;
import android.widget.TextView;

import com.google.gson.Gson;
import com.pelviza.cliente.AppTest;
import com.pelviza.cliente.model.entities.Client;
import com.pelviza.cliente.model.entities.Route;
import com.pelviza.cliente.utilities.Constant;

import java.util.Map;

/** Places an order on the stand-in over plain HTTP and keeps its Route row, as PlaceOrder does. */
final class Orders {

    static int place(Client client) {
        String order = "{\"client_id\":" + client.getIdClient() + ",\"branch_id\":\"SU001\",\"favorite_id\":0,\"status_id\":2,"
                + "\"is_card\":false,\"is_invoice\":false,\"pay_with\":500,\"favorite\":{\"Direccion\":\"Av. Venezuela 2700\\nLima\","
                + "\"Latitud\":-12.0553,\"Longitud\":-77.0803,\"Estado\":1},\"products\":[{\"IdProducto\":1,\"Cantidad\":2}]}";
        int id = ((Number) new Gson().fromJson(AppTest.post(Constant.CLIENTE() + "NewOrderApp1", order), Map.class)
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
}
