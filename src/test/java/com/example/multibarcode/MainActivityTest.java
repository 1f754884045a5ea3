/*
 * Checks the menu against the test service: the user name, the count of open documents the service
 * returns, buttons enabled by the flags passed to allow, and that a server address changed while
 * the menu was running is used once it resumes.
 */
package com.example.multibarcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class MainActivityTest extends AppTest {

    @Test
    public void showsUserAndTheServiceCountAndFollowsTheFlags() throws Exception {
        allow("kiadas");
        MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the sample data has three open goods-in and three open issue documents
        waitForText(menu, R.id.textViewKomissioDb, "6 db komissió");
        assertEquals("raktaros", text(menu, R.id.textViewfelhasznalo));
        assertTrue(menu.findViewById(R.id.buttonMenuKiadas).isEnabled());
        // With "kiadas" the only flag given, the goods-in button stays disabled.
        assertFalse(menu.findViewById(R.id.buttonMenuBevet).isEnabled());
        assertTrue(menu.findViewById(R.id.buttonMenuBizonylat).isEnabled());
    }

    @Test
    public void aChangedServerSettingIsUsedAndAFailingServiceShowsAnError() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        waitForText(controller.get(), R.id.textViewKomissioDb, "6 db komissió");

        // a server contained in the old address: its port without the last digit, where nothing answers
        setting("serverName", "127.0.0.1:" + service.getPort() / 10);
        controller.pause().resume();
        waitForText(controller.get(), R.id.textViewKomissioDb, "Hiba történt!");
    }
}
