/*
 * Checks the points screen and its loader: the client's balance of 10, the five products with
 * their point costs, and the error callback when the network is off. The first test waits on the
 * adapter and the balance label together, so the assertions run only once both are filled.
 */
package com.pelviza.cliente.view.activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.pelviza.cliente.AppTest;
import com.pelviza.cliente.R;
import com.pelviza.cliente.contract.CounterContract;
import com.pelviza.cliente.model.remote.PointsLoader;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

public class PointActivityTest extends AppTest {

    @Test
    public void showsTheClientsPointsAndTheProductsWithTheirPoints() {
        signIn("Raul Soto", "raul.points@example.com");
        PointActivity activity = Robolectric.buildActivity(PointActivity.class).setup().get();
        TextView points = activity.findViewById(R.id.tv_point);
        RecyclerView list = activity.findViewById(R.id.rv_product_list);
        waitUntil(() -> list.getAdapter() != null && points.getText().toString().equals("10"));
        assertEquals(5, list.getAdapter().getItemCount());
        // Row 3 is the fourth product, "Dispensador de mesa", which costs 5 points.
        View row = row(list, 3);
        assertEquals("Dispensador de mesa", text(row, R.id.tv_product));
        assertEquals("5", text(row, R.id.tv_point));
    }

    @Test
    public void pointsWithoutNetworkAreReported() {
        signIn("Raul Soto", "raul.offline@example.com");
        offline();
        // A one-slot array lets the anonymous callback flag the error for the wait.
        boolean[] failed = new boolean[1];
        // Calls the loader directly, without the activity, so only its error path is exercised.
        new PointsLoader(RuntimeEnvironment.getApplication()).doLoadPoints(new CounterContract.CounterPresenterContract() {
            @Override public void onPointsLoaded(Integer points) { }
            @Override public void onPointsError() { failed[0] = true; }
        });
        waitUntil(() -> failed[0]);
    }
}
