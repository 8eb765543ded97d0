/*
 * Opens ProfileActivity as one signed-in user, forces its ViewPager to lay out and drains the main
 * looper so the profile fragment's views exist. It then fills the birthdate and phone fields and
 * presses update. A good update finishes the activity, shows a toast and stores the birthdate with
 * slashes and the phone in the first Client row. A five-digit phone puts an error on the field
 * with no toast and no finish. The birthdate mask caps the day at the month's last day and turns
 * other separators into slashes.
 */
package com.pelviza.cliente.view.fragments;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.EditText;

import com.orm.query.Select;
import com.pelviza.cliente.AppTest;
import com.pelviza.cliente.R;
import com.pelviza.cliente.model.entities.Client;
import com.pelviza.cliente.view.activities.ProfileActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class ProfileTest extends AppTest {

    private static ProfileActivity open(String email) {
        signIn("Marta Salas", email);
        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class, new Intent()).setup().get();
        ViewPager pager = activity.findViewById(R.id.view_pager);
        // A ViewPager creates its pages only when measured and laid out, so a fixed 1000 by 2000
        // layout lets its fragment views be created before the test reads them.
        pager.measure(0, 0);
        pager.layout(0, 0, 1000, 2000);
        // Idling runs the tasks queued on the main looper, such as the pager's fragment
        // transaction.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void update(ProfileActivity activity, String birthdate, String phone) {
        ((EditText) activity.findViewById(R.id.et_birthdate)).setText(birthdate);
        ((EditText) activity.findViewById(R.id.et_phone)).setText(phone);
        click(activity.findViewById(R.id.btn_update));
    }

    @Test
    public void showsAndUpdatesTheProfile() {
        ProfileActivity activity = open("marta.profile@example.com");
        assertEquals("Marta Salas", text(activity, R.id.tv_full_name));
        assertEquals("marta.profile@example.com", text(activity, R.id.tv_email));
        // "15081990" goes through the birthdate mask and is stored as "15/08/1990".
        update(activity, "15081990", "987654321");
        // Finishing marks the end of the update, so the toast and the stored row are read only
        // after it.
        waitUntil(activity::isFinishing);
        assertEquals("Datos actualizados correctamente", ShadowToast.getTextOfLatestToast());
        Client client = Select.from(Client.class).first();
        assertEquals("15/08/1990", client.getBirthdate());
        assertEquals("987654321", client.getPhone());
    }

    @Test
    public void badPhoneIsRefused() {
        ProfileActivity activity = open("marta.phone@example.com");
        // Five digits against the nine the error message asks for.
        update(activity, "15081990", "12345");
        assertEquals("El teléfono debe ser de 9 dígitos", ((EditText) activity.findViewById(R.id.et_phone)).getError().toString());
        assertNull(ShadowToast.getLatestToast());
        assertFalse(activity.isFinishing());
    }

    /** Typed key by key at the cursor, as a keyboard does, through the mask. */
    @Test
    public void birthdateDayIsCappedAtTheMonthsLastDay() {
        ProfileActivity activity = open("marta.date@example.com");
        EditText birthdate = activity.findViewById(R.id.et_birthdate);
        // On the 31st of a month, as on any day.
        ((ProfileFragment) activity.getSupportFragmentManager().getFragments().get(0)).calendar.set(2021, Calendar.JANUARY, 31);
        for (char key : "31041990".toCharArray()) {
            birthdate.getText().insert(birthdate.getSelectionStart(), String.valueOf(key));
        }
        // Day 31 with month 04 exceeds April's 30 days, so the mask writes 30.
        assertEquals("30/04/1990", birthdate.getText().toString());
        // Clearing starts the second entry with an empty mask.
        birthdate.setText("");
        // The dots are typed where the mask places its separators.
        for (char key : "12.05.1990".toCharArray()) {
            birthdate.getText().insert(birthdate.getSelectionStart(), String.valueOf(key));
        }
        assertEquals("12/05/1990", birthdate.getText().toString());
    }
}
