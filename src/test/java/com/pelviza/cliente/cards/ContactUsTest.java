/*
 * Checks that a signed-in client's contact screen fills its branch list and that its Instagram
 * button starts a view intent for the configured URL, with the list read only after its adapter
 * exists.
 */
package com.pelviza.cliente.cards;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pelviza.cliente.AppTest;
import com.pelviza.cliente.R;
import com.pelviza.cliente.view.activities.ContactUsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ContactUsTest extends AppTest {

    @Test
    public void listsTheContactsAndOpensTheSocialPages() {
        signIn("Pedro Lara", "pedro.contact@example.com");
        ContactUsActivity activity = Robolectric.buildActivity(ContactUsActivity.class, new Intent()).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_branch);
        // The adapter is attached some time after setup(), so calling getItemCount before this
        // wait would hit a null adapter.
        waitUntil(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getItemCount());
        View row = row(list, 1);
        assertEquals("Local Surco", text(row, R.id.tv_branch_name));
        assertEquals("(01) 372-6789", text(row, R.id.tv_branch_phone));
        click(activity.findViewById(R.id.instagram));
        // getNextStartedActivity hands back the intent recorded by the shadow, so it must be read
        // after the click that started it.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(activity.getString(R.string.instagram_url), started.getDataString());
    }
}
