/*
 * Exercises the product selection screen: listing a branch's products, the quantity buttons and
 * total, the points product, the promotion flag, and the discount-code dialog that leads to
 * PaymentActivity. open passes in an Order holding only a SU001 favourite. It then waits until the
 * adapter is set and the order has points, which marks the end of both loads. order reads the
 * screen's private field by reflection, while next and validate walk the code dialog so tests can
 * inspect the Order sent to payment.
 */
package com.pelviza.cliente.view.activities;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.pelviza.cliente.AppTest;
import com.pelviza.cliente.R;
import com.pelviza.cliente.contract.ProductContract;
import com.pelviza.cliente.model.entities.Favorites;
import com.pelviza.cliente.model.entities.Order;
import com.pelviza.cliente.model.entities.Products;
import com.pelviza.cliente.model.remote.ProductLoader;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProductActivityTest extends AppTest {

    /** Opens the screen with the Order MainActivity.openProductOrder sends: only the favourite. */
    private ProductActivity open(String email) {
        signIn("Rosa Vega", email);
        Favorites.Favorite favorite = new Favorites.Favorite();
        favorite.setIdBranch("SU001");
        Order order = new Order();
        order.setFavorite(favorite);
        ProductActivity activity = Robolectric.buildActivity(ProductActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProductActivity.class).putExtra("order", order)).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_product);
        // Points start null on the fresh Order, so a non-null value means the points answer
        // arrived.
        waitUntil(() -> list.getAdapter() != null && order(activity).getPoints() != null);
        return activity;
    }

    private static Order order(ProductActivity activity) {
        try {
            // The order field is private in ProductActivity, so it is opened by reflection.
            Field field = ProductActivity.class.getDeclaredField("order");
            field.setAccessible(true);
            return (Order) field.get(activity);
        } catch (ReflectiveOperationException e) {
            // Turns a missing or renamed field into a test failure instead of a checked exception.
            throw new AssertionError(e);
        }
    }

    private static View row(ProductActivity activity, int position) {
        return row((RecyclerView) activity.findViewById(R.id.rv_product), position);
    }

    private static void tap(ProductActivity activity, int position, int button) {
        row(activity, position).findViewById(button).performClick();
    }

    private static List<String> names(Order order) {
        List<String> names = new ArrayList<>();
        for (Products.Product p : order.getProducts()) names.add(p.getNameProduct());
        return names;
    }

    /** Taps Next and returns the dialog it shows. */
    private static Dialog next(ProductActivity activity) {
        click(activity.findViewById(R.id.btn_next));
        return ShadowDialog.getLatestDialog();
    }

    /** Types a code in the code dialog, validates it and returns the result dialog. */
    private static AlertDialog validate(Dialog codeDialog, String code) {
        ((EditText) codeDialog.findViewById(R.id.et_code)).setText(code);
        codeDialog.findViewById(R.id.btn_validate).performClick();
        // The result dialog replaces the code dialog as the latest one; waiting for a different
        // dialog covers the server round trip.
        waitUntil(() -> ShadowDialog.getLatestDialog() != codeDialog);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static Order paymentOrder(ProductActivity activity) {
        return (Order) started(activity, PaymentActivity.class).getSerializableExtra("order");
    }

    @Test
    public void showsTheBranchsProductsWithoutPuntos() {
        ProductActivity activity = open("rosa.list@example.com");
        assertEquals(5, ((RecyclerView) activity.findViewById(R.id.rv_product)).getAdapter().getItemCount());
        assertEquals("Agua de mesa 20 L", text(row(activity, 0), R.id.tv_name));
        assertEquals("S/ 12.00", text(row(activity, 0), R.id.tv_price));
        // The points product, named "Puntos", must not appear among the five listed rows.
        for (int i = 0; i < 5; i++) assertFalse(text(row(activity, i), R.id.tv_name).equals("Puntos"));
    }

    @Test
    public void quantitiesChangeTheTotal() {
        ProductActivity activity = open("rosa.total@example.com");
        tap(activity, 0, R.id.fab_add);
        tap(activity, 0, R.id.fab_add);
        tap(activity, 1, R.id.fab_add);
        tap(activity, 0, R.id.fab_subtract);
        assertEquals("1", text(row(activity, 0), R.id.tv_quantity));
        // Row 0 ends at 2 - 1 = 1 unit at S/ 12.00, and row 1 at one unit. The expected S/ 18.50
        // implies row 1 costs 6.50.
        assertEquals("S/ 18.50", text(activity, R.id.tv_total));
    }

    @Test
    public void pointsAreStoredOnTheOrder() {
        assertEquals(Integer.valueOf(10), order(open("rosa.points@example.com")).getPoints());
    }

    @Test
    public void nothingPickedBlocksNext() {
        next(open("rosa.empty@example.com"));
        assertEquals("Agrega minimo un producto para poder continuar.", message());
    }

    @Test
    public void validCodeAppliesTheDiscountAndGoesToPayment() {
        ProductActivity activity = open("rosa.valid@example.com");
        tap(activity, 0, R.id.fab_add);
        tap(activity, 0, R.id.fab_add);
        // Two waters make 24.00. The expected total of 19.0 after BIENVENIDO means 5.00 off, with
        // promotion id 1.
        accept(validate(next(activity), "BIENVENIDO"));
        Order order = paymentOrder(activity);
        assertEquals(19.0, order.getTotal(), 0.001);
        assertEquals(Integer.valueOf(1), order.getCodePromotion().getId());
    }

    @Test
    public void invalidCodeShowsItsMessageAndClearsTheField() {
        ProductActivity activity = open("rosa.invalid@example.com");
        tap(activity, 0, R.id.fab_add);
        Dialog codeDialog = next(activity);
        AlertDialog result = validate(codeDialog, "NOEXISTE");
        assertEquals("El código ingresado no existe", message());
        // Dismissing the result clears the code field and leaves the code dialog open for another
        // try.
        accept(result);
        assertEquals("", text(codeDialog, R.id.et_code));
        assertTrue(codeDialog.isShowing());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void failedCodeRequestGivesTheFieldBack() {
        ProductActivity activity = open("rosa.nocode@example.com");
        tap(activity, 0, R.id.fab_add);
        Dialog codeDialog = next(activity);
        // Going offline only after the code dialog opened lets the products load, so only the code
        // request fails.
        offline();
        validate(codeDialog, "BIENVENIDO");
        assertEquals("La red no esta disponible. Conéctese y vuelva a intentarlo.", message());
        assertTrue(codeDialog.findViewById(R.id.et_code).isEnabled());
        // After the failure the field is editable again and the spinner is hidden.
        assertEquals(View.GONE, codeDialog.findViewById(R.id.progress_bar).getVisibility());
    }

    /** A branch the server doesn't know, then no network: each failure reaches the callback. */
    @Test
    public void failedProductLoadsAreReported() {
        signIn("Rosa Vega", "rosa.failed@example.com");
        // Counting, rather than setting a flag, shows that each failure is called back separately.
        int[] errors = new int[1];
        ProductContract.ProductModelCallback callback = new ProductContract.ProductModelCallback() {
            @Override public void onProductsLoaded(Products products, Products.Product pointsProduct) { }
            @Override public void onProductsError() { errors[0]++; }
        };
        ProductLoader loader = new ProductLoader(RuntimeEnvironment.getApplication());
        // An unknown branch must reach onProductsError even with the network up.
        loader.doLoadProductsByStore("SU999", callback);
        waitUntil(() -> errors[0] == 1);
        offline();
        loader.doLoadProductsByStore("SU001", callback);
        waitUntil(() -> errors[0] == 2);
    }

    @Test
    public void skippingTheCodeGoesToPaymentWithoutDiscount() {
        ProductActivity activity = open("rosa.skip@example.com");
        tap(activity, 1, R.id.fab_add);
        // Cancel skips the code. One item from row 1 gives 6.5, and the code promotion is still
        // present, with discount 0 and id 0.
        next(activity).findViewById(R.id.btn_cancel).performClick();
        Order order = paymentOrder(activity);
        assertEquals(6.5, order.getTotal(), 0.001);
        assertEquals(0.0, order.getCodePromotion().getDiscount(), 0);
        assertEquals(Integer.valueOf(0), order.getCodePromotion().getId());
    }

    @Test
    public void puntosIsKeptApartAndAlwaysLastInTheOrder() {
        ProductActivity activity = open("rosa.puntos@example.com");
        tap(activity, 0, R.id.fab_add);
        // Puntos is appended after the picked products, and it stays even when no picked product
        // remains.
        assertEquals("[Agua de mesa 20 L, Puntos]", names(order(activity)).toString());
        tap(activity, 0, R.id.fab_subtract);
        assertEquals("[Puntos]", names(order(activity)).toString());
    }

    @Test
    public void promotionFlagFollowsAPickedStatus6Product() {
        ProductActivity activity = open("rosa.promo@example.com");
        tap(activity, 0, R.id.fab_add);
        assertFalse(order(activity).getPromotion());
        // Picking row 4 sets the promotion flag, and removing it clears the flag again.
        tap(activity, 4, R.id.fab_add);
        assertTrue(order(activity).getPromotion());
        tap(activity, 4, R.id.fab_subtract);
        assertFalse(order(activity).getPromotion());
    }
}
