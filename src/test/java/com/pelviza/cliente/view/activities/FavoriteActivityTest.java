/*
 * Checks the favourite-address list: loading, the empty state, delete after a long-press
 * confirmation, tapping to order, and reuse of Volley threads. open signs a client in and places
 * one order per favourite name through placeOrder. show then builds the activity and waits for the
 * progress bar to disappear, which marks the end of the load. Rows are read from the RecyclerView
 * by position.
 */
package com.pelviza.cliente.view.activities;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.android.volley.NetworkDispatcher;

import com.pelviza.cliente.AppTest;
import com.pelviza.cliente.R;
import com.pelviza.cliente.model.entities.Client;
import com.pelviza.cliente.model.entities.Order;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class FavoriteActivityTest extends AppTest {

    /** Signs a client in who placed an order to each favourite address named, and opens the screen. */
    private static FavoriteActivity open(String email, String... favorites) {
        Client client = signIn("Rosa Díaz", email);
        for (String name : favorites) {
            // The JSON escape \\n puts a newline inside Direccion; only the part before it is
            // expected in tv_address, as listsTheClientsFavourites checks.
            placeOrder(client, "{\"NombreFavorito\":\"" + name + "\",\"Direccion\":\"Av. Sucre 400\\nPueblo Libre\","
                    + "\"Referencia\":\"Puerta azul\",\"Latitud\":-12.076,\"Longitud\":-77.0665,\"Estado\":3}");
        }
        return show();
    }

    private static FavoriteActivity show() {
        FavoriteActivity activity = Robolectric.buildActivity(FavoriteActivity.class, new Intent()).setup().get();
        // The progress bar turning GONE marks the end of the load for both the filled list and the
        // empty state.
        waitUntil(() -> activity.findViewById(R.id.progress_bar).getVisibility() == View.GONE);
        return activity;
    }

    private static View row(FavoriteActivity activity, int position) {
        return row((RecyclerView) activity.findViewById(R.id.rv_favorite_list), position);
    }

    @Test
    public void listsTheClientsFavourites() {
        FavoriteActivity activity = open("rosa.list@example.com", "Casa", "Oficina");
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.rv_favorite_list)).getAdapter().getItemCount());
        // Rows keep the placement order, so index 1 is the second name given.
        assertEquals("Oficina", text(row(activity, 1), R.id.tv_name));
        assertEquals("Av. Sucre 400", text(row(activity, 1), R.id.tv_address));
    }

    @Test
    public void noFavouritesShowsTheEmptyState() {
        FavoriteActivity activity = open("rosa.empty@example.com");
        // With no favourites the empty view shows and the list is hidden.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.no_favorite).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.rv_favorite_list).getVisibility());
    }

    @Test
    public void longPressDeletesAfterConfirmation() {
        FavoriteActivity activity = open("rosa.delete@example.com", "Casa", "Oficina");
        row(activity, 0).performLongClick();
        accept(ShadowDialog.getLatestDialog());
        RecyclerView list = activity.findViewById(R.id.rv_favorite_list);
        // The deletion finishes asynchronously, so the test waits for the adapter to shrink from 2
        // items to 1.
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("Oficina", text(row(activity, 0), R.id.tv_name));
        assertEquals("Dirección eliminada correctamente", ShadowToast.getTextOfLatestToast());
        // A fresh screen reloads the list and still finds one entry, so the delete was not only
        // local to the adapter.
        assertEquals(1, ((RecyclerView) show().findViewById(R.id.rv_favorite_list)).getAdapter().getItemCount());
    }

    @Test
    public void longPressOnlyAsksToDelete() {
        FavoriteActivity activity = open("rosa.press@example.com", "Casa");
        pressAndRelease(row(activity, 0));
        assertEquals("¿Desea eliminar la dirección Casa ?", message());
        // Only the confirmation appears; the press starts no screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** Loading the list again starts no more request threads than the first load. */
    @Test
    public void requestsShareTheAppsThreads() {
        open("rosa.threads@example.com", "Casa");
        // Counts live NetworkDispatcher threads after the first load; two more loads must leave
        // the count unchanged.
        long threads = dispatchers();
        show();
        show();
        assertEquals(threads, dispatchers());
    }

    private static long dispatchers() {
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof NetworkDispatcher).count();
    }

    @Test
    public void tapStartsAnOrderFromThatAddress() {
        FavoriteActivity activity = open("rosa.order@example.com", "Casa");
        row(activity, 0).performClick();
        Order order = (Order) started(activity, ProductActivity.class).getSerializableExtra("order");
        assertEquals("Casa", order.getFavorite().getFavoriteName());
        // SU001 is not in the placed JSON, yet the Order handed to ProductActivity must carry it
        // along with the favourite name.
        assertEquals("SU001", order.getFavorite().getIdBranch());
    }
}
