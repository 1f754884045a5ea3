package com.example.multibarcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MainActivityTest extends AppTest {

    @Test
    public void showsUserAndTheServiceCountAndFollowsTheFlags() throws Exception {
        allow("kiadas");
        MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the sample data has three open goods-in and three open issue documents
        waitForText(menu, R.id.textViewKomissioDb, "6 db komissió");
        assertEquals("raktaros", text(menu, R.id.textViewfelhasznalo));
        assertTrue(menu.findViewById(R.id.buttonMenuKiadas).isEnabled());
        assertFalse(menu.findViewById(R.id.buttonMenuBevet).isEnabled());
        assertTrue(menu.findViewById(R.id.buttonMenuBizonylat).isEnabled());
    }

    @Test
    public void aFailingServiceShowsAnError() {
        setting("serverName", "127.0.0.1:1");
        MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();

        waitForText(menu, R.id.textViewKomissioDb, "Hiba történt!");
    }
}
