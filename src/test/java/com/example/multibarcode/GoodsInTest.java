/*
 * Walks the goods-in screens from supplier through document and line to posting, both by picking a
 * document and by scanning a barcode, and checks counts, colours and the service's errors. Each
 * screen starts the next one and going back starts the previous one again, so every step is
 * reached with next and its lists are read from the new activity. Posts write to the service, and
 * the tests read keszlet and bevet_tetel with SQL to see what was stored. Lists fill from the
 * service asynchronously, so rows waits for the expected count before any row is tapped.
 */
package com.example.multibarcode;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;

public class GoodsInTest extends AppTest {

    /** Menu → Bevét → supplier list. */
    private Bevet01Activity suppliers() {
        // The menu is tapped only once its count text reads 6 db komissió, so its load from the
        // service has come back.
        allow("bevetjog");
        MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitForText(menu, R.id.textViewKomissioDb, "6 db komissió");
        menu.findViewById(R.id.buttonMenuBevet).performClick();
        return next(menu, Bevet01Activity.class);
    }

    /** The row views of a RecyclerView, once it shows `count` rows. */
    private static ViewGroup rows(Activity activity, int id, int count) {
        // The returned group is the live list layout, so the wait sees rows added after this call.
        ViewGroup rows = rows(activity, id);
        waitUntil(() -> rows.getChildCount() == count);
        return rows;
    }

    private static int rowColor(ViewGroup rows, int row, int id) {
        // Only a ColorDrawable background can be read this way; any other background fails the
        // cast.
        return ((ColorDrawable) rows.getChildAt(row).findViewById(id).getBackground()).getColor();
    }

    /** Alfa Kft. → BEV-2026-0001 → its first line (BT01, 20 db of T001): the posting screen. */
    private BevetBiz02Activity firstLine() {
        Bevet01Activity bevet01 = suppliers();
        // Waiting for each screen's count, 3, 2 and 3, keeps the tap off an empty list.
        rows(bevet01, R.id.recyclerViewKomissiokPartnerek, 3).getChildAt(0).performClick();
        Bevet02Activity bevet02 = next(bevet01, Bevet02Activity.class);
        rows(bevet02, R.id.recyclerViewFuggoBevetKomissiok, 2).getChildAt(0).performClick();
        BevetBiz01Activity biz01 = next(bevet02, BevetBiz01Activity.class);
        rows(biz01, R.id.recyclerViewFuggoBevetKomissioTetelek, 3).getChildAt(0).performClick();
        return next(biz01, BevetBiz02Activity.class);
    }

    private static void post(Activity activity, String mennyiseg, String polc, String lejarat, String message) {
        type(activity, R.id.editTextMennyiseg, mennyiseg);
        type(activity, R.id.editTextPolcCim, polc);
        type(activity, R.id.editTextLejarat, lejarat);
        // click taps the button whether or not it is enabled.
        click(activity, R.id.buttonBevetelezes);
        // Fails the test unless this exact message shows within ten seconds.
        waitForText(activity, R.id.textViewMessage, message);
    }

    private double stock(String polc, String tetel, String lejarat) throws Exception {
        // Stock is kept per shelf, item and expiry, so one item on one shelf can hold several
        // amounts, one per date.
        return Double.parseDouble(service.row("SELECT mennyiseg FROM keszlet WHERE polc_cim = ? AND tetel_kod = ? AND lejarat = ?", polc, tetel, lejarat)
                .get("mennyiseg"));
    }

    @Test
    public void job10GoodsInByDocument() throws Exception {
        Bevet01Activity bevet01 = suppliers();
        ViewGroup partners = rows(bevet01, R.id.recyclerViewKomissiokPartnerek, 3);
        assertEquals("Alfa Kft. (Beszállító)", text(partners.getChildAt(0), R.id.textViewBeszallitoNeve));
        assertEquals("(2/2db)", text(partners.getChildAt(0), R.id.textViewBizonylatSzama));
        // Gamma has nothing left to receive, and this background marks it.
        assertEquals(0xFFC0C0C0, rowColor(partners, 2, R.id.textViewBeszallitoNeve)); // Gamma: all received

        partners.getChildAt(0).performClick();
        Bevet02Activity bevet02 = next(bevet01, Bevet02Activity.class);
        ViewGroup documents = rows(bevet02, R.id.recyclerViewFuggoBevetKomissiok, 2);
        assertEquals("BEV-2026-0002", text(documents.getChildAt(1), R.id.textViewBizonylat));
        // 2/1 turns into 2/2 once this line is fully received, as checked after the post.
        assertEquals("2/1", text(documents.getChildAt(1), R.id.textViewBizonylatTetelszam));

        documents.getChildAt(1).performClick();
        BevetBiz01Activity biz01 = next(bevet02, BevetBiz01Activity.class);
        ViewGroup lines = rows(biz01, R.id.recyclerViewFuggoBevetKomissioTetelek, 2);
        assertEquals("10/0 db", text(lines.getChildAt(0), R.id.textViewMennyiseg));

        lines.getChildAt(0).performClick();
        BevetBiz02Activity biz02 = next(biz01, BevetBiz02Activity.class);
        assertEquals("A-02-01", text(biz02, R.id.editTextPolcCim));
        // The shelf is filled in at once, but the found amount 10/0 arrives later, hence the wait.
        waitForText(biz02, R.id.textViewTalalt, "10/0");
        assertEquals("db", text(biz02, R.id.textViewMennyisegiEgyseg));
        // All 10 go to A-02-01 with expiry 20271231, and that stock row then holds exactly 10.
        post(biz02, "10", "A-02-01", "20271231", "Sikeres művelet!");
        assertEquals(10, stock("A-02-01", "T001", "20271231"), 0);

        // A successful post starts the line list again, now 10/10 with the post shown as shelf:
        // amount (expiry, user).
        biz01 = next(biz02, BevetBiz01Activity.class);
        lines = rows(biz01, R.id.recyclerViewFuggoBevetKomissioTetelek, 2);
        assertEquals("10/10 db", text(lines.getChildAt(0), R.id.textViewMennyiseg));
        assertEquals("A-02-01: 10 (20271231, raktaros)", text(lines.getChildAt(0), R.id.textViewOkSorok));

        // Back starts the previous screen anew, so each level is picked up with next.
        biz01.onBackPressed();
        bevet02 = next(biz01, Bevet02Activity.class);
        documents = rows(bevet02, R.id.recyclerViewFuggoBevetKomissiok, 2);
        assertEquals("2/2", text(documents.getChildAt(1), R.id.textViewBizonylatTetelszam));
        // With every line received, the document takes the same background as Gamma's row.
        assertEquals(0xFFC0C0C0, rowColor(documents, 1, R.id.textViewBizonylat));

        bevet02.onBackPressed();
        bevet01 = next(bevet02, Bevet01Activity.class);
        // Alfa's second count drops from 2 to 1, as BEV-2026-0002 is complete.
        assertEquals("(2/1db)", text(rows(bevet01, R.id.recyclerViewKomissiokPartnerek, 3).getChildAt(0), R.id.textViewBizonylatSzama));

        bevet01.onBackPressed();
        MainActivity menu = next(bevet01, MainActivity.class);
        // The menu count falls from 6 to 5 for the same reason.
        waitForText(menu, R.id.textViewKomissioDb, "5 db komissió");
    }

    @Test
    public void job11GoodsInByBarcode() throws Exception {
        Bevet01Activity bevet01 = suppliers();
        rows(bevet01, R.id.recyclerViewKomissiokPartnerek, 3).getChildAt(0).performClick();
        Bevet02Activity bevet02 = next(bevet01, Bevet02Activity.class);
        ((EditText) bevet02.findViewById(R.id.editTextBarcode)).setText("5990000000011\n");
        waitForText(bevet02, R.id.textViewMessage, "Sikeres beolvasás!");

        BevetVkod03Activity picker = next(bevet02, BevetVkod03Activity.class);
        assertEquals("5990000000011", text(picker, R.id.textViewVonalkod));
        ViewGroup lines = rows(picker, R.id.recyclerViewFuggoBevetKomissioTetelek, 2);
        assertEquals("BEV-2026-0001", text(lines.getChildAt(0), R.id.textViewKomissioszam));
        assertEquals("BEV-2026-0002", text(lines.getChildAt(1), R.id.textViewKomissioszam));
        assertEquals("10/0 db", text(lines.getChildAt(1), R.id.textViewMennyiseg));

        lines.getChildAt(1).performClick();
        BevetVkod02Activity vkod02 = next(picker, BevetVkod02Activity.class);
        assertEquals("A-02-01", text(vkod02, R.id.editTextPolcCim));
        waitForText(vkod02, R.id.textViewTalalt, "10/0");
        // A lone point is refused as a missing quantity.
        post(vkod02, ".", "A-02-01", "", "A mennyiség megadása kötelező!");
        post(vkod02, "4", "A-02-01", "", "Sikeres művelet!");
        // 104 under an empty expiry means the 4 were added to 100 already stored under that key.
        assertEquals(104, stock("A-02-01", "T001", ""), 0);
        // bevet_tetel keeps the received amount with three decimals.
        assertEquals("4.000", service.row("SELECT mennyiseg_ok FROM bevet_tetel WHERE rm_tetel_kod = 'BT04'").get("mennyiseg_ok"));

        // After a post the barcode flow returns to the document list, where the same scan now
        // shows 10/4.
        bevet02 = next(vkod02, Bevet02Activity.class);
        rows(bevet02, R.id.recyclerViewFuggoBevetKomissiok, 2);
        ((EditText) bevet02.findViewById(R.id.editTextBarcode)).setText("5990000000011\n");
        waitForText(bevet02, R.id.textViewMessage, "Sikeres beolvasás!");
        lines = rows(next(bevet02, BevetVkod03Activity.class), R.id.recyclerViewFuggoBevetKomissioTetelek, 2);
        assertEquals("10/4 db", text(lines.getChildAt(1), R.id.textViewMennyiseg));
    }

    @Test
    public void aSingleLineOpensDirectlyAndAnUnknownCodeIsReported() {
        Bevet01Activity bevet01 = suppliers();
        rows(bevet01, R.id.recyclerViewKomissiokPartnerek, 3).getChildAt(0).performClick();
        Bevet02Activity bevet02 = next(bevet01, Bevet02Activity.class);
        EditText barcode = bevet02.findViewById(R.id.editTextBarcode);
        // This code has a single open line, so the picker is skipped and the posting screen opens
        // directly.
        barcode.setText("5990000000028\n");
        waitForText(bevet02, R.id.textViewMessage, "Sikeres beolvasás!");
        assertEquals("A-01-02", text(next(bevet02, BevetVkod02Activity.class), R.id.editTextPolcCim));

        // The wait can only pass on the new message, since the earlier one differs.
        barcode.setText("5990000000066\n"); // T006: its only line is already received
        waitForText(bevet02, R.id.textViewMessage, "Nincs ilyen termék!");
    }

    @Test
    public void postingChecksTheInputAndShowsTheServiceErrors() throws Exception {
        BevetBiz02Activity biz02 = firstLine();
        // Input checks first: an empty quantity, 21 against the line's 20, a bare minus, no shelf,
        // and 20271340, which is no real date.
        post(biz02, "", "A-01-01", "", "A mennyiség megadása kötelező!");
        post(biz02, "21", "A-01-01", "", "Hibás mennyiség! (20 db)");
        post(biz02, "-", "A-01-01", "", "A mennyiség megadása kötelező!");
        post(biz02, "5", "", "", "A polcra megadása kötelező!");
        post(biz02, "5", "A-01-01", "20271340", "Hibás lejárat dátum!");
        post(biz02, "5", "X-99", "", "Hibás polckód!");
        // With 18 already received only 2 remain, so 5 is refused, although the screen opened when
        // all 20 were open.
        service.update("UPDATE bevet_tetel SET mennyiseg_ok = 18 WHERE rm_tetel_kod = 'BT01'"); // received meanwhile
        post(biz02, "5", "A-01-01", "", "Túl sok mennyiség!");
        // The CHECK constraint forbids T001 at B-01-01, so writing that stock row fails in the
        // service.
        service.update("ALTER TABLE keszlet ADD CHECK (polc_cim <> 'B-01-01' OR tetel_kod <> 'T001')");
        post(biz02, "1", "B-01-01", "", "Polc mozgás hiba!");
        // With line BT01 gone, its document reference is rejected.
        service.update("DELETE FROM bevet_tetel WHERE rm_tetel_kod = 'BT01'");
        post(biz02, "1", "A-01-01", "", "Hibás bizonylat kód!");
        // None of the rejected posts touched A-01-01, which still holds 5 of T001 with no expiry.
        assertEquals(5, stock("A-01-01", "T001", ""), 0);
    }
}
