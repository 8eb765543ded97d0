/*
 * Drives PromotionActivity under Robolectric after signing in, passing a Favorites.Favorite that
 * holds only a branch id through the launching intent under "favorite". Each test then counts the
 * rows of the promotion list once the progress bar is gone. The cases are a branch with two
 * promotions, a branch with none that shows the empty-state view, a failed request that ends in an
 * error dialog, and a request made offline whose dialog is accepted after going back online.
 */
package com.pelviza.cliente.view.activities;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pelviza.cliente.AppTest;
import com.pelviza.cliente.R;
import com.pelviza.cliente.model.entities.Favorites;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;

public class PromotionActivityTest extends AppTest {

    private PromotionActivity open(String email, String branchId) {
        signIn("Luis Paz", email);
        return show(branchId);
    }

    private PromotionActivity show(String branchId) {
        Favorites.Favorite favorite = new Favorites.Favorite();
        favorite.setIdBranch(branchId);
        // setup() takes the activity through create, start and resume, so its loading has begun
        // before show returns.
        return Robolectric.buildActivity(PromotionActivity.class, new Intent().putExtra("favorite", favorite)).setup().get();
    }

    private static int promotions(PromotionActivity activity) {
        RecyclerView list = activity.findViewById(R.id.rv_promotion_list);
        // Reading the adapter before the progress bar is gone could count a list that is still
        // empty.
        waitUntil(() -> activity.findViewById(R.id.progress_bar).getVisibility() == View.GONE);
        // A list with no adapter set counts as zero promotions.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    @Test
    public void listsTheBranchsPromotionsInForce() {
        assertEquals(2, promotions(open("luis.promo@example.com", "SU001")));
    }

    @Test
    public void branchWithoutPromotionsShowsTheEmptyState() {
        PromotionActivity activity = open("luis.none@example.com", "SU002");
        assertEquals(0, promotions(activity));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.no_promotion).getVisibility());
    }

    @Test
    public void failedRequestOffersARetry() {
        signIn("Luis Paz", "luis.failed@example.com");
        show("SU999");
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("Ocurrio un error inesperado, vuelve a intentarlo", message());
    }

    @Test
    public void noNetworkOffersARetry() {
        signIn("Luis Paz", "luis.retry@example.com");
        // Going offline before show makes the request from setup run without network.
        Runnable online = offline();
        PromotionActivity activity = show("SU001");
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        // Restoring the network before accepting the dialog makes whatever the dialog's action
        // starts run online, so the list reaches 2.
        online.run();
        accept(ShadowDialog.getLatestDialog());
        assertEquals(2, promotions(activity));
    }
}
