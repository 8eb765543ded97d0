/*
 * Exercises the billing tab of ProfileActivity. Typing a RUC fills the business name from a
 * lookup, and the update button validates the fields and saves the Invoice row. lookedUp signs in
 * and finds the BillingFragment among the activity's fragments. It then focuses the RUC field,
 * types eleven digits and polls until the business name appears. Both tests start from that filled
 * form.
 */
package com.pelviza.cliente.payment;

import android.support.v4.app.Fragment;
import android.widget.EditText;

import com.orm.query.Select;
import com.pelviza.cliente.AppTest;
import com.pelviza.cliente.R;
import com.pelviza.cliente.model.entities.Invoice;
import com.pelviza.cliente.view.activities.ProfileActivity;
import com.pelviza.cliente.view.fragments.BillingFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class BillingFragmentTest extends AppTest {

    /** The billing tab of ProfileActivity after a RUC of the register was typed and looked up. */
    private static BillingFragment lookedUp(String email) {
        signIn("Raúl Vega", email);
        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        BillingFragment billing = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BillingFragment) billing = (BillingFragment) fragment;
        }
        EditText ruc = billing.getView().findViewById(R.id.et_ruc);
        // Focus goes to the RUC field before its text is set, matching a user typing into it.
        shadowOf(activity).setCurrentFocus(ruc);
        ruc.setText("20604567891");
        EditText name = billing.getView().findViewById(R.id.et_business_name);
        // The lookup answers asynchronously, so callers receive a fragment whose name field is
        // already filled.
        waitUntil(() -> name.getText().toString().equals("Inversiones Pacífico E.I.R.L."));
        return billing;
    }

    @Test
    public void looksUpTheRucAndSaves() {
        BillingFragment billing = lookedUp("raul.billing@example.com");
        billing.getView().findViewById(R.id.btn_update).performClick();
        // The success toast marks the end of the save, after which the stored Invoice can be read.
        waitUntil(() -> "Datos actualizados correctamente".equals(ShadowToast.getTextOfLatestToast()));
        Invoice saved = Select.from(Invoice.class).first();
        assertEquals("20604567891", saved.getRUC());
        assertEquals("Jr. Huiracocha 2120, Jesús María", saved.getAddress());
    }

    @Test
    public void emptyBusinessNameIsRefused() {
        BillingFragment billing = lookedUp("raul.empty@example.com");
        EditText name = billing.getView().findViewById(R.id.et_business_name);
        // A single space is refused like an empty name, so the value is checked after trimming.
        name.setText(" ");
        billing.getView().findViewById(R.id.btn_update).performClick();
        assertEquals("Ingrese razón social", name.getError().toString());
        // The stored Invoice keeps an empty RUC, showing that nothing was saved after the refusal.
        assertEquals("", Select.from(Invoice.class).first().getRUC());
    }
}
