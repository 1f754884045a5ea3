/*
 * Each test turns on one job's flag, opens its screen from the menu and feeds input the way a
 * scanner does, the code followed by Enter, or by setting fields and tapping enabled buttons.
 * Results are read from the screen once waitForText or waitUntil sees the service's answer, and
 * stored changes are checked in the service's tables. Several tests change the service's data
 * between steps, to show that a screen reads current values or passes a refusal on. The helpers
 * lookup and modosit return screens already showing Csavar M6, the item behind barcode
 * 5990000000011.
 */
package com.example.multibarcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Paint;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;

/** Jobs 3 to 9: barcode lookup and the item card's actions, barcode delete, text search, shelf stock. */
public class ItemJobsTest extends AppTest {

    /** Opens the menu with the flags on and taps the button that starts the screen. */
    private static <T extends Activity> T open(int button, Class<T> type, String... flags) {
        allow(flags);
        return fromMenu(button, type);
    }

    /** A tap on an enabled button (performClick alone ignores the enabled state). */
    private static void tap(Activity activity, int button) {
        // A disabled button fails the test here instead of running its listener anyway.
        assertTrue(activity.findViewById(button).isEnabled());
        click(activity, button);
    }

    /** Scanner input: the code followed by Enter. */
    private static void scan(Activity activity, int field, String code) {
        // The screens act on the Enter at the end of the code, so each scan is a single type call.
        type(activity, field, code + "\n");
    }

    /** The barcode lookup screen showing the item of the scanned code. */
    private VonalkodOlvasasActivity lookup(String code, String... flags) {
        VonalkodOlvasasActivity activity = open(R.id.buttonMenuVonalkodOlvasas, VonalkodOlvasasActivity.class, flags);
        scan(activity, R.id.editTextBarcode, code);
        // Waiting for the success message means callers get a card already filled for the code.
        waitForText(activity, R.id.textViewMessage, "Sikeres beolvasás!");
        return activity;
    }

    @Test
    public void job3ScannedCodeShowsTheItemCard() {
        setting("egysegar_megjelenites", "brutto");
        VonalkodOlvasasActivity activity = lookup("5990000000011", "vonalkodosazonositas");

        assertEquals("Csavar M6", text(activity, R.id.textViewMegnevezes));
        assertEquals("CS-100", text(activity, R.id.textViewCikkszam));
        assertEquals("105 db (111 db)", text(activity, R.id.textViewKeszlet113));
        // Each shelf is paired with its quantity; the 5 on A-01-01 is the stock the issue tests
        // draw from.
        assertEquals("A-01-01: 5, A-02-01: 100", text(activity, R.id.textViewPolcok));
        assertEquals("Kötőelemek", text(activity, R.id.textViewTermekcsoport));
        assertEquals("5990000000011, 5990000000012", text(activity, R.id.textViewVonalkodok));
        // The base shelf is followed by the minimum and maximum stock, as job 5 shows when 20 and
        // 80 become "(m:20/80)".
        assertEquals("A-01-01 (m:10/50)", text(activity, R.id.textViewPolcCim));
        assertEquals("127 Ft", text(activity, R.id.textViewEgysegar));
        // A successful scan empties the barcode field for the next one.
        assertEquals("", text(activity, R.id.editTextBarcode));

        scan(activity, R.id.editTextBarcode, "5990000000000");
        waitForText(activity, R.id.textViewMessage, "Hibás vonalkód!");
        // An unknown code also clears the card, so no earlier item stays shown.
        assertEquals("", text(activity, R.id.textViewMegnevezes));
    }

    @Test
    public void job4ANewBarcodeFromTheItemCardFindsTheItem() throws Exception {
        VonalkodOlvasasActivity activity = lookup("5990000000011", "vonalkodosazonositas", "vonalkodbetarolas");
        // The card's button shows the new-barcode panel within the same screen.
        tap(activity, R.id.buttonVonalkodBetarolasa);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.linearLayoutVonalkod).getVisibility());
        EditText uj = activity.findViewById(R.id.editTextBarcodeNew);

        // An empty code is refused on the screen at once, without waiting for the service.
        tap(activity, R.id.buttonInsertBarcode);
        assertEquals("Üres vonalkód nem rögzíthető!", text(activity, R.id.textViewBarcodeMessage));
        // This code already belongs to another item, the one checked as KT08 in the issue tests.
        uj.setText("5990000000028");
        tap(activity, R.id.buttonInsertBarcode);
        waitForText(activity, R.id.textViewBarcodeMessage, "Ez nem egyedi vonalkód!");
        uj.setText("5990000009999");
        tap(activity, R.id.buttonInsertBarcode);
        waitForText(activity, R.id.textViewBarcodeMessage, "Ez a vonalkód kizártnak rögzített!");
        // None of the three refusals stored anything: T001 still has two codes.
        assertEquals(2, service.rows("SELECT vonalkod FROM vonalkod WHERE tetel_kod = 'T001'").size());

        uj.setText("5990000000103");
        tap(activity, R.id.buttonInsertBarcode);
        waitForText(activity, R.id.textViewBarcodeMessage, "Sikeres rögzítés!");
        assertEquals("T001", service.row("SELECT tetel_kod FROM vonalkod WHERE vonalkod = '5990000000103'").get("tetel_kod"));
        // Scanning the new code finds T001, and the card lists it after the other two.
        scan(activity, R.id.editTextBarcode, "5990000000103");
        waitForText(activity, R.id.textViewVonalkodok, "5990000000011, 5990000000012, 5990000000103");
        assertEquals("Csavar M6", text(activity, R.id.textViewMegnevezes));

        // any other refusal (here: the item is gone) is shown too
        scan(activity, R.id.editTextBarcode, "5990000000073");
        waitForText(activity, R.id.textViewMegnevezes, "Vaj 250 g");
        service.update("DELETE FROM tetel WHERE kod = 'T007'");
        uj.setText("5990000000104");
        tap(activity, R.id.buttonInsertBarcode);
        waitUntil(() -> text(activity, R.id.textViewBarcodeMessage).startsWith("Hiba történt! 404"));
    }

    @Test
    public void job5BaseShelfAndMinMaxAreStoredAndShown() throws Exception {
        VonalkodOlvasasActivity activity = lookup("5990000000011", "vonalkodosazonositas", "alappolcjog");
        // stored since the card was shown: the edit screen shows what the service has now
        service.update("UPDATE tetel SET min_keszlet = 15, max_keszlet = 55 WHERE kod = 'T001'");
        TetelAdatModositActivity modosit = modosit(activity);
        assertEquals("A-01-01", text(modosit, R.id.editTextAlapPolc));
        EditText min = modosit.findViewById(R.id.editTextMinimumKeszlet);
        assertEquals("15", min.getText().toString());
        assertEquals("55", text(modosit, R.id.editTextMaximumKeszlet));

        // A minimum of 60 is above the stored maximum of 55; the service answers with -30 and the
        // screen stays open.
        min.setText("60");
        tap(modosit, R.id.buttonModositas);
        waitForText(modosit, R.id.textViewMessage, "Hibakód: -30");
        assertFalse(modosit.isFinishing());

        ((EditText) modosit.findViewById(R.id.editTextAlapPolc)).setText("A-02-01");
        min.setText("20");
        ((EditText) modosit.findViewById(R.id.editTextMaximumKeszlet)).setText("80");
        tap(modosit, R.id.buttonModositas);
        waitUntil(modosit::isFinishing);
        // The DECIMAL columns come back with three decimals, so 20 reads "20.000".
        assertEquals("{polc_cim=A-02-01, min_keszlet=20.000, max_keszlet=80.000}",
                service.row("SELECT polc_cim, min_keszlet, max_keszlet FROM tetel WHERE kod = 'T001'").toString());

        // Scanning again reloads the card with the new base shelf and limits.
        scan(activity, R.id.editTextBarcode, "5990000000011");
        waitForText(activity, R.id.textViewPolcCim, "A-02-01 (m:20/80)");
    }

    /**
     * Opens the edit screen from the card's button and waits until it has loaded the item's name.
     */
    private static TetelAdatModositActivity modosit(VonalkodOlvasasActivity card) {
        tap(card, R.id.buttonModositas);
        TetelAdatModositActivity modosit = next(card, TetelAdatModositActivity.class);
        waitForText(modosit, R.id.textViewMegnevezes, "Csavar M6");
        return modosit;
    }

    @Test
    public void job6LabelPrintRequestIsRecorded() throws Exception {
        VonalkodOlvasasActivity activity = lookup("5990000000011", "vonalkodosazonositas");
        tap(activity, R.id.buttonCimkeNyomtatas);
        CimkeNyomtatasActivity cimke = next(activity, CimkeNyomtatasActivity.class);
        assertEquals("Csavar M6", text(cimke, R.id.textViewMegnevezes));

        // Pressed with the count as the screen opened it, the request is refused with -30 and
        // nothing is recorded.
        tap(cimke, R.id.buttonCimkeNyomtatas);
        waitForText(cimke, R.id.textViewMessage, "Hibakód: -30");
        ((EditText) cimke.findViewById(R.id.editTextCimkeDb)).setText("3");
        tap(cimke, R.id.buttonCimkeNyomtatas);
        waitUntil(cimke::isFinishing);
        // Exactly one request row, for T001, with count 3 and the logged-in user raktaros.
        assertEquals("[{tetel_kod=T001, mennyiseg=3, felhasznalo=raktaros}]",
                service.rows("SELECT tetel_kod, mennyiseg, felhasznalo FROM cimke_nyomtatas").toString());
    }

    @Test
    public void job7DeletedBarcodeNoLongerFindsTheItem() throws Exception {
        VonalkodTorlesActivity activity = open(R.id.buttonMenuVonalkodTorles, VonalkodTorlesActivity.class, "vonalkodtorles");
        // 5990000000012 is T001's second code, so deleting it leaves only the first.
        scan(activity, R.id.editTextBarcode, "5990000000012");
        waitForText(activity, R.id.textViewMegnevezes, "Csavar M6");

        tap(activity, R.id.buttonDeleteBarcode);
        waitForText(activity, R.id.textViewVonalkodok, "5990000000011");
        assertEquals("Sikeres törlés!", text(activity, R.id.textViewMessage));
        // The code's row is gone from the service's barcode table.
        assertNull(service.row("SELECT vonalkod FROM vonalkod WHERE vonalkod = ?", "5990000000012"));

        scan(activity, R.id.editTextBarcode, "5990000000012");
        // The deleted code no longer finds anything and the card is emptied.
        waitForText(activity, R.id.textViewMessage, "Hibás vonalkód!");
        assertEquals("", text(activity, R.id.textViewMegnevezes));

        // a lookup that fails on the network leaves the field empty for the next scan
        service.stop();
        scan(activity, R.id.editTextBarcode, "5990000000011");
        waitForText(activity, R.id.textViewMessage, "Hiba történt!");
        assertEquals("", text(activity, R.id.editTextBarcode));
    }

    @Test
    public void job8TextSearchListsItemsAndOpensTheItemSheet() {
        SzovegesKeresesActivity activity = open(R.id.buttonMenuSzovegesKereses, SzovegesKeresesActivity.class, "szovegeskereses");
        Spinner csoport = activity.findViewById(R.id.spinnerCsoport);
        // The group spinner gets its adapter only once the groups are loaded, so its selection can
        // be read only after this wait.
        waitUntil(() -> csoport.getAdapter() != null);
        assertEquals("Összes csoport", csoport.getSelectedItem().toString());

        ((EditText) activity.findViewById(R.id.editTextTetelNev)).setText("csavar");
        tap(activity, R.id.buttonSearch);
        waitUntil(() -> rowCount(activity, R.id.recyclerViewSzovegesKeresesAdatok) == 2);
        assertEquals("Anyacsavar M6", rowText(activity, R.id.recyclerViewSzovegesKeresesAdatok, 0, R.id.textViewMegnevezes));
        View csavar = row(activity, R.id.recyclerViewSzovegesKeresesAdatok, 1);
        assertEquals("CS-100", text(csavar, R.id.textViewCikkszam));

        // Tapping a result row opens the item sheet, which shows the same shelf list as the card.
        csavar.performClick();
        TetelAdatlapActivity adatlap = next(activity, TetelAdatlapActivity.class);
        waitForText(adatlap, R.id.textViewMegnevezes, "Csavar M6");
        assertEquals("A-01-01: 5, A-02-01: 100", text(adatlap, R.id.textViewPolcok));
    }

    @Test
    public void job8ArticleNumberAndGroupFilterAndTooFewConditionsAreRefused() {
        SzovegesKeresesActivity activity = open(R.id.buttonMenuSzovegesKereses, SzovegesKeresesActivity.class, "szovegeskereses");
        Spinner csoport = activity.findViewById(R.id.spinnerCsoport);
        waitUntil(() -> csoport.getAdapter() != null);
        EditText tetelNev = activity.findViewById(R.id.editTextTetelNev);

        // Two letters are refused on the screen at once, with no request; a longer name that
        // matches nothing reaches the service and gets "Nincs találat!".
        tetelNev.setText("cs");
        tap(activity, R.id.buttonSearch);
        assertEquals("Nincs elegendő feltétel megadva!", text(activity, R.id.textViewMessage));
        tetelNev.setText("csavarhúzó");
        tap(activity, R.id.buttonSearch);
        waitForText(activity, R.id.textViewMessage, "Nincs találat!");

        tetelNev.setText("");
        ((EditText) activity.findViewById(R.id.editTextCikkszam)).setText("tej");
        tap(activity, R.id.buttonSearch);
        waitUntil(() -> rowCount(activity, R.id.recyclerViewSzovegesKeresesAdatok) == 1);
        assertEquals("Tej 1 l", rowText(activity, R.id.recyclerViewSzovegesKeresesAdatok, 0, R.id.textViewMegnevezes));

        ((EditText) activity.findViewById(R.id.editTextCikkszam)).setText("");
        // Idling the main looper runs the spinner's selection listener before the search reads the
        // group.
        csoport.setSelection(3);
        shadowOf(Looper.getMainLooper()).idle();
        tap(activity, R.id.buttonSearch);
        waitUntil(() -> rowCount(activity, R.id.recyclerViewSzovegesKeresesAdatok) == 2);
        assertEquals("FES-5", rowText(activity, R.id.recyclerViewSzovegesKeresesAdatok, 0, R.id.textViewCikkszam));
        assertEquals("KES-1", rowText(activity, R.id.recyclerViewSzovegesKeresesAdatok, 1, R.id.textViewCikkszam));
    }

    @Test
    public void job9ShelfStockListsItemsAndOpensTheItemSheet() {
        PolcOlvasasActivity activity = open(R.id.buttonMenuPolcKeszlet, PolcOlvasasActivity.class, "polckeszlet");
        // Scanning a shelf code with Enter lists what that shelf holds: only T001, 5 db.
        scan(activity, R.id.editTextPolckod, "A-01-01");
        waitUntil(() -> rowCount(activity, R.id.recyclerViewpolcolvasasTetelek) == 1);
        View row = row(activity, R.id.recyclerViewpolcolvasasTetelek, 0);
        assertEquals("CS-100", text(row, R.id.textViewCikkszam));
        assertEquals("5 db", text(row, R.id.textViewMennyiseg));
        // The article number is drawn underlined: the underline bit is set in its paint flags.
        assertNotEquals(0, ((TextView) row.findViewById(R.id.textViewCikkszam)).getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG);
        // The scanned code is kept on screen as the current shelf.
        assertEquals("A-01-01", text(activity, R.id.textViewPolckod));

        row.performClick();
        TetelAdatlapActivity adatlap = next(activity, TetelAdatlapActivity.class);
        waitForText(adatlap, R.id.textViewMegnevezes, "Csavar M6");

        // The shelf screen still takes scans after starting the sheet; an unknown shelf code gets
        // the wrong-code message.
        scan(activity, R.id.editTextPolckod, "X-99");
        waitForText(activity, R.id.textViewMessage, "Hibás polckód!");
    }
}
