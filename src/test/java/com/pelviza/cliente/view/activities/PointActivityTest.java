package com.pelviza.cliente.view.activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.pelviza.cliente.AppTest;
import com.pelviza.cliente.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

public class PointActivityTest extends AppTest {

    @Test
    public void showsTheClientsPointsAndTheProductsWithTheirPoints() {
        registerClient("Raul", "Soto", "raul.points@example.com");
        PointActivity activity = Robolectric.buildActivity(PointActivity.class).setup().get();
        TextView points = activity.findViewById(R.id.tv_point);
        RecyclerView list = activity.findViewById(R.id.rv_product_list);
        waitUntil(() -> list.getAdapter() != null && points.getText().toString().equals("10"));
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 10000);
        assertEquals(5, list.getAdapter().getItemCount());
        View row = list.findViewHolderForAdapterPosition(3).itemView;
        assertEquals("Dispensador de mesa", ((TextView) row.findViewById(R.id.tv_product)).getText().toString());
        assertEquals("5", ((TextView) row.findViewById(R.id.tv_point)).getText().toString());
    }
}
