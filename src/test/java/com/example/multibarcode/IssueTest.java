/*
 * Drives the issuing flow and the issue-check flow screen by screen against the test service,
 * asserting both what each screen shows and what the service's tables hold afterwards. Each test
 * turns on a permission flag with allow, opens the first screen from the menu and walks the list
 * screens by tapping rows once the service has filled them, following each started activity with
 * next. The helpers tap, value and line wrap that navigation and the single-value reads. The error
 * tests change the service's data while a screen is open, so each later step sees the state the
 * earlier steps left.
 */
package com.example.multibarcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;

import org.junit.Test;
import org.robolectric.Robolectric;

public class IssueTest extends AppTest {

    /** Taps row i of the list once the service has filled it with at least n rows. */
    private static void tap(Activity activity, int list, int n, int i) {
        // The row container is looked up once and the wait re-reads its child count on each check;
        // the service fills the list asynchronously, so getChildAt(i) has no row before then and n
        // must be greater than i.
        ViewGroup rows = rows(activity, list);
        waitUntil(() -> rows.getChildCount() >= n);
        rows.getChildAt(i).performClick();
    }

    /** The first column of the query's row, without the DECIMAL's trailing zeros. */
    private String value(String sql) throws Exception {
        // Takes the first value of the row map, then strips a dot followed only by zeros at the
        // end: "4.000" gives "4" and "0.000" gives "0", while "4.500" stays as it is and a value
        // without a dot is unchanged.
        return service.row(sql).values().iterator().next().replaceAll("\\.0+$", "");
    }

    /** Opens Kiadas03 for the document's line at the row, from the menu through the delivery mode SZ1. */
    private Kiadas03Activity line(int document, int line) {
        allow("kiadas");
        Kiadas00Activity modes = fromMenu(R.id.buttonMenuKiadas, Kiadas00Activity.class);
        // Row 0 is tapped only after all three delivery-mode rows are shown; the document and line
        // indexes below are likewise checked against at least two rows.
        tap(modes, R.id.recyclerViewSzallitasmod, 3, 0);
        Kiadas01Activity documents = next(modes, Kiadas01Activity.class);
        tap(documents, R.id.recyclerViewKomissiok, 2, document);
        Kiadas02Activity lines = next(documents, Kiadas02Activity.class);
        tap(lines, R.id.recyclerViewKomissioTetelek, 2, line);
        Kiadas03Activity issue = next(lines, Kiadas03Activity.class);
        // The unit text appearing shows that the line's data has loaded; both callers open lines
        // counted in "db".
        waitForText(issue, R.id.textViewMennyisegiEgyseg, "db");
        return issue;
    }

    @Test
    public void issueSomeLinesOfADocumentUntilDoneAndUndoOne() throws Exception {
        allow("kiadas");
        Kiadas00Activity modes = fromMenu(R.id.buttonMenuKiadas, Kiadas00Activity.class);
        tap(modes, R.id.recyclerViewSzallitasmod, 3, 0);
        assertEquals("2 (2) db", rowText(modes, R.id.recyclerViewSzallitasmod, 0, R.id.textViewBizonylat));
        assertEquals("0 (2) db", rowText(modes, R.id.recyclerViewSzallitasmod, 2, R.id.textViewBizonylat));
        Kiadas01Activity documents = next(modes, Kiadas01Activity.class);
        tap(documents, R.id.recyclerViewKomissiok, 2, 0);
        assertEquals("3/0", rowText(documents, R.id.recyclerViewKomissiok, 0, R.id.textViewMennyiseg));
        Kiadas02Activity lines = next(documents, Kiadas02Activity.class);
        assertEquals("KIA-2026-0001", text(lines, R.id.textViewValasztottBizonylat));
        tap(lines, R.id.recyclerViewKomissioTetelek, 3, 0);

        // KT01: 4 of T001 from A-01-01, checked by its barcode
        Kiadas03Activity issue = next(lines, Kiadas03Activity.class);
        waitForText(issue, R.id.textViewMennyisegiEgyseg, "db");
        assertEquals("4", text(issue, R.id.editTextMennyiseg));
        assertEquals("A-01-01", text(issue, R.id.editTextPolcCim));
        // Scanning the line's own barcode, ending with Enter, books the prefilled quantity at
        // once, without a button press, and moves on to the next screen.
        type(issue, R.id.editTextBarcode, "5990000000011\n");
        waitUntil(() -> shadowOf(issue).peekNextStartedActivity() != null);
        assertEquals("4", value("SELECT mennyiseg_ok FROM kiadas_tetel WHERE rm_tetel_kod = 'KT01'"));
        // A-01-01 held the 5 of T001 that the item card lists, so issuing 4 leaves 1.
        assertEquals("1", value("SELECT mennyiseg FROM keszlet WHERE polc_cim = 'A-01-01' AND tetel_kod = 'T001'"));

        // Kiadas04 opens KT02 (T003 from B-01-01 with its expiry), then KT03, then the menu
        Kiadas04Activity after = next(issue, Kiadas04Activity.class);
        // Kiadas04 needs no input: it starts the next line's screen by itself, so the test only
        // waits for that start.
        waitUntil(() -> shadowOf(after).peekNextStartedActivity() != null);
        Kiadas03Activity second = next(after, Kiadas03Activity.class);
        // The unit "l" tells the second line apart from the first before its fields are read.
        waitForText(second, R.id.textViewMennyisegiEgyseg, "l");
        assertEquals("6", text(second, R.id.editTextMennyiseg));
        assertEquals("B-01-01", text(second, R.id.editTextPolcCim));
        assertEquals("20270131", text(second, R.id.editTextLejarat));
        // Pressing the button with the barcode field left empty books the prefilled quantity,
        // shelf and expiry.
        click(second, R.id.buttonKiadas);
        waitUntil(() -> shadowOf(second).peekNextStartedActivity() != null);
        Kiadas04Activity after2 = next(second, Kiadas04Activity.class);
        waitUntil(() -> shadowOf(after2).peekNextStartedActivity() != null);
        Kiadas03Activity third = next(after2, Kiadas03Activity.class);
        waitForText(third, R.id.textViewMennyisegiEgyseg, "pár");
        click(third, R.id.buttonKiadas);
        waitUntil(() -> shadowOf(third).peekNextStartedActivity() != null);
        Kiadas04Activity after3 = next(third, Kiadas04Activity.class);
        waitUntil(() -> shadowOf(after3).peekNextStartedActivity() != null);
        // After the last line Kiadas04 goes back to the menu instead of another line.
        next(after3, MainActivity.class);
        assertEquals("4", value("SELECT mennyiseg FROM keszlet WHERE polc_cim = 'B-01-01' AND tetel_kod = 'T003' AND lejarat = '20270131'"));

        // the list shows the lines done; a posted line is undone and its quantity goes back to the shelf
        Kiadas02Activity again = Robolectric.buildActivity(Kiadas02Activity.class, lines.getIntent()).setup().get();
        tap(again, R.id.recyclerViewKomissioTetelek, 3, 0);
        assertEquals("4/4 db", rowText(again, R.id.recyclerViewKomissioTetelek, 0, R.id.textViewMennyiseg));
        // Accepting the confirmation raised by the tap on the booked row undoes the whole booked
        // quantity: 4 goes back, so A-01-01 returns from 1 to 5.
        confirm();
        waitUntil(() -> rowText(again, R.id.recyclerViewKomissioTetelek, 0, R.id.textViewMennyiseg).equals("4/0 db"));
        assertEquals("0", value("SELECT mennyiseg_ok FROM kiadas_tetel WHERE rm_tetel_kod = 'KT01'"));
        assertEquals("5", value("SELECT mennyiseg FROM keszlet WHERE polc_cim = 'A-01-01' AND tetel_kod = 'T001'"));
    }

    @Test
    public void issueRejectsAnotherItemAndShowsTheServiceErrors() throws Exception {
        // K002, KT04: 5 of T005 on C-01-01, which holds only 3
        Kiadas03Activity issue = line(1, 0);
        // The quantity is prefilled with the shelf's 3, not the line's 5.
        assertEquals("3", text(issue, R.id.editTextMennyiseg));
        // T001's barcode on a T005 line is refused as the wrong item and books nothing.
        type(issue, R.id.editTextBarcode, "5990000000011\n");
        waitForText(issue, R.id.textViewMessage, "Nem megfelelő termék!");

        type(issue, R.id.editTextPolcCim, "X-99");
        click(issue, R.id.buttonKiadas);
        waitForText(issue, R.id.textViewMessage, "Hibás polckód!");
        type(issue, R.id.editTextPolcCim, "C-01-01");
        // A lone dot is treated as no quantity at all.
        type(issue, R.id.editTextMennyiseg, ".");
        click(issue, R.id.buttonKiadas);
        waitForText(issue, R.id.textViewMessage, "A mennyiség megadása kötelező!");
        // "5,0" with a comma gets past the quantity check and is read as 5, so it fails, like "5"
        // below, only on the shelf's 3.
        type(issue, R.id.editTextMennyiseg, "5,0");
        click(issue, R.id.buttonKiadas);
        waitForText(issue, R.id.textViewMessage, "Nincs ennyi a polcon!");
        type(issue, R.id.editTextMennyiseg, "5");
        click(issue, R.id.buttonKiadas);
        waitForText(issue, R.id.textViewMessage, "Nincs ennyi a polcon!");

        type(issue, R.id.editTextMennyiseg, "2");
        // With 4 already booked on the service, 4 + 2 exceeds the line's 5, so this refusal comes
        // from the service's current data, not from what the screen loaded.
        service.update("UPDATE kiadas_tetel SET mennyiseg_ok = 4 WHERE rm_tetel_kod = 'KT04'");
        click(issue, R.id.buttonKiadas);
        waitForText(issue, R.id.textViewMessage, "Túl sok mennyiség!");
        service.update("UPDATE kiadas_tetel SET mennyiseg_ok = 0 WHERE rm_tetel_kod = 'KT04'");
        // Dropping the movement table makes the booking fail at the shelf movement step.
        service.update("DROP TABLE kiadas_mozgas");
        click(issue, R.id.buttonKiadas);
        waitForText(issue, R.id.textViewMessage, "Polc mozgás hiba!");
        // With the line deleted the missing line is reported, even though the movement table is
        // still gone.
        service.update("DELETE FROM kiadas_tetel WHERE rm_tetel_kod = 'KT04'");
        click(issue, R.id.buttonKiadas);
        waitForText(issue, R.id.textViewMessage, "Hibás bizonylat kód!");
    }

    @Test
    public void aSecondTapWhileTheBarcodeIsCheckedIssuesOnce() throws Exception {
        Kiadas03Activity issue = line(0, 0); // KT01: T001 from A-01-01
        type(issue, R.id.editTextMennyiseg, "1");
        // Without Enter the scan does not fire on its own; the button press starts the barcode
        // check.
        type(issue, R.id.editTextBarcode, "5990000000011");
        click(issue, R.id.buttonKiadas);
        // Whether the first press has already disabled the button depends on timing; a second tap
        // is made only when it can reach the listener, and either way a single booking must
        // follow.
        if (issue.findViewById(R.id.buttonKiadas).isEnabled()) {
            click(issue, R.id.buttonKiadas);
        }
        waitUntil(() -> shadowOf(issue).peekNextStartedActivity() != null);
        // The pause gives a second request time to reach the service before the count is read; the
        // button must then be enabled again.
        Thread.sleep(500);
        waitUntil(() -> issue.findViewById(R.id.buttonKiadas).isEnabled());
        // Quantity 1 booked once, not 2.
        assertEquals("1", value("SELECT mennyiseg_ok FROM kiadas_tetel WHERE rm_tetel_kod = 'KT01'"));
    }

    @Test
    public void checkApprovesTheLinesAndValidatesTheDocument() throws Exception {
        allow("kiadasellenorzes");
        KiadasEll00Activity modes = fromMenu(R.id.buttonMenuKiadasEllenorzese, KiadasEll00Activity.class);
        tap(modes, R.id.recyclerViewSzallitasmod, 2, 0);
        assertEquals("(1!)", rowText(modes, R.id.recyclerViewSzallitasmod, 1, R.id.textViewStatusz));
        KiadasEll01Activity documents = next(modes, KiadasEll01Activity.class);
        tap(documents, R.id.recyclerViewKomissiok, 1, 0);
        KiadasEll02Activity lines = next(documents, KiadasEll02Activity.class);
        assertEquals("KIA-2026-0004", text(lines, R.id.textViewValasztottBizonylat));

        // KT08 by its barcode, KT09 by a tap
        type(lines, R.id.editTextBarcode, "5990000000028\n");
        waitUntil(() -> shadowOf(lines).peekNextStartedActivity() != null);
        KiadasEll03Activity check = next(lines, KiadasEll03Activity.class);
        // 6 matches the line's quantity, which the wrong-quantity message in the next test names
        // as 6 db, so the status is saved.
        type(check, R.id.editTextMennyiseg, "6");
        click(check, R.id.buttonMentes);
        waitForText(check, R.id.textViewMessage, "Státusz rögzítve.");
        tap(lines, R.id.recyclerViewKomissioTetelek, 2, 1);
        KiadasEll03Activity check2 = next(lines, KiadasEll03Activity.class);
        type(check2, R.id.editTextMennyiseg, "2");
        click(check2, R.id.buttonMentes);
        waitForText(check2, R.id.textViewMessage, "Státusz rögzítve.");
        // Both lines of K004 now carry check status '1'.
        assertEquals("2", value("SELECT COUNT(*) FROM kiadas_tetel WHERE bizonylat_kod = 'K004' AND ell_statusz = '1'"));

        // the document is now complete and is validated from the list
        tap(modes, R.id.recyclerViewSzallitasmod, 2, 0);
        KiadasEll01Activity documents2 = next(modes, KiadasEll01Activity.class);
        tap(documents2, R.id.recyclerViewKomissiok, 1, 0);
        assertEquals("2/2 tételek rendben", rowText(documents2, R.id.recyclerViewKomissiok, 0, R.id.textViewStatusz));
        // With both lines approved, the tap on the document raised a confirmation; accepting it
        // validates the document and sets its status to 1.
        confirm();
        waitUntil(() -> rowText(documents2, R.id.recyclerViewKomissiok, 0, R.id.textViewStatusz).equals("ÉRVÉNYESÍTVE"));
        assertEquals("1", value("SELECT statusz FROM kiadas_bizonylat WHERE kod = 'K004'"));
    }

    @Test
    public void checkRejectsAnUnknownCodeAndAWrongQuantity() throws Exception {
        allow("kiadasellenorzes");
        KiadasEll00Activity modes = fromMenu(R.id.buttonMenuKiadasEllenorzese, KiadasEll00Activity.class);
        tap(modes, R.id.recyclerViewSzallitasmod, 2, 0);
        KiadasEll01Activity documents = next(modes, KiadasEll01Activity.class);
        tap(documents, R.id.recyclerViewKomissiok, 1, 0);
        KiadasEll02Activity lines = next(documents, KiadasEll02Activity.class);
        // T001's barcode matches no line of K004, so no line opens.
        type(lines, R.id.editTextBarcode, "5990000000011\n");
        waitForText(lines, R.id.textViewMessage, "Nincs ilyen tétel!");

        tap(lines, R.id.recyclerViewKomissioTetelek, 2, 0);
        KiadasEll03Activity check = next(lines, KiadasEll03Activity.class);
        type(check, R.id.editTextMennyiseg, "-");
        click(check, R.id.buttonMentes);
        // Read without waiting: the screen sets these two messages during the click itself.
        assertEquals("A mennyiség megadása kötelező!", text(check, R.id.textViewMessage));
        type(check, R.id.editTextMennyiseg, "5");
        click(check, R.id.buttonMentes);
        assertEquals("Téves mennyiség! (6 db)", text(check, R.id.textViewMessage));
        // The wrong quantity leaves the line unchecked on the service.
        assertEquals("0", value("SELECT ell_statusz FROM kiadas_tetel WHERE rm_tetel_kod = 'KT08'"));

        // a failed approval leaves the button for another try
        type(check, R.id.editTextMennyiseg, "6");
        // Renaming the line on the service makes the approval refer to a code the service no
        // longer has.
        service.update("UPDATE kiadas_tetel SET rm_tetel_kod = 'KT98' WHERE rm_tetel_kod = 'KT08'");
        click(check, R.id.buttonMentes);
        waitForText(check, R.id.textViewMessage, "Téves tételsorszám paraméter!");
        assertTrue(check.findViewById(R.id.buttonMentes).isEnabled());
        // With the service stopped the request itself fails; the button is again left enabled.
        service.stop();
        click(check, R.id.buttonMentes);
        waitForText(check, R.id.textViewMessage, "Hiba történt!");
        assertTrue(check.findViewById(R.id.buttonMentes).isEnabled());
    }
}
