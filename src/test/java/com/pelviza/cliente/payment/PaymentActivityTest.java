/*
 * Tests PaymentActivity from an order shaped like ProductActivity's, passed in the intent.
 * Pressing register either places the order or shows a refusal dialog. The helpers chain: client
 * signs in and sets the phone, open builds the activity, and register types the amount, clicks and
 * waits for a new AlertDialog whose message it returns. assertRegistered then accepts the "Pedido
 * N°" dialog and checks the started screens, the branch topic and the stored Route. The base
 * class's server field lets single tests change branch hours.
 */
package com.pelviza.cliente.payment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.Switch;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.orm.query.Select;
import com.pelviza.cliente.AppTest;
import com.pelviza.cliente.R;
import com.pelviza.cliente.model.entities.Card;
import com.pelviza.cliente.model.entities.Client;
import com.pelviza.cliente.model.entities.CodePromotion;
import com.pelviza.cliente.model.entities.Favorites;
import com.pelviza.cliente.model.entities.Order;
import com.pelviza.cliente.model.entities.Products;
import com.pelviza.cliente.model.entities.Route;
import com.pelviza.cliente.utilities.Constant;
import com.pelviza.cliente.view.activities.MainActivity;
import com.pelviza.cliente.view.activities.PaymentActivity;
import com.pelviza.cliente.view.activities.PendingActivity;
import com.pelviza.cliente.view.activities.ProductActivity;
import com.pelviza.cliente.view.activities.ProfileActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class PaymentActivityTest extends AppTest {

    /**
     * Pairs are latitude and longitude; OUTSIDE is the point the server rejects as outside the
     * branch's delivery zone.
     */
    private static final double[] SUCRE = {-12.076, -77.0665}, PRIMAVERA = {-12.1105, -76.9900}, OUTSIDE = {-12.3, -77.0};

    /** The Order as ProductActivity sends it: the picked line plus the "Puntos" line, total without code. */
    private static Order order(String branch, double[] at, int productId, double price, int quantity, CodePromotion code) {
        Products products = new Products();
        List<Products.Product> lines = new ArrayList<>();
        // The line total is quantity times price: twoBottles gives 2 × 12.0 = 24.0.
        lines.add(products.new Product(productId, quantity, "Producto " + productId, price, 1, 1, "", quantity * price));
        // A zero-quantity "Puntos" line is appended as the product screen sends it.
        lines.add(products.new Product(99, 0, "Puntos", 1.0, 0, 1, "", 0.0));
        Order order = new Order();
        order.setFavorite(new Favorites.Favorite(0, branch, "", "", "Av. Sucre 400", at[0], at[1], "Puerta azul", "Pueblo Libre", false));
        order.setProducts(lines);
        order.setPromotion(false);
        order.setPoints(10);
        // The code's discount is taken off here, so twoBottles with the empty promotion totals
        // 24.0, the "24.00" the totals test reads.
        order.setTotal(quantity * price - code.getDiscount());
        order.setPercepcion(0.0);
        order.setCodePromotion(code);
        return order;
    }

    private static Order twoBottles() {
        return order("SU001", SUCRE, 1, 12.0, 2, ProductActivity.createEmptyPromotion());
    }

    private static Client client(String email, String phone) {
        Client client = signIn("Eva Paz", email);
        // The phone is stored after signIn; an empty phone makes register ask for the profile
        // instead of placing the order.
        client.setPhone(phone);
        client.save();
        return client;
    }

    private static PaymentActivity open(Order order) {
        return Robolectric.buildActivity(PaymentActivity.class, new Intent().putExtra("order", order)).setup().get();
    }

    private static void set(PaymentActivity activity, int id, boolean checked) {
        ((Switch) activity.findViewById(id)).setChecked(checked);
    }

    /** Waits for a shown AlertDialog other than the given one (a reply, a refusal, a prompt). */
    private static void next(Dialog after) {
        // Comparing against the dialog shown before the click skips leftovers from earlier steps,
        // and isShowing excludes one already dismissed.
        waitUntil(() -> ShadowDialog.getLatestDialog() != after && ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
    }

    private static String register(PaymentActivity activity, String payWith) {
        if (payWith != null) ((EditText) activity.findViewById(R.id.et_paywith)).setText(payWith);
        // Captured before the click so next can tell the reply from earlier dialogs.
        Dialog before = ShadowDialog.getLatestDialog();
        activity.findViewById(R.id.btn_register).performClick();
        next(before);
        return message();
    }

    private static String refusal(String email, Order order, String payWith) {
        client(email, "987654321");
        return register(open(order), payWith);
    }

    /** Accepts the "Pedido N°" dialog and checks what a registered order leaves behind. */
    private static void assertRegistered(PaymentActivity activity, String branch) {
        String title = text(ShadowDialog.getLatestDialog(), android.support.v7.appcompat.R.id.alertTitle);
        // The title must start with "Pedido N° ", ten characters, which substring(10) below strips
        // to leave the order number.
        assertTrue(title, title.startsWith("Pedido N° "));
        accept(ShadowDialog.getLatestDialog());
        // Accepting the dialog starts PendingActivity and then MainActivity, checked in that
        // order.
        started(activity, PendingActivity.class);
        started(activity, MainActivity.class);
        // The client is subscribed to "C" plus the branch code, e.g. "CSU001".
        assertTrue(FirebaseMessaging.getInstance().getSubscribedTopics().contains("C" + branch));
        // The order number in the title must equal the order id of the stored Route.
        assertEquals(Integer.valueOf(title.substring(10)), Select.from(Route.class).first().getOrderId());
    }

    /** Adds a card on the stand-in (customer, then card) and stores it as the cards screen does. */
    private static void addCard(Client client) {
        String base = Constant.CLIENTE() + client.getIdClient();
        post(base + "/customer", "{\"first_name\":\"Eva\",\"last_name\":\"Paz\",\"email\":\"" + client.getEmail() + "\",\"phone_number\":\"987654321\","
                + "\"address\":\"Av. Sucre 400\",\"address_city\":\"Pueblo Libre\",\"country_code\":\"PE\"}");
        // The expiration year is next year, keeping the card in date whenever the test runs.
        Card card = new Gson().fromJson(post(base + "/cards", "{\"card_number\":\"4111111111111111\",\"cvv\":\"123\",\"expiration_month\":12,"
                + "\"expiration_year\":" + (Calendar.getInstance().get(Calendar.YEAR) + 1) + ",\"email\":\"" + client.getEmail() + "\"}"), Card.class);
        // Saved locally so PaymentActivity finds a stored card when card payment is switched on.
        card.save();
    }

    @Test
    public void cashOrderIsRegistered() {
        client("eva.cash@example.com", "987654321");
        PaymentActivity activity = open(twoBottles());
        assertEquals("Su pedido ha sido registrado correctamente", register(activity, "50"));
        assertRegistered(activity, "SU001");
    }

    @Test
    public void cardOrderWithInvoiceIsRegistered() {
        addCard(client("eva.card@example.com", "987654321"));
        PaymentActivity activity = open(twoBottles());
        set(activity, R.id.sw_type_payment, true);
        set(activity, R.id.sw_proof_payment, true);
        // Turning on the invoice switch opens the billing dialog, taken here as the latest dialog.
        Dialog billing = ShadowDialog.getLatestDialog();
        ((EditText) billing.findViewById(R.id.et_ruc)).setText("20501234568");
        // The RUC lookup fills the business name asynchronously, so accept is pressed only after
        // it arrives.
        waitUntil(() -> text(billing, R.id.et_business_name).equals("Comercial Los Andes S.A.C."));
        billing.findViewById(R.id.btn_accept).performClick();
        // Accepting closes the dialog, and the proof label then shows the invoice string.
        assertFalse(billing.isShowing());
        assertEquals(activity.getString(R.string.invoice), text(activity, R.id.tv_proof_payment));
        // No pay-with amount is typed for a card payment.
        assertEquals("Su pedido ha sido registrado correctamente", register(activity, null));
        assertRegistered(activity, "SU001");
    }

    @Test
    public void noStockIsRefused() {
        assertEquals("No contamos con stock suficiente en estos momentos",
                refusal("eva.stock@example.com", order("SU002", PRIMAVERA, 2, 6.5, 1, ProductActivity.createEmptyPromotion()), "10"));
    }

    @Test
    public void outOfHoursShowsTheHours() {
        // Opening and closing at 00:00 leaves every time out of hours. The finally block restores
        // 00:00 to 24:00, so later tests see the branch open even if this one fails.
        server.setHours("SU001", "00:00", "00:00");
        try {
            assertTrue(refusal("eva.hours@example.com", twoBottles(), "50").endsWith("00:00 a 00:00"));
        } finally {
            server.setHours("SU001", "00:00", "24:00");
        }
    }

    @Test
    public void codeProblemIsRefused() {
        Order order = order("SU001", SUCRE, 1, 12.0, 2, new CodePromotion("", "VALID", 3.0, 3));
        assertEquals("Hubo un problema al validar su codigo, por favor ingréselo nuevamente.", refusal("eva.code@example.com", order, "50"));
    }

    @Test
    public void rejectedOrderShowsTheServersReason() {
        Order order = order("SU001", OUTSIDE, 1, 12.0, 2, ProductActivity.createEmptyPromotion());
        // The refusal text is the server's stated reason, shown unchanged.
        assertEquals("La dirección está fuera de la zona de reparto del local", refusal("eva.zone@example.com", order, "50"));
    }

    @Test
    public void amountBelowTotalIsRefused() {
        // The amount 20 is below the 24.0 total, so register refuses.
        assertEquals("Favor de verificar el monto a cancelar", refusal("eva.amount@example.com", twoBottles(), "20"));
    }

    @Test
    public void networkFailureOffersToSendAgain() {
        client("eva.network@example.com", "987654321");
        Order order = twoBottles();
        order.setPoints(null); // opened before the points arrived
        PaymentActivity activity = open(order);
        // offline returns a Runnable that restores the network. The first register fails, and
        // running it lets the retry prompt resend the order.
        Runnable online = offline();
        assertEquals("La red no esta disponible. Conéctese y vuelva a intentarlo.", register(activity, "50"));
        online.run();
        Dialog retry = ShadowDialog.getLatestDialog();
        // Accepting the network prompt sends the order again; next then waits for the reply that
        // follows it.
        accept(retry);
        next(retry);
        assertEquals("Su pedido ha sido registrado correctamente", message());
    }

    @Test
    public void billingRetryDoesNotPlaceTheOrder() {
        client("eva.retry@example.com", "987654321");
        Order order = twoBottles();
        order.setPromotion(true); // no points section, so the invoice switch leaves the points alone
        PaymentActivity activity = open(order);
        // The network stays off for the rest of this test.
        offline();
        set(activity, R.id.sw_proof_payment, true);
        // The prompt opens under the billing dialog, which shows after the first load.
        Dialog retry = ShadowDialog.getShownDialogs().get(0);
        assertEquals("La red no esta disponible. Conéctese y vuelva a intentarlo.", text(retry, android.R.id.message));
        accept(retry);
        // Accepting the prompt reloads the billing data without registering the order, so no
        // ProgressDialog appears among the shown dialogs.
        for (Dialog shown : ShadowDialog.getShownDialogs()) assertFalse(shown instanceof ProgressDialog);
    }

    @Test
    public void registerWithoutPhoneGoesToProfile() {
        client("eva.phone@example.com", "");
        PaymentActivity activity = open(twoBottles());
        assertEquals("Por favor complete sus datos de perfil.", register(activity, "50"));
        accept(ShadowDialog.getLatestDialog());
        // Accepting the incomplete-profile dialog opens ProfileActivity.
        started(activity, ProfileActivity.class);
    }

    @Test
    public void cardWithoutStoredCardShowsNoCardDialog() {
        client("eva.nocard@example.com", "987654321");
        PaymentActivity activity = open(twoBottles());
        set(activity, R.id.sw_type_payment, true);
        // Card payment with no stored Card asks to register one instead of placing the order.
        assertEquals("No cuenta con una tarjeta de crédito registrada, ¿Desea registrar una?", register(activity, null));
    }

    /** Change, card lock, 2% perception and points, in a locale that writes decimals with a comma. */
    @Test
    public void changePerceptionAndPointsTotals() {
        Locale locale = Locale.getDefault();
        // Under the Spanish locale the default decimal separator is a comma, yet every expected
        // text below uses a dot.
        Locale.setDefault(new Locale("es", "ES"));
        try {
            client("eva.totals@example.com", "987654321");
            PaymentActivity activity = open(twoBottles());
            assertEquals("24.00", text(activity, R.id.et_total));
            ((EditText) activity.findViewById(R.id.et_paywith)).setText("50");
            // Change is 50 − 24.00 = 26.00.
            assertEquals("26.00", text(activity, R.id.et_vuelto));
            // Adding one point lowers the total by 1.00 to 23.00 and raises the change to 27.00.
            row((RecyclerView) activity.findViewById(R.id.rv_points), 0).findViewById(R.id.fab_add).performClick();
            assertEquals("23.00", text(activity, R.id.et_total));
            assertEquals("27.00", text(activity, R.id.et_vuelto));
            set(activity, R.id.sw_proof_payment, true);
            // The invoice adds the 2% perception: 23.00 × 1.02 = 23.46, leaving change of 50 −
            // 23.46 = 26.54.
            assertEquals("23.46", text(activity, R.id.et_total));
            assertEquals("26.54", text(activity, R.id.et_vuelto));
            // Cancelling the billing dialog drops the invoice and its perception, bringing the
            // total back to 23.00.
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel).performClick();
            assertEquals("23.00", text(activity, R.id.et_total));
            set(activity, R.id.sw_type_payment, true);
            // With card payment the change reads 0.00 whatever amount was typed.
            assertEquals("0.00", text(activity, R.id.et_vuelto));
        } finally {
            // Restored in finally, so a failed assertion does not leave the comma locale for other
            // tests.
            Locale.setDefault(locale);
        }
    }
}
