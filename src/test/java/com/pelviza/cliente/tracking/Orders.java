package com.pelviza.cliente.tracking;

import com.pelviza.cliente.AppTest;
import com.pelviza.cliente.model.entities.Client;
import com.pelviza.cliente.model.entities.Route;

/** Places an order to a temporary address and keeps its Route row, as PlaceOrder does. */
final class Orders {

    static int place(Client client) {
        int id = AppTest.placeOrder(client, "{\"Direccion\":\"Av. Venezuela 2700\\nLima\",\"Latitud\":-12.0553,\"Longitud\":-77.0803,\"Estado\":1}");
        Route route = new Route();
        route.setOrderId(id);
        route.setLatitudeOrder(-12.0553);
        route.setLongitudeOrder(-77.0803);
        route.save();
        return id;
    }
}
