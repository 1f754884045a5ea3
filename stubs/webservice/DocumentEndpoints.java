/*
 * Part of the web-service stand-in: goods-in (IBevetService) and issue with its check (IKiadasService, IKiadasEllService): commission documents of the
 * tables in documents-schema.sql. Postings move shelf stock through WebService.addStock.
 */
package webservice;

import java.util.List;
import java.util.Map;

class DocumentEndpoints {

    /** Keys whose values are quantities, sent as '.'-decimal text such as "10" or "2.5". */
    private static final List<String> QUANTITIES = List.of("mennyiseg", "mennyiseg_ok", "polc_keszlet");

    /** One goods-in line as FuggoKomissioTetelVonalkod reads it; FuggoKomissioTetel adds ok_sorok. */
    private static final String BEVET_SOR = "SELECT b.raktar_mozgas_bizonylat, t.rm_tetel_kod, t.mennyiseg, t.tetel_kod, t.mennyiseg_ok,"
            + " i.megnevezes, i.cikkszam, i.mee, t.polc_cim AS polc_cime";
    private static final String BEVET_FROM = " FROM bevet_tetel t JOIN bevet_bizonylat b ON b.kod = t.bizonylat_kod"
            + " JOIN tetel i ON i.kod = t.tetel_kod";

    /** One issue document as KiadasKomissioAdat reads it. */
    private static final String KIADAS_FEJ = "SELECT f.partner_kod AS beszallito_kod, f.bizonylat_fajta, f.bizonylat_fajta_nev,"
            + " f.kod AS bizonylat_kod, p.nev AS partner_nev, f.raktar_mozgas_bizonylat, f.szallitasmod_kod, s.nev AS szallitasmod,"
            + " f.szallitasicim, f.megjegyzes, LEFT(f.megjegyzes, 30) AS megjegyzes_rovid, f.megjegyzes <> '' AS megjegyzes_van,"
            + " f.tetel, f.mozgasnem, f.eljaro, f.statusz, f.c_date, f.c_time, f.letrehozo";
    private static final String KIADAS_FEJ_FROM = " FROM kiadas_fej f JOIN partner p ON p.kod = f.partner_kod"
            + " JOIN szallitasmod s ON s.kod = f.szallitasmod_kod WHERE f.raktar_kod = ANY(?) AND f.szallitasmod_kod = ?";

    /** One issue line as KiadasKomissioEllTetel reads it: the quantity to count is the issued one. */
    private static final String ELL_SOR = "SELECT s.tetel_kod, b.raktar_mozgas_bizonylat, s.rm_tetel_kod, i.cikkszam, i.megnevezes,"
            + " i.mee, s.mennyiseg_ok AS mennyiseg, s.ell_statusz AS statusz"
            + " FROM kiadas_sor s JOIN kiadas_bizonylat b ON b.kod = s.bizonylat_kod JOIN tetel i ON i.kod = s.tetel_kod";

    static void register(WebService service) {
        // ---- goods-in ----
        service.on("GET", "GetFuggoKomissioPartner.php", request -> request.ok(service.rows(
                "SELECT p.tipus AS partner_tipus, p.nev AS partner_nev, p.kod AS beszallito_kod, COUNT(*) AS bizonylat_szama,"
                        + " SUM(CASE WHEN f.tetel_maradt > 0 THEN 1 ELSE 0 END) AS bizonylat_marad"
                        + " FROM bevet_fej f JOIN partner p ON p.kod = f.partner_kod WHERE f.raktar_kod = ANY(?)"
                        + " GROUP BY p.kod, p.nev, p.tipus ORDER BY p.nev",
                (Object) service.warehouses(request.query("raktarkodok")))));

        service.on("GET", "GetFuggoKomissiok.php", request -> request.ok(reply(service.rows(
                "SELECT bizonylat_fajta, bizonylat_fajta_nev, kod AS bizonylat_kod, raktar_mozgas_bizonylat, megjegyzes,"
                        + " LEFT(megjegyzes, 30) AS megjegyzes_rovid, tetel, tetel_ok, tetel_maradt, eljaro, mozgasnem,"
                        + " c_date, c_time, letrehozo, statusz"
                        + " FROM bevet_fej WHERE partner_kod = ? AND raktar_kod = ANY(?) ORDER BY kod",
                request.query("valasztott_beszallito_kodja"), service.warehouses(request.query("raktarkodok"))), "bizonylat_fajta", "statusz")));

        service.on("GET", "GetFuggoKomissioTetelek.php", request -> request.ok(reply(service.rows(
                BEVET_SOR + ", t.ok_sorok" + BEVET_FROM + " WHERE t.bizonylat_kod = ? ORDER BY t.rm_tetel_kod",
                request.query("valasztott_bizonylat_kodja")))));

        service.on("GET", "GetFuggoKomissioTetelekVonalkod.php", request -> {
            List<Map<String, String>> rows = service.rows(BEVET_SOR + BEVET_FROM
                            + " WHERE t.tetel_kod IN (SELECT tetel_kod FROM vonalkod WHERE vonalkod = ?) AND b.partner_kod = ?"
                            + " AND b.raktar_kod = ANY(?) AND t.mennyiseg_ok < t.mennyiseg ORDER BY b.kod, t.rm_tetel_kod",
                    request.query("vonalkod"), request.query("valasztott_beszallito_kodja"), service.warehouses(request.query("raktarkodok")));
            if (rows.isEmpty()) {
                request.fail(404, "-1");
            } else {
                request.ok(reply(rows));
            }
        });

        service.on("GET", "GetKomissioDb.php", request -> request.ok(service.row(
                "SELECT (SELECT COUNT(*) FROM bevet_fej WHERE tetel_maradt > 0)"
                        + " + (SELECT COUNT(*) FROM kiadas_fej WHERE tetel_maradt > 0) AS komissiodb")));

        service.on("POST", "PostFuggoKomissioPolcFelvitele.php", request -> bevetelezes(service, request));

        // ---- issue ----
        service.on("GET", "GetKiadasKomissiokSzallitasmod.php", request -> request.ok(service.rows(
                "SELECT s.kod AS szallitasmod_kod, SUM(f.keszlethianyos_tetelek_szama) AS keszlethianyos_tetel,"
                        + " COUNT(*) AS bizonylatok, SUM(CASE WHEN f.tetel_maradt > 0 THEN 1 ELSE 0 END) AS bizonylat_marad,"
                        + " SUM(CASE WHEN f.keszlethianyos_tetelek_szama > 0 THEN 1 ELSE 0 END) AS statusz, s.nev AS szallitasmod"
                        + " FROM kiadas_fej f JOIN szallitasmod s ON s.kod = f.szallitasmod_kod WHERE f.raktar_kod = ANY(?)"
                        + " GROUP BY s.kod, s.nev ORDER BY s.kod",
                (Object) service.warehouses(request.query("raktarkodok")))));

        service.on("GET", "GetKiadasKomissiokTeljes.php", request -> request.ok(reply(service.rows(
                KIADAS_FEJ + ", f.tetel_ok, f.tetel_maradt, f.keszlethianyos_tetelek_szama" + KIADAS_FEJ_FROM + " ORDER BY f.kod",
                service.warehouses(request.query("raktarkodok")), request.query("szallitasmod_kod")), "bizonylat_fajta", "statusz", "keszlethianyos_tetelek_szama")));

        service.on("GET", "GetKiadasKomissioTetelek.php", request -> {
            List<Map<String, String>> rows = service.rows(
                    "SELECT s.tetel_kod, b.raktar_mozgas_bizonylat, s.rm_tetel_kod, i.cikkszam, i.megnevezes, i.mee, s.mennyiseg,"
                            + " s.mennyiseg_ok, s.tetel_ok, s.sorrend, i.polc_cim AS alappolc, s.lejarat,"
                            + " CASE WHEN s.polc_cim <> '' THEN '1' ELSE '0' END AS polc_van, s.polc_cim AS polc_cime, s.polc_keszlet"
                            + " FROM kiadas_sor s JOIN kiadas_bizonylat b ON b.kod = s.bizonylat_kod JOIN tetel i ON i.kod = s.tetel_kod"
                            + " WHERE s.bizonylat_kod = ? ORDER BY s.tetel_ok, s.sorrend",
                    request.query("valasztott_bizonylat_kodja"));
            if (rows.isEmpty()) {
                request.fail(404, "-1");
            } else {
                request.ok(reply(rows, "tetel_ok", "sorrend"));
            }
        });

        service.on("POST", "PostKiadasKomissioPolcFelvitele.php", request -> kiadas(service, request));

        service.on("DELETE", "DeleteKiadasKomissioTetelPolcozas.php", request -> {
            String rmKod = request.query("rm_kod");
            Map<String, String> line = service.row("SELECT tetel_kod FROM kiadas_tetel WHERE rm_tetel_kod = ?", rmKod);
            if (line == null) {
                request.fail(404, "-1");
                return;
            }
            for (Map<String, String> pick : service.rows("SELECT polc_cim, lejarat, mennyiseg FROM kiadas_mozgas WHERE rm_tetel_kod = ?", rmKod)) {
                service.addStock(pick.get("polc_cim"), line.get("tetel_kod"), pick.get("lejarat"), WebService.number(pick.get("mennyiseg")));
            }
            service.update("DELETE FROM kiadas_mozgas WHERE rm_tetel_kod = ?", rmKod);
            service.update("UPDATE kiadas_tetel SET mennyiseg_ok = 0, ell_statusz = '0', ell_felhasznalo = ? WHERE rm_tetel_kod = ?",
                    request.query("felhasznalo"), rmKod);
            request.ok("");
        });

        // ---- issue check: picked documents ----
        service.on("GET", "GetKiadasKomissiokEllenorzesSzallitasmod.php", request -> request.ok(service.rows(
                "SELECT s.kod AS szallitasmod_kod, COUNT(*) AS bizonylatok,"
                        + " SUM(CASE WHEN f.tetel_rendben = f.tetel AND f.statusz = 0 THEN 1 ELSE 0 END) AS statusz, s.nev AS szallitasmod"
                        + " FROM kiadas_fej f JOIN szallitasmod s ON s.kod = f.szallitasmod_kod"
                        + " WHERE f.raktar_kod = ANY(?) AND f.tetel > 0 AND f.tetel_maradt = 0 GROUP BY s.kod, s.nev ORDER BY s.kod",
                (Object) service.warehouses(request.query("raktarkodok")))));

        service.on("GET", "GetKiadasKomissiokEllenorzesTeljes.php", request -> request.ok(reply(service.rows(
                KIADAS_FEJ + ", f.tetel_rendben, CASE WHEN f.tetel_rendben = f.tetel THEN '1' ELSE '0' END AS tetelei_rendben"
                        + KIADAS_FEJ_FROM + " AND f.tetel > 0 AND f.tetel_maradt = 0 ORDER BY f.kod",
                service.warehouses(request.query("raktarkodok")), request.query("szallitasmod_kod")), "bizonylat_fajta", "statusz")));

        service.on("GET", "GetKiadasKomissioEllenorzesTetelek.php", request -> request.ok(reply(service.rows(
                ELL_SOR + " WHERE s.bizonylat_kod = ? ORDER BY s.sorrend", request.query("valasztott_bizonylat_kodja")))));

        service.on("GET", "GetKiadasKomissioEllenorzesTetelekVonalkod.php", request -> {
            List<Map<String, String>> rows = service.rows(ELL_SOR + " WHERE s.bizonylat_kod = ?"
                            + " AND s.tetel_kod IN (SELECT tetel_kod FROM vonalkod WHERE vonalkod = ?) ORDER BY s.sorrend",
                    request.query("valasztott_bizonylat_kodja"), request.query("vonalkod"));
            if (rows.isEmpty()) {
                request.fail(404, "-1");
            } else {
                request.ok(reply(rows));
            }
        });

        service.on("POST", "PostKiadasKomissioJovahagyas.php", request -> {
            if (service.update("UPDATE kiadas_bizonylat SET statusz = ?, jovahagyo = ? WHERE kod = ?", Integer.parseInt(request.json("uj_statusz")),
                    request.json("felhasznalo"), request.json("valasztott_bizonylat_kodja")) == 0) {
                request.fail(404, "-1");
            } else {
                request.ok("");
            }
        });

        service.on("POST", "PostKiadasKomissioTetelJovahagyas.php", request -> {
            if (service.update("UPDATE kiadas_tetel SET ell_statusz = ?, ell_felhasznalo = ? WHERE rm_tetel_kod = ?",
                    request.json("uj_statusz"), request.json("felhasznalo"), request.json("rm_kod")) == 0) {
                request.fail(404, "-1");
            } else {
                request.ok("");
            }
        });
    }

    /** Receives a quantity on a goods-in line onto a shelf: the line's mennyiseg_ok and the shelf stock grow. */
    private static void bevetelezes(WebService service, WebService.Request request) throws Exception {
        String rmKod = request.json("rm_kod");
        String polcCim = request.json("polc_cim");
        String lejarat = WebService.normalizeDate(request.json("lejarat"));
        String felhasznalo = request.json("felhasznalo");
        Map<String, String> line = postableLine(service, request, BEVET_FROM);
        if (line == null) {
            return;
        }
        double mennyiseg = WebService.number(request.json("mennyiseg"));
        String sor = polcCim + ": " + WebService.format(mennyiseg) + " (" + (lejarat.isEmpty() ? "" : lejarat + ", ") + felhasznalo + ")";
        service.update("UPDATE bevet_tetel SET mennyiseg_ok = mennyiseg_ok + ?,"
                + " ok_sorok = CASE WHEN ok_sorok = '' THEN ? ELSE ok_sorok || '; ' || ? END WHERE rm_tetel_kod = ?", mennyiseg, sor, sor, rmKod);
        service.addStock(polcCim, line.get("tetel_kod"), lejarat, mennyiseg);
        request.ok("");
    }

    /**
     * Issues a quantity of an issue line from a shelf: the line's mennyiseg_ok grows and the shelf stock shrinks, taken
     * from the given expiry or, without one, from the shelf's batches in expiry order. Each batch taken is recorded.
     */
    private static void kiadas(WebService service, WebService.Request request) throws Exception {
        String rmKod = request.json("rm_kod");
        String polcCim = request.json("polc_cim");
        String lejarat = WebService.normalizeDate(request.json("lejarat"));
        Map<String, String> line = postableLine(service, request, " FROM kiadas_tetel t JOIN kiadas_bizonylat b ON b.kod = t.bizonylat_kod");
        if (line == null) {
            return;
        }
        double mennyiseg = WebService.number(request.json("mennyiseg"));
        List<Map<String, String>> batches = service.rows("SELECT lejarat, mennyiseg FROM keszlet"
                + " WHERE polc_cim = ? AND tetel_kod = ? AND (lejarat = ? OR ? = '') AND mennyiseg > 0 ORDER BY lejarat",
                polcCim, line.get("tetel_kod"), lejarat, lejarat);
        double onShelf = 0;
        for (Map<String, String> batch : batches) {
            onShelf += WebService.number(batch.get("mennyiseg"));
        }
        if (mennyiseg > onShelf) {
            request.fail(409, "");
            return;
        }
        service.update("UPDATE kiadas_tetel SET mennyiseg_ok = mennyiseg_ok + ? WHERE rm_tetel_kod = ?", mennyiseg, rmKod);
        double rest = mennyiseg;
        for (Map<String, String> batch : batches) {
            double take = Math.min(rest, WebService.number(batch.get("mennyiseg")));
            if (take > 0) {
                service.addStock(polcCim, line.get("tetel_kod"), batch.get("lejarat"), -take);
                service.update("INSERT INTO kiadas_mozgas (rm_tetel_kod, polc_cim, lejarat, mennyiseg, felhasznalo) VALUES (?, ?, ?, ?, ?)",
                        rmKod, polcCim, batch.get("lejarat"), take, request.json("felhasznalo"));
                rest -= take;
            }
        }
        request.ok("");
    }

    /**
     * The line (tetel_kod, raktar_kod) that a posting names by rm_kod, from the line and document tables given; null after
     * answering -1 for an unknown line, -2 for more than the line still needs and -10 for a shelf outside its warehouse.
     */
    private static Map<String, String> postableLine(WebService service, WebService.Request request, String from) throws Exception {
        Map<String, String> line = service.row("SELECT t.tetel_kod, t.mennyiseg - t.mennyiseg_ok AS marad, b.raktar_kod" + from
                + " WHERE t.rm_tetel_kod = ?", request.json("rm_kod"));
        if (line == null) {
            request.fail(404, "-1");
        } else if (WebService.number(request.json("mennyiseg")) > WebService.number(line.get("marad"))) {
            request.fail(400, "-2");
        } else if (service.row("SELECT polc_cim FROM polc WHERE polc_cim = ? AND raktar_kod = ?",
                request.json("polc_cim"), line.get("raktar_kod")) == null) {
            request.fail(404, "-10");
        } else {
            return line;
        }
        return null;
    }

    /** Rows as the app's models read them: the named keys as JSON numbers, quantities as '.'-decimal text. */
    private static List<Map<String, Object>> reply(List<Map<String, String>> rows, String... intKeys) {
        List<Map<String, Object>> reply = WebService.typed(rows, QUANTITIES, List.of(intKeys));
        for (Map<String, Object> item : reply) {
            if (item.containsKey("megjegyzes_van")) {
                item.put("megjegyzes_van", Boolean.parseBoolean((String) item.get("megjegyzes_van")));
            }
        }
        return reply;
    }
}
