/*
 * Tests the settings gate. A wrong password on SettingsAuth starts nothing, and the accepted one
 * opens SettingsActivity, where a checkbox flag turns on a main-menu button. A server setting that
 * points nowhere makes SettingsAuth show its failure text.
 */
package com.example.multibarcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.preference.CheckBoxPreference;
import android.preference.PreferenceFragment;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class SettingsTest extends AppTest {

    @Test
    public void theAdminPasswordOpensTheSettingsAndAFlagEnablesItsMenuButton() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity menu = controller.get();
        // The button starts disabled, so the later assertion proves that the flag changed it.
        assertFalse(menu.findViewById(R.id.buttonMenuKiadas).isEnabled());
        menu.findViewById(R.id.buttonMenuSettings).performClick();
        SettingsAuth auth = next(menu, SettingsAuth.class);
        EditText jelszo = auth.findViewById(R.id.editTextJelszo);

        jelszo.setText("rossz");
        auth.findViewById(R.id.buttonJelszomentese).performClick();
        assertEquals("Téves jelszó!", text(auth, R.id.textViewMessage));
        // peekNextStartedActivity leaves the queue untouched, so null means the rejected password
        // started no activity.
        assertNull(shadowOf(auth).peekNextStartedActivity());

        // The lambda retypes and presses on every poll until a started activity shows up. It only
        // peeks, so next can still take that intent afterwards.
        waitUntil(() -> {
            jelszo.setText("admin123");
            auth.findViewById(R.id.buttonJelszomentese).performClick();
            return shadowOf(auth).peekNextStartedActivity() != null;
        });
        SettingsActivity settings = next(auth, SettingsActivity.class);
        PreferenceFragment fragment = (PreferenceFragment) settings.getFragmentManager().findFragmentById(android.R.id.content);
        ((CheckBoxPreference) fragment.findPreference("kiadas")).setChecked(true);

        // The menu shows the new flag only after this pause and resume.
        controller.pause().resume();
        assertTrue(menu.findViewById(R.id.buttonMenuKiadas).isEnabled());
    }

    @Test
    public void anUnreachableServiceAsksForTheMasterPassword() {
        // Port 1 on loopback is where the request from SettingsAuth is expected to fail.
        setting("serverName", "127.0.0.1:1");
        SettingsAuth auth = Robolectric.buildActivity(SettingsAuth.class).setup().get();

        waitForText(auth, R.id.textViewMessage, "Hiba történt! -> mesterjelszó kell");
    }
}
