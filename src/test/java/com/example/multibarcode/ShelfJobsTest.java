/*
 * Drives the shelf screens end to end under Robolectric. Each test opens activities from the main
 * menu or from another screen's started intent, then types and clicks as a user would. It waits
 * for the screens to answer and then queries the tables of the service field with SQL to check
 * what was stored; quantities come back from those queries as text with three decimals. Barcode
 * and shelf fields are typed with a trailing newline, and the test then waits for the screen's
 * answer. Every test calls allow, directly or through openShelf, before its first screen opens.
 */
package com.example.multibarcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.SurfaceView;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSurfaceView.FakeSurfaceHolder;

/** Jobs 14 to 16: relocation, shelf order, inventory count. */
public class ShelfJobsTest extends AppTest {

    @Test
    public void relocationFromTheListMovesTheStockAndTheListFollows() throws Exception {
        allow("attarolas");
        MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
        menu.findViewById(R.id.buttonMenuAtrakas).performClick();
        // The controller is kept so that the list can be paused and resumed after the move, which
        // makes it load again.
        ActivityController<Attar01Activity> controller = Robolectric.buildActivity(Attar01Activity.class,
                shadowOf(menu).getNextStartedActivity()).setup();
        Attar01Activity lista = controller.get();
        waitUntil(() -> rowCount(lista, R.id.recyclerViewAttarAdatok) == 3);
        // Each row shows the shelf the stock is on and the shelf it should go to, each with its
        // current quantity in brackets.
        assertEquals("A-02-01 (100) | A-01-01 (5)", rowText(lista, R.id.recyclerViewAttarAdatok, 0, R.id.textViewPolcraAtrakni));
        // CS-100 has 24 still to pick on open issue lines: 45 up to its maximum plus that need
        assertEquals("K: 24db", rowText(lista, R.id.recyclerViewAttarAdatok, 0, R.id.textViewKomission));
        assertEquals("Át: 69db", rowText(lista, R.id.recyclerViewAttarAdatok, 0, R.id.textViewAtrakhato));
        assertEquals("VAJ-250", rowText(lista, R.id.recyclerViewAttarAdatok, 2, R.id.textViewCikkszam));

        row(lista, R.id.recyclerViewAttarAdatok, 0).performClick();
        Attar02Activity attar = next(lista, Attar02Activity.class);
        // The form opens prefilled with the row's movable amount, 69, and with both shelves.
        assertEquals("69", text(attar, R.id.editTextMennyiseg));
        assertEquals("A-02-01", text(attar, R.id.editTextPolcRegi));
        assertEquals("A-01-01", text(attar, R.id.editTextPolcUj));
        attar.findViewById(R.id.buttonMentes).performClick();
        waitForText(attar, R.id.textViewMessage, "Sikeres áttárolás!");
        assertTrue(attar.isFinishing());
        // The target held 5 before the move (see "A-01-01 (5)" in the row), so 5 + 69 = 74.
        assertEquals("74.000", service.row("SELECT mennyiseg FROM keszlet WHERE polc_cim = 'A-01-01' AND tetel_kod = 'T001'").get("mennyiseg"));

        controller.pause().resume();
        // After the reload the moved item is gone, so VAJ-250 moves up from index 2 to index 0.
        waitUntil(() -> rowCount(lista, R.id.recyclerViewAttarAdatok) == 2);
        assertEquals("VAJ-250", rowText(lista, R.id.recyclerViewAttarAdatok, 0, R.id.textViewCikkszam));
    }

    @Test
    public void theItemCardOpensTheMoveFormWhoseNewExpiryFollowsTheFlag() throws Exception {
        allow("vonalkodosazonositas", "attarolas");
        Attar02Activity attar = moveFormFromTheItemCard("5990000000073");
        // With only the first two keys allowed, the new-expiry field stays hidden.
        assertEquals(View.GONE, attar.findViewById(R.id.editTextLejaratUj).getVisibility());

        // A further allow before reopening the form makes the new-expiry field visible. The form
        // is reopened from the menu, so it reads the keys afresh.
        allow("LejaratiIdoModositas");
        attar = moveFormFromTheItemCard("5990000000073");
        assertEquals(View.VISIBLE, attar.findViewById(R.id.editTextLejaratUj).getVisibility());
        assertEquals("B-02-01", text(attar, R.id.editTextPolcRegi));
        assertEquals("B-01-01", text(attar, R.id.editTextPolcUj));
        type(attar, R.id.editTextMennyiseg, "5");
        type(attar, R.id.editTextLejaratRegi, "20270410");
        type(attar, R.id.editTextLejaratUj, "20270601");
        attar.findViewById(R.id.buttonMentes).performClick();
        waitForText(attar, R.id.textViewMessage, "Sikeres áttárolás!");
        // The 5 moved pieces land on B-01-01 as a separate lot under the new expiry.
        assertEquals("5.000", service.row("SELECT mennyiseg FROM keszlet WHERE polc_cim = 'B-01-01' AND tetel_kod = 'T007'"
                + " AND lejarat = '20270601'").get("mennyiseg"));
        // The old lot keeps 25, so it held 30 before the move.
        assertEquals("25.000", service.row("SELECT mennyiseg FROM keszlet WHERE polc_cim = 'B-02-01' AND tetel_kod = 'T007'"
                + " AND lejarat = '20270410'").get("mennyiseg"));
    }

    @Test
    public void theMoveFormChecksItsFieldsAndShowsTheServiceErrors() throws Exception {
        allow("vonalkodosazonositas", "attarolas");
        Attar02Activity attar = moveFormFromTheItemCard("5990000000073");
        // Each case is quantity, new shelf, old expiry and the expected message. The case with 50
        // fails because B-02-01 holds only 42 of T007 in all, as the final sum shows.
        String[][] esetek = {
                {"", "B-01-01", "", "A mennyiség megadása kötelező!"},
                {"0", "B-01-01", "", "Hibás mennyiség!"},
                {"5", "", "", "A polcra megadása kötelező!"},
                {"5", "B-01-01", "20271340", "Hibás lejárat dátum!"},
                {"5", "X-99", "", "Csak létező polckód lehet!"},
                {"50", "B-01-01", "", "Rögzítés hiba - készlet hiány"},
                {"5", "B-01-01", "", "Csak létező polckód lehet!"},
        };
        for (String[] eset : esetek) {
            type(attar, R.id.editTextMennyiseg, eset[0]);
            // Only the last case uses a shelf that does not exist (X-98) as the source, with a
            // valid target, so the same shelf message must then come from the old shelf. Every
            // field is retyped in each round, so no value carries over between cases.
            type(attar, R.id.editTextPolcRegi, eset == esetek[6] ? "X-98" : "B-02-01");
            type(attar, R.id.editTextPolcUj, eset[1]);
            type(attar, R.id.editTextLejaratRegi, eset[2]);
            attar.findViewById(R.id.buttonMentes).performClick();
            waitForText(attar, R.id.textViewMessage, eset[3]);
        }
        // With the item row deleted, the next press still sends the last case's fields, including
        // old shelf X-98, and expects the item-code message.
        service.update("DELETE FROM tetel WHERE kod = 'T007'");
        attar.findViewById(R.id.buttonMentes).performClick();
        waitForText(attar, R.id.textViewMessage, "Csak létező tételkód lehet!");
        // None of the failed attempts may change stock, so the sum stays at its starting 42.
        assertEquals("42.000", service.row("SELECT SUM(mennyiseg) AS m FROM keszlet WHERE polc_cim = 'B-02-01' AND tetel_kod = 'T007'").get("m"));
    }

    @Test
    public void shelfOrderRecordsRefusesARepeatActivatesAndDeletes() throws Exception {
        allow("polcsorrend");
        PolcSorrendActivity sorrend = fromMenu(R.id.buttonMenuPolcSorrend, PolcSorrendActivity.class);
        // The user starts with one saved shelf, A-01-01.
        waitUntil(() -> rowCount(sorrend, R.id.recyclerViewPolckodSorrendTetelek) == 1);
        assertEquals("A-01-01", rowText(sorrend, R.id.recyclerViewPolckodSorrendTetelek, 0, R.id.textViewPolcCim));

        // A shelf not yet in the list is recorded and appended as the second row.
        type(sorrend, R.id.editTextPolckod, "B-01-01\n");
        waitForText(sorrend, R.id.textViewMessage, "Rögzítve ...");
        waitUntil(() -> rowCount(sorrend, R.id.recyclerViewPolckodSorrendTetelek) == 2);
        assertEquals("B-01-01", rowText(sorrend, R.id.recyclerViewPolckodSorrendTetelek, 1, R.id.textViewPolcCim));
        type(sorrend, R.id.editTextPolckod, "B-01-01\n");
        waitForText(sorrend, R.id.textViewMessage, "Ez a polc már rögzítve van!");
        // The repeat is refused before anything is written, so the user still has exactly 2 rows.
        assertEquals(2, service.rows("SELECT id FROM polc_sorrend WHERE felhasznalo = 'raktaros'").size());

        // Each list-wide action is answered through confirm before the service is called.
        sorrend.findViewById(R.id.buttonMenuAktivalas).performClick();
        confirm();
        waitForText(sorrend, R.id.textViewMessage, "Sikeres aktiválás!");
        // Activation copies the order, so B-01-01, second in the list, gets sequence number 2.
        assertEquals("B-01-01", service.row("SELECT polc_cim FROM polc_sorrend_aktiv WHERE felhasznalo = 'raktaros' AND sorszam = 2").get("polc_cim"));

        sorrend.findViewById(R.id.buttonMenuTeljesTorles).performClick();
        confirm();
        waitForText(sorrend, R.id.textViewMessage, "Sikeres törlés!");
        waitUntil(() -> rowCount(sorrend, R.id.recyclerViewPolckodSorrendTetelek) == 0);
        assertTrue(service.rows("SELECT id FROM polc_sorrend WHERE felhasznalo = 'raktaros'").isEmpty());
    }

    @Test
    public void inventoryCountByScanIsRecordedAndARepeatIsConfirmedByASecondPress() throws Exception {
        Leltar1Activity leltar = openShelf("A-01-02");
        // A-01-02 starts with nothing counted.
        assertEquals(0, rowCount(leltar, R.id.recyclerViewLeltarozottTetelek));
        // Round 1 records the count at once. Round 2 repeats the same item and quantity: the first
        // press only warns with the amount already counted and writes nothing, and the second
        // press records it.
        for (int kor = 1; kor <= 2; kor++) {
            type(leltar, R.id.editTextBarcode, "5990000000028\n");
            waitForText(leltar, R.id.textViewTalaltTermekCikkszam, "AN-200");
            type(leltar, R.id.editTextMennyiseg, "80");
            leltar.findViewById(R.id.buttonRogzites).performClick();
            if (kor == 2) {
                waitForText(leltar, R.id.textViewMessage, "Már leltározott: 80db");
                assertEquals(1, service.rows("SELECT id FROM leltar WHERE polc_cim = 'A-01-02'").size());
                leltar.findViewById(R.id.buttonRogzites).performClick();
            }
            waitForText(leltar, R.id.textViewMessage, "Sikeres művelet!");
            // The lambda needs an effectively final copy of the loop counter.
            int sorok = kor;
            waitUntil(() -> rowCount(leltar, R.id.recyclerViewLeltarozottTetelek) == sorok);
        }
        assertEquals("AN-200", rowText(leltar, R.id.recyclerViewLeltarozottTetelek, 0, R.id.textViewCikkszam));
        assertEquals("80", rowText(leltar, R.id.recyclerViewLeltarozottTetelek, 0, R.id.textViewMennyiseg));
        // Both rounds stored a row, so a repeat is allowed once it has been confirmed.
        assertEquals(2, service.rows("SELECT id FROM leltar WHERE polc_cim = 'A-01-02' AND tetel_kod = 'T002' AND mennyiseg = 80").size());
    }

    @Test
    public void inventoryCountThroughTheTextSearchPickerAsksForARecount() throws Exception {
        Leltar1Activity leltar = openShelf("C-02-01");
        // C-02-01 already lists one counted item before anything is entered.
        assertEquals("KES-1", rowText(leltar, R.id.recyclerViewLeltarozottTetelek, 0, R.id.textViewCikkszam));
        assertEquals("50", rowText(leltar, R.id.recyclerViewLeltarozottTetelek, 0, R.id.textViewMennyiseg));

        leltar.findViewById(R.id.buttonTermekSzoveges).performClick();
        // The picker is built from the captured intent, so its result can be routed back to leltar
        // by hand.
        ShadowActivity.IntentForResult kereses = shadowOf(leltar).getNextStartedActivityForResult();
        SzovegesKeresesActivity picker = Robolectric.buildActivity(SzovegesKeresesActivity.class, kereses.intent).setup().get();
        type(picker, R.id.editTextTetelNev, "Festék");
        picker.findViewById(R.id.buttonSearch).performClick();
        waitUntil(() -> rowCount(picker, R.id.recyclerViewSzovegesKeresesAdatok) == 1);
        row(picker, R.id.recyclerViewSzovegesKeresesAdatok, 0).performClick();
        assertTrue(picker.isFinishing());
        // receiveResult matches the captured intent to recover the original request code, and
        // passes the picker's result code and data to leltar.
        shadowOf(leltar).receiveResult(kereses.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("FES-5", text(leltar, R.id.textViewTalaltTermekCikkszam));

        type(leltar, R.id.editTextMennyiseg, "19");
        leltar.findViewById(R.id.buttonRogzites).performClick();
        // The first press reports that a recount is needed and stores nothing, which the single
        // row still on C-02-01 shows. The second press records 19.
        waitForText(leltar, R.id.textViewMessage, "Újraszámolást igényel!");
        assertEquals(1, service.rows("SELECT id FROM leltar WHERE polc_cim = 'C-02-01'").size());
        leltar.findViewById(R.id.buttonRogzites).performClick();
        waitForText(leltar, R.id.textViewMessage, "Sikeres művelet!");
        waitUntil(() -> rowCount(leltar, R.id.recyclerViewLeltarozottTetelek) == 2);
        assertEquals("19.000", service.row("SELECT mennyiseg FROM leltar WHERE polc_cim = 'C-02-01' AND tetel_kod = 'T005'").get("mennyiseg"));
    }

    @Test
    public void inventoryCountPrefillsTheBookExpiryAndRecordsIt() throws Exception {
        Leltar1Activity leltar = openShelf("B-02-01");
        type(leltar, R.id.editTextBarcode, "5990000000035\n");
        // Scanning alone fills the expiry field. The test records it without typing one and
        // expects that same value to be stored.
        waitForText(leltar, R.id.editTextLejarat, "20270315");
        type(leltar, R.id.editTextMennyiseg, "40");
        leltar.findViewById(R.id.buttonRogzites).performClick();
        waitForText(leltar, R.id.textViewMessage, "Sikeres művelet!");
        assertEquals("20270315", service.row("SELECT lejarat FROM leltar WHERE polc_cim = 'B-02-01' AND tetel_kod = 'T003'").get("lejarat"));
    }

    @Test
    public void inventoryCountChecksLeaveTheButtonUsableAndServiceErrorsAreShown() throws Exception {
        Leltar1Activity leltar = openShelf("A-01-01");
        View rogzites = leltar.findViewById(R.id.buttonRogzites);
        // The checks up to the expiry date are read without waiting, so the message is already
        // there when performClick returns, and the button stays enabled after each refusal.
        rogzites.performClick();
        assertEquals("A termék megadása kötelező!", text(leltar, R.id.textViewMessage));
        assertTrue(rogzites.isEnabled());

        type(leltar, R.id.editTextBarcode, "5990000000035\n");
        waitForText(leltar, R.id.textViewTalaltTermekCikkszam, "TEJ-1");
        type(leltar, R.id.editTextMennyiseg, "");
        rogzites.performClick();
        assertEquals("A mennyiség megadása kötelező!", text(leltar, R.id.textViewMessage));
        assertTrue(rogzites.isEnabled());
        // A lone decimal point counts as no quantity.
        type(leltar, R.id.editTextMennyiseg, ".");
        rogzites.performClick();
        assertEquals("A mennyiség megadása kötelező!", text(leltar, R.id.textViewMessage));
        type(leltar, R.id.editTextMennyiseg, "3");
        // A seven-digit date is refused.
        type(leltar, R.id.editTextLejarat, "2027013");
        rogzites.performClick();
        assertEquals("Hibás lejárat dátum!", text(leltar, R.id.textViewMessage));
        assertTrue(rogzites.isEnabled());

        type(leltar, R.id.editTextLejarat, "");
        rogzites.performClick();
        // With valid fields the request reaches the service, which refuses TEJ-1 on A-01-01, so no
        // count row is written.
        waitForText(leltar, R.id.textViewMessage, "Ellenőrizendő tétel a polcon!");
        assertTrue(service.rows("SELECT id FROM leltar WHERE polc_cim = 'A-01-01'").isEmpty());

        type(leltar, R.id.editTextBarcode, "5990000000000\n");
        waitForText(leltar, R.id.textViewMessage, "Hibás vonalkód!");

        // After leaving the shelf, an unknown shelf code keeps the product grid hidden.
        leltar.findViewById(R.id.buttonPolcbolKilepes).performClick();
        type(leltar, R.id.editTextPolckod, "X-99\n");
        waitForText(leltar, R.id.textViewMessage, "Hibás polckód!");
        assertEquals(View.GONE, leltar.findViewById(R.id.gridTermek).getVisibility());
    }

    @Test
    public void inventoryCountByCameraStartsOnceAllowedAndScansAgainAfterAReload() throws Exception {
        // This setting is written before openShelf, so the activity is created in camera mode.
        setting("barcode_reader_mode", "camera");
        Leltar1Activity leltar = openShelf("A-01-02");
        FakeSurfaceHolder holder = shadowOf((SurfaceView) leltar.findViewById(R.id.surface_view)).getFakeSurfaceHolder();
        try {
            // The picture that the camera path should decode is named through the camera.image
            // system property, which is set before the surface callbacks fire.
            System.setProperty("camera.image", barcodePicture("5990000000028").getPath());
            // Firing surfaceCreated on every registered callback stands for the preview surface
            // becoming ready, which leads the activity to ask for the camera permission.
            holder.getCallbacks().forEach(callback -> callback.surfaceCreated(holder));
            ShadowActivity.PermissionsRequest kerdes = shadowOf(leltar).getLastRequestedPermission();
            // The permission is granted in the shadow application first, so any check the activity
            // makes while handling the result passes.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
            leltar.onRequestPermissionsResult(kerdes.requestCode, kerdes.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
            waitForText(leltar, R.id.textViewTalaltTermekCikkszam, "AN-200");

            System.setProperty("camera.image", barcodePicture("5990000000035").getPath());
            // The reload button must scan again, now with the second picture.
            leltar.findViewById(R.id.reloadButton).performClick();
            waitForText(leltar, R.id.textViewTalaltTermekCikkszam, "TEJ-1");
        } finally {
            // System properties are JVM-wide, so the surface is torn down and the property cleared
            // even when an assertion fails.
            holder.getCallbacks().forEach(callback -> callback.surfaceDestroyed(holder));
            System.clearProperty("camera.image");
        }
    }

    /**
     * This helper needs the caller to have allowed the reader and move keys first. It waits for
     * the item card, then for the move form's new-shelf field, before returning the form.
     */
    private Attar02Activity moveFormFromTheItemCard(String vonalkod) {
        VonalkodOlvasasActivity olvasas = fromMenu(R.id.buttonMenuVonalkodOlvasas, VonalkodOlvasasActivity.class);
        type(olvasas, R.id.editTextBarcode, vonalkod + "\n");
        waitUntil(() -> !text(olvasas, R.id.textViewCikkszam).isEmpty());
        olvasas.findViewById(R.id.buttonAttar).performClick();
        Attar02Activity attar = next(olvasas, Attar02Activity.class);
        waitUntil(() -> !text(attar, R.id.editTextPolcUj).isEmpty());
        return attar;
    }

    /**
     * The helper allows the count key itself and returns only once the shelf is accepted and the
     * product grid is visible.
     */
    private Leltar1Activity openShelf(String polc) {
        allow("leltar");
        Leltar1Activity leltar = fromMenu(R.id.buttonMenuLeltar, Leltar1Activity.class);
        type(leltar, R.id.editTextPolckod, polc + "\n");
        waitUntil(() -> leltar.findViewById(R.id.gridTermek).getVisibility() == View.VISIBLE);
        return leltar;
    }
}
