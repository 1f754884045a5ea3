/*
 * Runs the cart screens against the service: the cart list, a new cart made through the partner
 * picker, items added by barcode and by text search, quantity edits, and the errors each step
 * shows. Pickers started for a result go through pick, which builds the child from the recorded
 * intent and returns its result to the parent. Each screen state is checked against the kosar and
 * kosar_tetel tables with SQL, so totals, row order and stored quantities must agree. Row texts
 * are read depth first over every TextView, so an expected row string lists the row's labels in
 * layout order.
 */
package com.example.multibarcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.function.Consumer;

public class CartsTest extends AppTest {

    @Test
    public void listsCreatesAndFillsCarts() throws Exception {
        Bizonylatok carts = fromMenu(R.id.buttonMenuBizonylat, Bizonylatok.class);
        waitUntil(() -> rowCount(carts, R.id.recyclerViewBizonylatok) == 2);
        // The three-argument rowText below joins all of the row's texts; the date is expected in
        // LocalDate's ISO form, yyyy-MM-dd.
        assertEquals("1 " + LocalDate.now() + " Alfa Kft.", rowText(carts, R.id.recyclerViewBizonylatok, 0));

        // "+" → partner search → tap → the service creates the cart and the list shows it
        carts.findViewById(R.id.buttonAdd).performClick();
        // The partner picker was started for a result; tapping the only hit for gamma returns that
        // partner to the cart list.
        pick(carts, BizonylatokPartner.class, partner -> {
            type(partner, R.id.editTextPartnerNev, "gamma");
            partner.findViewById(R.id.buttonSearch).performClick();
            waitUntil(() -> rowCount(partner, R.id.recyclerViewBizonylatPartner) == 1);
            row(partner, R.id.recyclerViewBizonylatPartner, 0).performClick();
        });
        waitForText(carts, R.id.textViewMessage, "Kosár létrehozva!");
        waitUntil(() -> rowCount(carts, R.id.recyclerViewBizonylatok) == 3);
        // The new cart is found by user raktaros and a kod of at least 10; its partner must be the
        // one picked.
        assertEquals("Gamma Zrt.", service.row("SELECT p.nev FROM kosar k JOIN partner p ON p.kod = k.partner_kod"
                + " WHERE k.felhasznalo = 'raktaros' AND k.kod >= 10").get("nev"));

        // cart 1: header and rows
        row(carts, R.id.recyclerViewBizonylatok, 0).performClick();
        BizonylatokKosarTetelek cart = next(carts, BizonylatokKosarTetelek.class);
        waitUntil(() -> rowCount(cart, R.id.recyclerViewKosarTetelek) == 2);
        // Id, date, partner, gross total, and the net total in brackets.
        assertEquals("1 " + LocalDate.now() + " Alfa Kft. 826 Ft (650)", header(cart));

        // a scanned barcode fills the editor, a quantity records the row
        cart.findViewById(R.id.buttonAdd).performClick();
        // Each barcode is typed with a trailing newline; the item card fills only after the
        // service answers, hence the wait.
        type(cart, R.id.editTextBarcode, "5990000000028\n");
        waitForText(cart, R.id.textViewTalaltTermekNev, "Anyacsavar M6");
        assertEquals("db 64 Ft", text(cart, R.id.textViewMennyisegiEgyseg) + " " + text(cart, R.id.TextViewEgysegar));
        record(cart, "3");
        waitUntil(() -> rowCount(cart, R.id.recyclerViewKosarTetelek) == 3);
        // Three at 64 Ft add 192 to 826, giving 1018; the net goes from 650 to 800, so 50 per
        // unit.
        waitForText(cart, R.id.textViewVegosszeg, "1018 Ft");
        assertEquals("(800)", text(cart, R.id.textViewNettoVegosszeg));

        // an item picked with the text search
        cart.findViewById(R.id.buttonAdd).performClick();
        // Text search opens SzovegesKeresesActivity for a result; the item picked there lands in
        // the same editor a scan fills.
        cart.findViewById(R.id.buttonTermekSzoveges).performClick();
        pick(cart, SzovegesKeresesActivity.class, search -> {
            type(search, R.id.editTextTetelNev, "joghurt");
            search.findViewById(R.id.buttonSearch).performClick();
            waitUntil(() -> rowCount(search, R.id.recyclerViewSzovegesKeresesAdatok) == 1);
            row(search, R.id.recyclerViewSzovegesKeresesAdatok, 0).performClick();
        });
        assertEquals("Joghurt", text(cart, R.id.textViewTalaltTermekNev));
        record(cart, "2");
        waitUntil(() -> rowCount(cart, R.id.recyclerViewKosarTetelek) == 4);

        // tapping a row edits its quantity
        row(cart, R.id.recyclerViewKosarTetelek, 0).performClick();
        // Tapping a row opens the editor on its item and current quantity, 2 here.
        assertEquals("Csavar M6 2", text(cart, R.id.textViewTalaltTermekNev) + " " + text(cart, R.id.editTextMennyiseg));
        record(cart, "5");
        // The row gives code, name, quantity, unit, unit price and line total: 5 × 127 = 635.
        waitUntil(() -> rowText(cart, R.id.recyclerViewKosarTetelek, 0).equals("CS-100 Csavar M6 5 db 127 635"));
        // 1781 is 1018 plus 3 × 127 for the three extra CS-100, which leaves 382 for the two
        // Joghurt.
        waitForText(cart, R.id.textViewVegosszeg, "1781 Ft");
        // Rows are listed in kod order, so the edited T001 keeps first place and the added T002
        // and T004 follow T003.
        assertEquals("T001 5.000, T003 1.500, T002 3.000, T004 2.000", cartRows());

        // a quantity with a decimal comma, as a Hungarian keyboard types it
        row(cart, R.id.recyclerViewKosarTetelek, 1).performClick();
        // The comma counts as a decimal point: 2,5 is stored as 2.500.
        record(cart, "2,5");
        // The table is read only after layoutTermek is hidden, the sign this test uses that the
        // save is done.
        waitUntil(() -> cart.findViewById(R.id.layoutTermek).getVisibility() == View.GONE);
        assertEquals("T001 5.000, T003 2.500, T002 3.000, T004 2.000", cartRows());
    }

    @Test
    public void showsTheServiceErrors() throws Exception {
        // Built directly rather than from the menu; it lists the same two carts.
        Bizonylatok carts = Robolectric.buildActivity(Bizonylatok.class).setup().get();
        waitUntil(() -> rowCount(carts, R.id.recyclerViewBizonylatok) == 2);
        carts.findViewById(R.id.buttonAdd).performClick();
        pick(carts, BizonylatokPartner.class, partner -> {
            type(partner, R.id.editTextPartnerKod, "P001");
            partner.findViewById(R.id.buttonSearch).performClick();
            waitUntil(() -> rowCount(partner, R.id.recyclerViewBizonylatPartner) == 1);
            // a name that no partner has, after a search that found one
            type(partner, R.id.editTextPartnerNev, "nincs ilyen");
            // The code P001 is still filled in, so this search pairs it with a name no partner
            // has.
            partner.findViewById(R.id.buttonSearch).performClick();
            waitForText(partner, R.id.textViewMessage, "Nincs találat!");
            assertTrue(partner.findViewById(R.id.textViewMessage).isShown());
            // The earlier hit must be gone as well as the message shown.
            assertEquals(0, rowCount(partner, R.id.recyclerViewBizonylatPartner));
            type(partner, R.id.editTextPartnerNev, "");
            partner.findViewById(R.id.buttonSearch).performClick();
            waitUntil(() -> rowCount(partner, R.id.recyclerViewBizonylatPartner) == 1);
            row(partner, R.id.recyclerViewBizonylatPartner, 0).performClick();
        });
        // P001 already has a cart, so tapping it ends in this message instead of a new cart.
        waitForText(carts, R.id.textViewMessage, "Ezzel a partnerrel már van kosár!");

        row(carts, R.id.recyclerViewBizonylatok, 0).performClick();
        BizonylatokKosarTetelek cart = next(carts, BizonylatokKosarTetelek.class);
        waitUntil(() -> rowCount(cart, R.id.recyclerViewKosarTetelek) == 2);
        cart.findViewById(R.id.buttonAdd).performClick();
        type(cart, R.id.editTextBarcode, "1234\n");
        // Barcode and duplicate errors come as toasts rather than in textViewMessage.
        waitUntil(() -> "Hibás vonalkód!".equals(ShadowToast.getTextOfLatestToast()));
        type(cart, R.id.editTextBarcode, "5990000000011\n");
        waitForText(cart, R.id.textViewTalaltTermekNev, "Csavar M6");
        record(cart, "1");
        // Cart 1 already holds CS-100, so adding it as a new row is refused.
        waitUntil(() -> "Ez a tétel már benne van a kosárban!".equals(ShadowToast.getTextOfLatestToast()));
        // an edited row may not take an item another row holds
        cart.findViewById(R.id.buttonMegszakitas).performClick();
        // Cancel closes the new-row editor; row 0 is then edited to Tej 1 l, the item row 1 holds,
        // as the final table shows.
        row(cart, R.id.recyclerViewKosarTetelek, 0).performClick();
        type(cart, R.id.editTextBarcode, "5990000000035\n");
        waitForText(cart, R.id.textViewTalaltTermekNev, "Tej 1 l");
        record(cart, "1");
        waitUntil(() -> "A módosítás miatt keletkezne duplikált tétel!".equals(ShadowToast.getTextOfLatestToast()));
        // A lone point is no quantity; the toast is asserted without waiting, so it comes from the
        // tap itself, before any request.
        record(cart, ".");
        assertEquals("A mennyiség megadása kötelező!", ShadowToast.getTextOfLatestToast());
        // None of the refused steps changed cart 1.
        assertEquals("T001 2.000, T003 1.500", cartRows());
    }

    /** Starts the picker that `parent` launched for a result, lets `use` drive it, and hands its result back. */
    private static <T extends Activity> void pick(Activity parent, Class<T> type, Consumer<T> use) {
        // The recorded intent both builds the child and goes back with its result, so the parent
        // can match it to its request.
        ShadowActivity.IntentForResult started = shadowOf(parent).getNextStartedActivityForResult();
        assertEquals(type.getName(), started.intent.getComponent().getClassName());
        T child = Robolectric.buildActivity(type, started.intent).setup().get();
        use.accept(child);
        Intent data = shadowOf(child).getResultIntent();
        shadowOf(parent).receiveResult(started.intent, shadowOf(child).getResultCode(), data);
        // The condition holds at once, so this only idles the main looper, letting the result
        // handling run.
        waitUntil(() -> true);
    }

    /** Cart 1's rows in the service: item and quantity. */
    private String cartRows() throws Exception {
        // LISTAGG joins item and quantity per row in kod order, e.g. T001 2.000, T003 1.500;
        // quantities come with three decimals.
        return service.row("SELECT LISTAGG(tetel_kod || ' ' || mennyiseg, ', ') WITHIN GROUP (ORDER BY kod) AS s"
                + " FROM kosar_tetel WHERE fej_kod = 1").get("s");
    }

    private static void record(BizonylatokKosarTetelek cart, String quantity) {
        type(cart, R.id.editTextMennyiseg, quantity);
        // The caller waits for whatever the save shows.
        cart.findViewById(R.id.buttonRogzites).performClick();
    }

    private static String header(BizonylatokKosarTetelek cart) {
        // Five header fields joined by single spaces, e.g. 1 <today> Alfa Kft. 826 Ft (650).
        return text(cart, R.id.textViewKosarId) + " " + text(cart, R.id.textViewKosarKelte) + " " + text(cart, R.id.textViewKosarVevo)
                + " " + text(cart, R.id.textViewVegosszeg) + " " + text(cart, R.id.textViewNettoVegosszeg);
    }

    /** The row's texts joined with spaces, depth first. */
    private static String rowText(Activity activity, int list, int index) {
        // texts puts a space before each text, so trimming drops only the leading one: CS-100 and
        // Csavar M6 become CS-100 Csavar M6.
        return texts(row(activity, list, index)).trim();
    }

    private static String texts(View view) {
        // EditText and Button extend TextView, so their texts count too.
        if (view instanceof TextView) {
            return " " + ((TextView) view).getText();
        }
        StringBuilder result = new StringBuilder();
        // A view that is neither TextView nor ViewGroup adds nothing, since the loop condition
        // fails at once.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            result.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return result.toString();
    }
}
