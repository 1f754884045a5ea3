/*
 * Two parameterised helpers run the same checks on both document kinds, since both go list, lines,
 * booking screen with the same view ids. bookAndApprove follows one line from the menu to a
 * booking by barcode, checks that the lines and list screens show the new quantities after a pause
 * and resume, then approves the document from its list row. checksAndErrors makes each refused
 * input in turn on a line with an expiry, confirms that the batch's stock is untouched, books
 * once, and ends with the line removed on the service. Screens are built by hand from the intents
 * their parents started, so each keeps a controller.
 */
package com.example.multibarcode;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Jobs 17 (commission-independent documents) and 18 (credit invoices), which share the 03 layout. */
public class NemKomissioTest extends AppTest {

    /** Opens the activity that `from` started last, keeping its controller to bring it to the front again. */
    private static <T extends Activity> ActivityController<T> open(Activity from, Class<T> type) {
        // getNextStartedActivity takes the intent off Robolectric's queue, so each started screen
        // is opened once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // A wrong screen fails here, before it is built.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup() runs create, start and resume.
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** Row `index` of the RecyclerView `id`, once it is shown. */
    private static View waitForRow(Activity activity, int id, int index) {
        ViewGroup rows = rows(activity, id);
        // Index 0 needs one child, index 1 two.
        waitUntil(() -> rows.getChildCount() > index);
        return rows.getChildAt(index);
    }

    private String stock(String polc, String tetel, String lejarat) throws Exception {
        // The cast gives whole numbers such as "48" rather than a decimal string, which
        // Integer.parseInt below needs; the three values bind in the order shelf, item, expiry.
        return service.row("SELECT CAST(mennyiseg AS INT) AS m FROM keszlet WHERE polc_cim = ? AND tetel_kod = ? AND lejarat = ?",
                polc, tetel, lejarat).get("m");
    }

    /**
     * Menu → list → document → line → scan → booked, and the line and the list follow; then the document is
     * approved from its row. `shown`: list counts and shortage, line shelf, quantities and shelf stock, the
     * prefilled quantity, the line's quantities and shelf stock afterwards, the list counts afterwards.
     */
    private void bookAndApprove(String flag, int menuButton, Class<? extends Activity> listType, int listId,
                                Class<? extends Activity> linesType, Class<? extends Activity> bookType, int document,
                                int line, String barcode, String rmKod, String bizonylatKod, String... shown) throws Exception {
        allow(flag);
        MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
        menu.findViewById(menuButton).performClick();
        ActivityController<? extends Activity> list = open(menu, listType);
        View documentRow = waitForRow(list.get(), listId, document);
        // shown[0] and shown[1] are the document row's counts and shortage, such as "3/0" and
        // "1!".
        assertEquals(shown[0], text(documentRow, R.id.textViewMennyiseg));
        assertEquals(shown[1], text(documentRow, R.id.textViewKeszlet));

        documentRow.performClick();
        ActivityController<? extends Activity> lines = open(list.get(), linesType);
        View lineRow = waitForRow(lines.get(), R.id.recyclerViewKomissioTetelek, line);
        assertEquals(shown[2], text(lineRow, R.id.textViewPolc));
        assertEquals(shown[3], text(lineRow, R.id.textViewMennyiseg));
        assertEquals(shown[4], text(lineRow, R.id.textViewPolcKeszlet));

        lineRow.performClick();
        Activity book = open(lines.get(), bookType).get();
        assertEquals(shown[5], text(book, R.id.editTextMennyiseg));
        assertEquals(shown[2], text(book, R.id.editTextPolcCim));
        // The booking screen shows the line's quantities once it has loaded them, the same text as
        // the line row.
        waitForText(book, R.id.textViewTalalt, shown[3]);
        // Scanning the line's item books the prefilled quantity: in the first case 2 is booked,
        // the line goes from "2/0 pár" to "2/2 pár" and the shelf from 50 to 48.
        type(book, R.id.editTextBarcode, barcode + "\n");
        waitForText(book, R.id.textViewMessage, "Sikeres művelet!");
        assertEquals(shown[5], service.row("SELECT CAST(mennyiseg_ok AS INT) AS m FROM fuggetlen_tetel WHERE kod = ?", rmKod).get("m"));

        // Pause and resume make the lines screen load again, so the booked quantity shows.
        lines.pause().resume();
        waitUntil(() -> shown[6].equals(text(waitForRow(lines.get(), R.id.recyclerViewKomissioTetelek, line), R.id.textViewMennyiseg)));
        assertEquals(shown[7], text(waitForRow(lines.get(), R.id.recyclerViewKomissioTetelek, line), R.id.textViewPolcKeszlet));

        // The approve button comes from the document row found earlier, on the list screen that is
        // still open.
        View approve = documentRow.findViewById(R.id.buttonJovahagyas);
        approve.performClick();
        confirm();
        // The button turning disabled marks the approval as done, after which the document's
        // status is 1 on the service.
        waitUntil(() -> !approve.isEnabled());
        assertEquals("1", service.row("SELECT statusz FROM fuggetlen_bizonylat WHERE kod = ?", bizonylatKod).get("statusz"));
        list.pause().resume();
        // The list's counts move from shown[0] to shown[8], such as "3/0" to "3/1", and the
        // partner name's background takes the colour checked below.
        waitUntil(() -> shown[8].equals(text(waitForRow(list.get(), listId, document), R.id.textViewMennyiseg)));
        TextView partner = waitForRow(list.get(), listId, document).findViewById(R.id.textViewPartnerNev);
        assertEquals(Color.parseColor("#a0e0a0"), ((ColorDrawable) partner.getBackground()).getColor());
    }

    @Test
    public void commissionIndependentLineIsBookedAndTheDocumentApproved() throws Exception {
        bookAndApprove("komissiofuggetlen", R.id.buttonMenuKomissifuggetlen, NemKomissioActivity.class, R.id.recyclerViewNemKomissiok,
                NemKomissio02Activity.class, NemKomissio03Activity.class, 0, 2, "5990000000066", "NK0001-3", "NK0001",
                "3/0", "1!", "C-02-01", "2/0 pár", "(50 pár)", "2", "2/2 pár", "(48 pár)", "3/1");
    }

    @Test
    public void creditInvoiceLineIsBookedAndTheInvoiceApproved() throws Exception {
        // The credit invoice row shows no shortage, hence "" as shown[1]; the booking of 20 takes
        // A-02-01 from 100 to 80.
        bookAndApprove("jovairoszamlak", R.id.buttonMenuJovairoSzamlak, JovairoSzamlakActivity.class, R.id.recyclerViewJovairoSzamlak,
                JovairoSzamlak02Activity.class, JovairoSzamlak03Activity.class, 1, 0, "5990000000011", "JSZ0002-1", "JSZ0002",
                "2/0", "", "A-02-01", "20/0 db", "(100 db)", "20", "20/20 db", "(80 db)", "2/1");
    }

    /** Sets the fields, presses the button with an empty barcode field, and waits for the message. */
    private static void book(Activity book, String mennyiseg, String polc, String lejarat, String message) {
        type(book, R.id.editTextMennyiseg, mennyiseg);
        type(book, R.id.editTextPolcCim, polc);
        type(book, R.id.editTextLejarat, lejarat);
        ((TextView) book.findViewById(R.id.textViewMessage)).setText("");
        // The barcode field stays empty, so the button books the typed fields.
        book.findViewById(R.id.buttonKiadas).performClick();
        waitForText(book, R.id.textViewMessage, message);
    }

    /**
     * On a T003 line with an expiry, opened from the list screen: the prefilled expiry, the wrong item's barcode,
     * the screen's own checks and the service's error codes book nothing; the prefilled values book from that
     * batch; a line the service no longer has gives -1.
     */
    private void checksAndErrors(Class<? extends Activity> listType, int listId, Class<? extends Activity> linesType,
                                 Class<? extends Activity> bookType, int document, String quantity, String shelf,
                                 String lejarat, String rmKod) throws Exception {
        // The list screen is built directly, without going through the menu.
        Activity list = Robolectric.buildActivity(listType).setup().get();
        waitForRow(list, listId, document).performClick();
        Activity lines = open(list, linesType).get();
        // Row 1 is the T003 line with an expiry.
        waitForRow(lines, R.id.recyclerViewKomissioTetelek, 1).performClick();
        Activity book = open(lines, bookType).get();
        assertEquals(lejarat, text(book, R.id.editTextLejarat));
        // Waits until the found quantity shows, so the scan below meets a loaded line.
        waitUntil(() -> !text(book, R.id.textViewTalalt).isEmpty());
        // This barcode belongs to the item booked in the first test, not to T003.
        type(book, R.id.editTextBarcode, "5990000000066\n");
        waitForText(book, R.id.textViewMessage, "Nem megfelelő termék!");

        String before = stock(shelf, "T003", lejarat);
        book(book, "", shelf, lejarat, "A mennyiség megadása kötelező!");
        book(book, "1", "", lejarat, "A polcról megadása kötelező!");
        // Month 13 and day 40 make the expiry invalid.
        book(book, "1", shelf, "20271340", "Hibás lejárat dátum!");
        book(book, "999", shelf, lejarat, "Túl sok mennyiség!");
        book(book, "1", "X-99-99", lejarat, "Hibás polckód!");
        // A-01-01 holds no stock of this batch, so the shelf check fails there.
        book(book, "1", "A-01-01", lejarat, "Nincs ennyi a polcon!");
        // A lone dot passes the screen's checks here, and the service fails at the shelf movement.
        book(book, ".", shelf, lejarat, "Polc mozgás hiba!");
        // The seven refusals left the batch's stock unchanged.
        assertEquals(before, stock(shelf, "T003", lejarat));

        book(book, quantity, shelf, lejarat, "Sikeres művelet!");
        // A booking takes exactly the quantity off the batch: 4 from B-01-01 in the first case, 5
        // from B-02-01 in the second.
        assertEquals(String.valueOf(Integer.parseInt(before) - Integer.parseInt(quantity)), stock(shelf, "T003", lejarat));
        // With the line removed on the service, the next booking fails with the document-code
        // message.
        service.update("DELETE FROM fuggetlen_tetel WHERE kod = ?", rmKod);
        book(book, "1", shelf, lejarat, "Hibás bizonylat kód!");
    }

    @Test
    public void commissionIndependentBookingChecksAndErrorCodes() throws Exception {
        checksAndErrors(NemKomissioActivity.class, R.id.recyclerViewNemKomissiok, NemKomissio02Activity.class,
                NemKomissio03Activity.class, 0, "4", "B-01-01", "20270131", "NK0001-2");
    }

    @Test
    public void creditInvoiceBookingChecksAndErrorCodes() throws Exception {
        checksAndErrors(JovairoSzamlakActivity.class, R.id.recyclerViewJovairoSzamlak, JovairoSzamlak02Activity.class,
                JovairoSzamlak03Activity.class, 0, "5", "B-02-01", "20270315", "JSZ0001-2");
    }
}
