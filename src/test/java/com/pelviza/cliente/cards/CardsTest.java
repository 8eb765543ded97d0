/*
 * Drives the card screens against the in-process server. AddCardActivity is filled and submitted,
 * and CardActivity lists, adds and deletes cards. Results are read from toasts, dialogs, field
 * errors, rows and the local Card table. Each test first signs in a client with its own email. add
 * waits for the add screen to finish, list waits for the first load to end, and row lays the list
 * out so its rows exist to read and press.
 */
package com.pelviza.cliente.cards;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.orm.query.Select;
import com.pelviza.cliente.AppTest;
import com.pelviza.cliente.R;
import com.pelviza.cliente.model.entities.Card;
import com.pelviza.cliente.model.entities.Client;
import com.pelviza.cliente.model.entities.Favorites;
import com.pelviza.cliente.view.activities.AddCardActivity;
import com.pelviza.cliente.view.activities.CardActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CardsTest extends AppTest {

    /** Two digits of next year: a card that has not expired. */
    private static final String NEXT_YEAR = String.valueOf(Calendar.getInstance().get(Calendar.YEAR) % 100 + 1);

    /**
     * Opens the add screen with an address, a district and validate set to false, then types the
     * five fields in order.
     */
    private static AddCardActivity fill(String number, String month, String year, String cvv, String email) {
        AddCardActivity activity = Robolectric.buildActivity(AddCardActivity.class, new Intent()
                .putExtra("address", "Av. Sucre 400").putExtra("district", "Pueblo Libre").putExtra("validate", false)).setup().get();
        int[] ids = {R.id.et_card_number, R.id.et_month, R.id.et_year, R.id.et_cvv, R.id.et_email};
        String[] texts = {number, month, year, cvv, email};
        for (int i = 0; i < ids.length; i++) {
            EditText field = activity.findViewById(ids[i]);
            field.setText(texts[i]);
            // Errors are cleared after typing, so the errors read after the click come from the
            // add button's checks.
            field.setError(null);
        }
        // Returns without waiting; callers wait on whatever the outcome shows.
        click(activity.findViewById(R.id.btn_add));
        return activity;
    }

    private static void add(String number, String cvv) {
        AddCardActivity activity = fill(number, "12", NEXT_YEAR, cvv, "pago@example.com");
        // The screen finishes itself once the card is accepted, so finishing marks success.
        waitUntil(activity::isFinishing);
    }

    private static CardActivity list() {
        Favorites.Favorite favorite = new Favorites.Favorite(1, "SU001", "Local Pueblo Libre", "Casa", "Av. Sucre 400", -12.076, -77.0665, "", "Pueblo Libre", true);
        // The favourite travels as an extra; its district is what the add screen later receives.
        CardActivity activity = Robolectric.buildActivity(CardActivity.class, new Intent().putExtra("favorite", favorite)).setup().get();
        // The progress bar going away marks the end of the first load.
        waitUntil(() -> activity.findViewById(R.id.progress_bar).getVisibility() == View.GONE);
        return activity;
    }

    private static View row(CardActivity activity, int position) {
        return row((RecyclerView) activity.findViewById(R.id.rv_cards), position);
    }

    private static int count(CardActivity activity) {
        return ((RecyclerView) activity.findViewById(R.id.rv_cards)).getAdapter().getItemCount();
    }

    @Test
    public void addsACardAndStoresIt() {
        signIn("Ana Torres", "ana.card@example.com");
        add("4111111111111111", "123");
        assertEquals("Se agrego tarjeta correctamente", ShadowToast.getTextOfLatestToast());
        Card card = Select.from(Card.class).first();
        // Only the first six and last four digits are kept: sixteen digits leave six asterisks
        // between them.
        assertEquals("411111******1111", card.getCardNumber());
        assertEquals("Visa", card.getCardBrand());
        // Adding a card also gives the client a customer id from the server.
        assertTrue(Select.from(Client.class).first().getIdCustomer().startsWith("cus_"));
    }

    @Test
    public void badNumberMonthYearAndEmailAreRefused() {
        signIn("Ana Torres", "ana.bad@example.com");
        // Every field but the CVV breaks one rule: a failed checksum, month 13, a past one-digit
        // year, and an email with no dot after the @.
        AddCardActivity activity = fill("4111111111111112", "13", "5", "123", "ana@example");
        assertEquals("Número de tarjeta incorrecta.", ((EditText) activity.findViewById(R.id.et_card_number)).getError().toString());
        assertEquals("Mes incorrecto.", ((EditText) activity.findViewById(R.id.et_month)).getError().toString());
        assertEquals("Año incorrecto.", ((EditText) activity.findViewById(R.id.et_year)).getError().toString());
        assertEquals("Correo incorrecto.", ((EditText) activity.findViewById(R.id.et_email)).getError().toString());
        // No dialog and no finish show that the request was never sent.
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void cardTheServerRefusesShowsItsReason() {
        signIn("Ana Torres", "ana.cvv@example.com");
        // A two-digit CVV passes the local checks, and the server refuses it. The server's reason
        // becomes the dialog message.
        AddCardActivity activity = fill("4111111111111111", "12", NEXT_YEAR, "12", "ana.cvv@example.com");
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertEquals("CVV inválido", message());
        assertFalse(activity.isFinishing());
        assertEquals(0, Select.from(Card.class).count());
    }

    @Test
    public void upArrowReturnsToTheCallingScreen() {
        AddCardActivity activity = Robolectric.buildActivity(AddCardActivity.class, new Intent().putExtra("validate", true)).setup().get();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // The up arrow is the toolbar's ImageButton child; clicking it finishes the screen without
        // starting another.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void listsCardsWithBrandIcons() {
        signIn("Luis Vega", "luis.cards@example.com");
        add("4111111111111111", "123");
        add("378282246310005", "1234");
        CardActivity activity = list();
        assertEquals(2, count(activity));
        // Rows keep the order in which cards were added, so the fifteen-digit card is row 1, with
        // five asterisks, and its icon comes from the amex drawable.
        assertEquals("378282*****0005", text(row(activity, 1), R.id.tv_number_card));
        ImageView icon = row(activity, 1).findViewById(R.id.iv_identifier);
        assertEquals(R.drawable.amex, shadowOf(icon.getDrawable()).getCreatedFromResId());
        // The add button is hidden while cards are listed.
        assertEquals(View.GONE, activity.findViewById(R.id.btn_add_card).getVisibility());
    }

    @Test
    public void noCardsShowsTheEmptyLayoutAndAddButton() {
        signIn("Luis Vega", "luis.empty@example.com");
        CardActivity activity = list();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.no_card_list).getVisibility());
        click(activity.findViewById(R.id.btn_add_card));
        // The favourite's district is forwarded to the add screen.
        assertEquals("Pueblo Libre", started(activity, AddCardActivity.class).getStringExtra("district"));
    }

    @Test
    public void addButtonWorksWithoutAFavourite() {
        signIn("Luis Vega", "luis.nofavorite@example.com");
        CardActivity activity = Robolectric.buildActivity(CardActivity.class).setup().get();
        // With no favourite extra, the test waits on the add button, which an empty list shows.
        waitUntil(() -> activity.findViewById(R.id.btn_add_card).getVisibility() == View.VISIBLE);
        click(activity.findViewById(R.id.btn_add_card));
        started(activity, AddCardActivity.class);
    }

    @Test
    public void longPressDeletesTheCardAfterConfirmation() {
        signIn("Luis Vega", "luis.delete@example.com");
        add("4111111111111111", "123");
        CardActivity activity = list();
        // The long press opens the confirmation dialog; accepting it sends the delete.
        row(activity, 0).performLongClick();
        assertEquals("¿Desea eliminar tarjeta?", message());
        accept(ShadowDialog.getLatestDialog());
        waitUntil(() -> count(activity) == 0);
        assertEquals("Tarjeta eliminada correctamente", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.no_card_list).getVisibility());
        // The local Card table empties along with the list.
        assertEquals(0, Select.from(Card.class).count());
    }

    @Test
    public void retryAfterAFailedDeleteRemovesThePickedRow() {
        signIn("Luis Vega", "luis.retry@example.com");
        add("4111111111111111", "123");
        add("5105105105105100", "123");
        CardActivity activity = list();
        row(activity, 1).performLongClick();
        // The device goes offline after the dialog opens and before it is accepted, so the delete
        // request fails.
        Runnable online = offline();
        accept(ShadowDialog.getLatestDialog());
        // The progress bar hiding marks the end of the failed attempt; the retry dialog is then
        // the latest dialog.
        waitUntil(() -> activity.findViewById(R.id.progress_bar).getVisibility() == View.GONE);
        online.run();
        // Back online, the retry removes row 1, so the card left at row 0 is the first one added.
        accept(ShadowDialog.getLatestDialog());
        waitUntil(() -> count(activity) == 1);
        assertEquals("411111******1111", text(row(activity, 0), R.id.tv_number_card));
    }
}
