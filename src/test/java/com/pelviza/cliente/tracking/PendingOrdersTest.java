/*
 * Covers the pending-orders and history screens for orders placed through Orders.place, which also
 * stores a local Route row. The row helper polls until a list holds enough rows before returning
 * one, because the lists fill after setup. cancel long-presses a row and accepts the confirmation
 * dialog. server.setOrderStatus moves an order to status 3. The history then labels it
 * "Entregado", and a cancel is answered as no longer pending.
 */
package com.pelviza.cliente.tracking;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pelviza.cliente.AppTest;
import com.pelviza.cliente.R;
import com.pelviza.cliente.model.entities.Client;
import com.pelviza.cliente.view.activities.DetailActivity;
import com.pelviza.cliente.view.activities.HistoryActivity;
import com.pelviza.cliente.view.activities.PendingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class PendingOrdersTest extends AppTest {

    /** The row now at that position of a list, once the list has that many rows. */
    private static View row(Activity activity, int list, int position) {
        RecyclerView rows = activity.findViewById(list);
        // Checking both the adapter and its count avoids reading before the data arrives;
        // positions are zero-based, so the count must exceed the position.
        waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > position);
        return row(rows, position);
    }

    /** Long-presses the row and accepts "¿Desea eliminar el pedido N ?". */
    private static void cancel(View row) {
        row.performLongClick();
        // The latest dialog is the confirmation the long press just opened.
        accept(ShadowDialog.getLatestDialog());
    }

    @Test
    public void listsTwoOrdersAndCancelsThemOneByOne() {
        Client c = signIn("Rosa Paz", "rosa.pending@example.com");
        int first = Orders.place(c);
        int second = Orders.place(c);
        PendingActivity activity = Robolectric.buildActivity(PendingActivity.class).setup().get();
        RecyclerView rows = activity.findViewById(R.id.rv_pending_list);
        // The newest order is listed first: the second order placed sits at position 0.
        assertEquals(String.valueOf(second), text(row(activity, R.id.rv_pending_list, 0), R.id.tv_id));
        assertEquals(2, rows.getAdapter().getItemCount());

        cancel(row(activity, R.id.rv_pending_list, 0));
        // Cancelling completes asynchronously, so the count is polled before the toast is read.
        waitUntil(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals("Pedido eliminado correctamente", ShadowToast.getTextOfLatestToast());
        // The row left was bound at position 1; its cancel must remove it, not the row after it.
        assertEquals(String.valueOf(first), text(row(activity, R.id.rv_pending_list, 0), R.id.tv_id));
        cancel(row(activity, R.id.rv_pending_list, 0));
        // Removing the last row makes the no_pending layout visible.
        waitUntil(() -> activity.findViewById(R.id.no_pending).getVisibility() == View.VISIBLE);
        assertEquals(0, rows.getAdapter().getItemCount());
    }

    @Test
    public void noOrdersShowTheEmptyLayout() {
        signIn("Ines Vega", "ines.pending@example.com");
        PendingActivity activity = Robolectric.buildActivity(PendingActivity.class).setup().get();
        // The test passes once the empty layout turns visible.
        waitUntil(() -> activity.findViewById(R.id.no_pending).getVisibility() == View.VISIBLE);
    }

    @Test
    public void cancelAnsweredNotUpdatedHidesTheProgress() {
        int id = Orders.place(signIn("Raul Soto", "raul.pending@example.com"));
        PendingActivity activity = Robolectric.buildActivity(PendingActivity.class).setup().get();
        View row = row(activity, R.id.rv_pending_list, 0);
        // The status changes on the server after the row was loaded, so the screen still offers to
        // cancel an order that is no longer pending.
        server.setOrderStatus(id, 3);
        cancel(row);
        waitUntil(() -> message().startsWith("El pedido ya no está pendiente"));
        // After that answer the progress bar is hidden again instead of left showing.
        assertEquals(View.GONE, activity.findViewById(R.id.progress_bar).getVisibility());
    }

    @Test
    public void tappingAnOrderOpensItsDetail() {
        int id = Orders.place(signIn("Eva Rios", "eva.pending@example.com"));
        PendingActivity pending = Robolectric.buildActivity(PendingActivity.class).setup().get();
        row(pending, R.id.rv_pending_list, 0).performClick();
        // The intent PendingActivity started builds a new DetailActivity, so the detail shown
        // belongs to the tapped order.
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, started(pending, DetailActivity.class)).setup().get();
        assertEquals("Pedido " + id, text(detail, R.id.tv_id));
        // The newline in the placed address is shown as a comma and a space.
        assertEquals("Av. Venezuela 2700, Lima", text(detail, R.id.tv_address));
        assertEquals("1", text(row(detail, R.id.rv_detail_list, 0), R.id.tv_quantity));
    }

    @Test
    public void longPressOnlyAsksToCancel() {
        int id = Orders.place(signIn("Eva Rios", "eva.press@example.com"));
        PendingActivity pending = Robolectric.buildActivity(PendingActivity.class).setup().get();
        // After the press the cancel question shows and no screen starts, so it does not also open
        // the detail.
        pressAndRelease(row(pending, R.id.rv_pending_list, 0));
        assertEquals("¿Desea eliminar el pedido " + id + " ?", message());
        assertNull(shadowOf(pending).getNextStartedActivity());
    }

    @Test
    public void historyListsFinishedOrders() {
        int id = Orders.place(signIn("Ana Luna", "ana.history@example.com"));
        // Status 3 moves the order into the history with the label "Entregado".
        server.setOrderStatus(id, 3);
        HistoryActivity activity = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        View row = row(activity, R.id.rv_history_list, 0);
        assertEquals(String.valueOf(id), text(row, R.id.tv_id));
        assertEquals("Entregado", text(row, R.id.tv_status));
    }
}
