package com.pelviza.cliente.view.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.pelviza.cliente.AppTest;
import com.pelviza.cliente.R;
import com.pelviza.cliente.model.entities.Client;
import com.pelviza.cliente.model.entities.Order;
import com.pelviza.cliente.utilities.Constant;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class FavoriteActivityTest extends AppTest {

    /** Places a cash order at SU001 that saves a new favourite address, as PlaceOrder sends it. */
    private static void orderWithFavorite(Client client, String name) {
        post(Constant.CLIENTE() + "NewOrderApp1", "{\"client_id\":" + client.getIdClient() + ",\"branch_id\":\"SU001\",\"favorite_id\":0,\"pay_with\":50,"
                + "\"favorite\":{\"NombreFavorito\":\"" + name + "\",\"Direccion\":\"Av. Sucre 400\\nPueblo Libre\","
                + "\"Referencia\":\"Puerta azul\",\"Latitud\":-12.076,\"Longitud\":-77.0665,\"Estado\":3},"
                + "\"products\":[{\"IdProducto\":1,\"Cantidad\":1}]}");
    }

    private static FavoriteActivity open(String email, String... favorites) {
        Client client = registerClient("Rosa", "Díaz", email);
        for (String name : favorites) orderWithFavorite(client, name);
        return show();
    }

    private static FavoriteActivity show() {
        FavoriteActivity activity = Robolectric.buildActivity(FavoriteActivity.class, new Intent()).setup().get();
        waitUntil(() -> activity.findViewById(R.id.progress_bar).getVisibility() == View.GONE);
        return activity;
    }

    private static View row(FavoriteActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.rv_favorite_list);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list.getChildAt(position);
    }

    @Test
    public void listsTheClientsFavourites() {
        FavoriteActivity activity = open("rosa.list@example.com", "Casa", "Oficina");
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.rv_favorite_list)).getAdapter().getItemCount());
        assertEquals("Oficina", ((TextView) row(activity, 1).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("Av. Sucre 400", ((TextView) row(activity, 1).findViewById(R.id.tv_address)).getText().toString());
    }

    @Test
    public void noFavouritesShowsTheEmptyState() {
        FavoriteActivity activity = open("rosa.empty@example.com");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.no_favorite).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.rv_favorite_list).getVisibility());
    }

    @Test
    public void longPressDeletesAfterConfirmation() {
        FavoriteActivity activity = open("rosa.delete@example.com", "Casa", "Oficina");
        row(activity, 0).performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        RecyclerView list = activity.findViewById(R.id.rv_favorite_list);
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("Oficina", ((TextView) row(activity, 0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("Dirección eliminada correctamente", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ((RecyclerView) show().findViewById(R.id.rv_favorite_list)).getAdapter().getItemCount());
    }

    @Test
    public void tapStartsAnOrderFromThatAddress() {
        FavoriteActivity activity = open("rosa.order@example.com", "Casa");
        row(activity, 0).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductActivity.class.getName(), started.getComponent().getClassName());
        Order order = (Order) started.getSerializableExtra("order");
        assertEquals("Casa", order.getFavorite().getFavoriteName());
        assertEquals("SU001", order.getFavorite().getIdBranch());
    }
}
