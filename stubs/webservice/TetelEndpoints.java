/*
 * Part of the web-service stand-in: settings access (IFelhasznalo), items, barcodes, text search, label requests and the shelf order (ITetelService),
 * shelf stock and relocation (IPolcService) and the inventory count (ILeltarService), on the core tables of schema.sql.
 */
package webservice;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class TetelEndpoints {

    /** An item as TetelAdat reads it; item() adds barcodes, stock and shelves. */
    private static final String TETEL = "SELECT t.kod, t.cikkszam, t.megnevezes, t.mee, t.csoport, COALESCE(c.nev, '') AS termekcsoport,"
            + " t.polc_cim, t.min_keszlet AS polc_cim_minimum_keszlet, t.max_keszlet AS polc_cim_maximum_keszlet,"
            + " t.netto_egysegar, t.brutto_egysegar FROM tetel t LEFT JOIN csoport c ON c.kod = t.csoport";

    /** What open issue lines still have to pick of the item t.kod. */
    private static final String KIADASRA_VAR = "(SELECT COALESCE(SUM(i.mennyiseg - i.mennyiseg_ok), 0) FROM kiadas_tetel i WHERE i.tetel_kod = t.kod)";

    static void register(WebService service) {
        // ---- settings access ----
        service.on("GET", "GetAdminisztratorFelhasznaloiAdatlap.php", request -> {
            List<Map<String, String>> rows = service.rows("SELECT nev, userid, pass FROM felhasznalo WHERE admin = 1"
                    + " AND raktar_kod = ANY(?) ORDER BY userid", (Object) service.warehouses(request.query("raktarkodok")));
            if (rows.isEmpty()) {
                request.fail(404, "-1");
            } else {
                request.ok(rows);
            }
        });

        // ---- items, barcodes, text search ----
        service.on("GET", "GetTetelAdat.php", request -> {
            Map<String, String> owner = service.row("SELECT tetel_kod FROM vonalkod WHERE vonalkod = ?", request.query("vonalkod"));
            reply(request, owner == null ? null : item(service, owner.get("tetel_kod"), service.warehouses(request.query("raktarkodok"))));
        });

        service.on("GET", "GetTetelAdatKod.php", request -> reply(request,
                item(service, request.query("tetel_kod"), service.warehouses(request.query("raktarkodok")))));

        // Empty text or group "0" turns a filter off; no match answers 404 so that the app says "Nincs találat!".
        service.on("GET", "GetTetelKeres.php", request -> {
            String csoport = request.query("csoport") == null ? "" : request.query("csoport");
            List<Map<String, String>> items = new ArrayList<>();
            for (Map<String, String> row : service.rows("SELECT kod FROM tetel WHERE LOWER(megnevezes) LIKE ? AND LOWER(cikkszam) LIKE ?"
                    + " AND (? OR csoport = ?) ORDER BY megnevezes", like(request.query("tetel_nev")), like(request.query("cikkszam")),
                    csoport.isEmpty() || csoport.equals("0"), csoport)) {
                items.add(item(service, row.get("kod"), service.warehouses(null)));
            }
            if (items.isEmpty()) {
                request.fail(404, "-10");
            } else {
                request.ok(items);
            }
        });

        // Row 0 is the "all groups" row (tipus "1").
        service.on("GET", "GetCsoportLista.php", request -> request.ok(service.rows(
                "SELECT kod, nev, tipus FROM csoport ORDER BY tipus DESC, kod")));

        service.on("GET", "GetTetelVonalkodEllenorzes.php", request -> {
            Map<String, String> row = service.row("SELECT tetel_kod, vonalkod FROM vonalkod WHERE tetel_kod = ? AND vonalkod = ?",
                    request.query("tetel_kod"), request.query("vonalkod"));
            if (row == null) {
                request.fail(404, "-1");
            } else {
                request.ok(row);
            }
        });

        service.on("POST", "PostVonalkodFelvitele.php", request -> {
            String vonalkod = request.json("vonalkod");
            String tetelKod = request.json("tetelKod");
            if (service.row("SELECT vonalkod FROM vonalkod WHERE vonalkod = ?", vonalkod) != null) {
                request.fail(409, "-1");
            } else if (service.row("SELECT vonalkod FROM kizart_vonalkod WHERE vonalkod = ?", vonalkod) != null) {
                request.fail(409, "-2");
            } else if (!itemExists(service, tetelKod)) {
                request.fail(404, "-10");
            } else {
                request.ok(service.update("INSERT INTO vonalkod (vonalkod, tetel_kod) VALUES (?, ?)", vonalkod, tetelKod));
            }
        });

        service.on("DELETE", "DeleteVonalkodTorlese.php", request -> {
            int deleted = service.update("DELETE FROM vonalkod WHERE vonalkod = ?", request.query("vonalkod"));
            if (deleted == 0) {
                request.fail(404, "-1");
            } else {
                request.ok(deleted);
            }
        });

        // Sets the base shelf ("" clears it) and its min/max: -10 unknown item, -20 unknown shelf, -30 bad min/max.
        service.on("POST", "PostTetelAdatModositas.php", request -> {
            String tetelKod = request.json("tetelKod");
            String polcCim = request.json("polc_cim") == null ? "" : request.json("polc_cim").trim();
            Double min = parse(request.json("polc_cim_minimum_keszlet"));
            Double max = parse(request.json("polc_cim_maximum_keszlet"));
            if (!itemExists(service, tetelKod)) {
                request.fail(404, "-10");
            } else if (!polcCim.isEmpty() && !shelfExists(service, polcCim, service.warehouses(null))) {
                request.fail(404, "-20");
            } else if (min == null || max == null || min < 0 || min > max) {
                request.fail(400, "-30");
            } else {
                request.ok(service.update("UPDATE tetel SET polc_cim = ?, min_keszlet = ?, max_keszlet = ? WHERE kod = ?",
                        polcCim, min, max, tetelKod));
            }
        });

        // Queues a label print request in cimke_nyomtatas: -10 unknown item, -30 a count that is not a positive integer.
        service.on("POST", "CimkeNyomtatasiIgenyRogzites.php", request -> {
            String tetelKod = request.query("tetel_kod");
            String mennyiseg = request.query("mennyiseg") == null ? "" : request.query("mennyiseg").trim();
            if (!itemExists(service, tetelKod)) {
                request.fail(404, "-10");
            } else if (!mennyiseg.matches("[0-9]{1,6}") || Integer.parseInt(mennyiseg) == 0) {
                request.fail(400, "-30");
            } else {
                request.ok(service.update("INSERT INTO cimke_nyomtatas (tetel_kod, mennyiseg, felhasznalo) VALUES (?, ?, ?)",
                        tetelKod, Integer.parseInt(mennyiseg), request.query("felhasznalo")));
            }
        });

        // ---- shelf order ----
        service.on("GET", "GetPolcSorrendTetel.php", request -> request.ok(service.rows(
                "SELECT polc_cim, c_datetime FROM polc_sorrend WHERE felhasznalo = ? ORDER BY id", request.query("c_userid"))));

        service.on("POST", "PostPolcSorrendTetelRogzites.php", request -> {
            String polcCim = request.json("polc_cim");
            String felhasznalo = request.json("felhasznalo");
            if (!shelfExists(service, polcCim, service.warehouses(null))) {
                request.fail(404, "-10");
            } else if (service.row("SELECT id FROM polc_sorrend WHERE felhasznalo = ? AND polc_cim = ?", felhasznalo, polcCim) != null) {
                request.fail(409, "-1");
            } else {
                request.ok(service.update("INSERT INTO polc_sorrend (felhasznalo, polc_cim) VALUES (?, ?)", felhasznalo, polcCim));
            }
        });

        service.on("DELETE", "DeletePolcSorrendTeljesTorles.php", request -> request.ok(service.update(
                "DELETE FROM polc_sorrend WHERE felhasznalo = ?", request.query("felhasznalo"))));

        // The user's list becomes the active order, numbered 1..n in recording order; the list itself is kept.
        service.on("POST", "PostPolcSorrendAktivalas.php", request -> {
            String felhasznalo = request.query("felhasznalo");
            service.update("DELETE FROM polc_sorrend_aktiv WHERE felhasznalo = ?", felhasznalo);
            request.ok(service.update("INSERT INTO polc_sorrend_aktiv (felhasznalo, sorszam, polc_cim)"
                    + " SELECT felhasznalo, ROW_NUMBER() OVER (ORDER BY c_datetime, id), polc_cim FROM polc_sorrend WHERE felhasznalo = ?",
                    felhasznalo));
        });

        // ---- shelf stock and relocation ----
        service.on("GET", "GetPolcKeszlet.php", request -> {
            String polcCim = request.query("polc_cim");
            if (!shelfExists(service, polcCim, service.warehouses(request.query("raktarkodok")))) {
                request.fail(404, "-10");
                return;
            }
            List<Map<String, String>> rows = service.rows("SELECT k.tetel_kod, t.cikkszam, t.megnevezes, SUM(k.mennyiseg) AS mennyiseg, t.mee,"
                    + " CASE WHEN t.polc_cim = k.polc_cim THEN '1' ELSE '0' END AS alap FROM keszlet k JOIN tetel t ON t.kod = k.tetel_kod"
                    + " WHERE k.polc_cim = ? GROUP BY k.tetel_kod, t.cikkszam, t.megnevezes, t.mee, t.polc_cim, k.polc_cim"
                    + " ORDER BY t.cikkszam", polcCim);
            rows.forEach(row -> row.put("mennyiseg", quantity(row.get("mennyiseg"))));
            request.ok(rows);
        });

        // One row per batch (shelf and expiry) that can refill an item's base shelf lying below its minimum.
        // azonnali_szukseglet, the immediate need, is what open issue lines still have to pick of the item.
        service.on("GET", "GetAtrakasLista.php", request -> {
            String[] raktarak = service.warehouses(request.query("raktarkodok"));
            String celKeszlet = "COALESCE((SELECT SUM(c.mennyiseg) FROM keszlet c WHERE c.polc_cim = t.polc_cim AND c.tetel_kod = t.kod), 0)";
            List<Map<String, String>> rows = service.rows("SELECT t.kod, t.cikkszam, t.megnevezes, t.polc_cim AS cel_polc,"
                    + " t.min_keszlet AS polc_cim_minimum_keszlet, t.max_keszlet AS polc_cim_maximum_keszlet, " + celKeszlet + " AS cel_polc_keszlet,"
                    + " k.polc_cim AS forras_polc, (SELECT SUM(f.mennyiseg) FROM keszlet f WHERE f.polc_cim = k.polc_cim AND f.tetel_kod = t.kod)"
                    + " AS forras_polc_keszlet, t.mee, k.lejarat, k.mennyiseg AS lejarat_keszlet,"
                    + " " + KIADASRA_VAR + " AS azonnali_szukseglet"
                    + " FROM tetel t JOIN polc cp ON cp.polc_cim = t.polc_cim JOIN keszlet k ON k.tetel_kod = t.kod AND k.polc_cim <> t.polc_cim"
                    + " JOIN polc p ON p.polc_cim = k.polc_cim WHERE cp.raktar_kod = ANY(?) AND p.raktar_kod = ANY(?) AND k.mennyiseg > 0"
                    + " AND " + celKeszlet + " < t.min_keszlet ORDER BY t.cikkszam, k.polc_cim, k.lejarat", raktarak, raktarak);
            List<Map<String, String>> list = new ArrayList<>();
            for (Map<String, String> row : rows) {
                double atrakni = Double.parseDouble(row.get("polc_cim_maximum_keszlet")) - Double.parseDouble(row.get("cel_polc_keszlet"));
                Map<String, String> atrakas = new LinkedHashMap<>();
                atrakas.put("kod", row.get("kod"));
                atrakas.put("cikkszam", row.get("cikkszam"));
                atrakas.put("megnevezes", row.get("megnevezes"));
                atrakas.put("cel_polc", row.get("cel_polc"));
                atrakas.put("polc_cim_minimum_keszlet", quantity(row.get("polc_cim_minimum_keszlet")));
                atrakas.put("polc_cim_maximum_keszlet", quantity(row.get("polc_cim_maximum_keszlet")));
                atrakas.put("cel_polc_keszlet", quantity(row.get("cel_polc_keszlet")));
                atrakas.put("mennyiseg_atrakni", WebService.format(atrakni));
                atrakas.put("forras_polc", row.get("forras_polc"));
                atrakas.put("forras_polc_keszlet", quantity(row.get("forras_polc_keszlet")));
                atrakas.put("mee", row.get("mee"));
                atrakas.put("mennyiseg_atrakhato", WebService.format(Math.min(atrakni, Double.parseDouble(row.get("lejarat_keszlet")))));
                atrakas.put("azonnali_szukseglet", quantity(row.get("azonnali_szukseglet")));
                atrakas.put("lejarat", row.get("lejarat"));
                atrakas.put("lejarat_keszlet", quantity(row.get("lejarat_keszlet")));
                list.add(atrakas);
            }
            request.ok(list);
        });

        // Moves stock from polcRegi to polcUj: from the lejaratRegi batch, or with no lejaratRegi from the shelf's batches in
        // expiry order; the moved stock gets lejaratUj, or keeps its expiry when lejaratUj is empty.
        // -10 unknown item, -20 unknown (or empty) old shelf, -30 unknown new shelf, -40 not enough stock.
        service.on("POST", "PostPolcAthelyezes.php", request -> {
            String tetelKod = request.json("tetelKod");
            String polcRegi = request.json("polcRegi");
            String polcUj = request.json("polcUj");
            String lejaratRegi = WebService.normalizeDate(request.json("lejaratRegi"));
            String lejaratUj = WebService.normalizeDate(request.json("lejaratUj"));
            Double mennyiseg = parse(request.json("mennyiseg"));
            String[] raktarak = service.warehouses(null);
            if (!itemExists(service, tetelKod)) {
                request.fail(404, "-10");
                return;
            } else if (!shelfExists(service, polcRegi, raktarak)) {
                request.fail(404, "-20");
                return;
            } else if (!shelfExists(service, polcUj, raktarak)) {
                request.fail(404, "-30");
                return;
            }
            List<Map<String, String>> batches = service.rows("SELECT lejarat, mennyiseg FROM keszlet WHERE polc_cim = ? AND tetel_kod = ?"
                    + " AND (? = '' OR lejarat = ?) AND mennyiseg > 0 ORDER BY lejarat", polcRegi, tetelKod, lejaratRegi, lejaratRegi);
            double keszlet = 0;
            for (Map<String, String> batch : batches) {
                keszlet += Double.parseDouble(batch.get("mennyiseg"));
            }
            if (mennyiseg == null || mennyiseg <= 0 || mennyiseg > keszlet) {
                request.fail(400, "-40");
                return;
            }
            double maradek = mennyiseg;
            for (Map<String, String> batch : batches) {
                double resz = Math.min(maradek, Double.parseDouble(batch.get("mennyiseg")));
                if (resz > 0) {
                    service.addStock(polcRegi, tetelKod, batch.get("lejarat"), -resz);
                    service.addStock(polcUj, tetelKod, lejaratUj.isEmpty() ? batch.get("lejarat") : lejaratUj, resz);
                    maradek -= resz;
                }
            }
            request.ok(WebService.format(mennyiseg));
        });

        // ---- inventory count ----
        service.on("GET", "GetLeltarLista.php", request -> {
            String polcCim = request.query("polc_cim");
            if (!shelfExists(service, polcCim, service.warehouses(request.query("raktarkodok")))) {
                request.fail(404, "-10");
                return;
            }
            List<Map<String, String>> rows = service.rows("SELECT l.tetel_kod, l.mennyiseg, l.megjegyzes, l.letrejott, l.modosult, l.lejarat,"
                    + " l.letrehozo, t.megnevezes, t.cikkszam, t.mee FROM leltar l JOIN tetel t ON t.kod = l.tetel_kod"
                    + " WHERE l.polc_cim = ? ORDER BY l.id", polcCim);
            rows.forEach(row -> row.put("mennyiseg", quantity(row.get("mennyiseg"))));
            request.ok(rows);
        });

        // The book stock of the item on the shelf: its earliest dated batch, else the batch without expiry (lejarat "-").
        service.on("GET", "GetLeltarPolcKeszlet.php", request -> {
            Map<String, String> row = shelfExists(service, request.query("polc_cim"), service.warehouses(request.query("raktarkodok")))
                    ? service.row("SELECT tetel_kod, mennyiseg, lejarat FROM keszlet"
                            + " WHERE polc_cim = ? AND tetel_kod = ? ORDER BY lejarat = '', lejarat",
                            request.query("polc_cim"), request.query("tetel_kod"))
                    : null;
            if (row == null) {
                request.fail(404, "-1");
                return;
            }
            row.put("mennyiseg", quantity(row.get("mennyiseg")));
            row.put("lejarat", row.get("lejarat").isEmpty() ? "-" : row.get("lejarat"));
            request.ok(row);
        });

        // Book stock and counted quantity of the item on the shelf (for the expiry, when one is given).
        // -2 unknown item, -10 unknown shelf, -20 the item is neither booked nor counted on this shelf.
        service.on("GET", "GetLeltarFelvitelEloteszt.php", request -> {
            String tetelKod = request.query("tetel_kod");
            String polcCim = request.query("polc_cim");
            String lejarat = WebService.normalizeDate(request.query("lejarat"));
            if (!itemExists(service, tetelKod)) {
                request.fail(404, "-2");
                return;
            } else if (!shelfExists(service, polcCim, service.warehouses(request.query("raktar_kod")))) {
                request.fail(404, "-10");
                return;
            }
            String filter = " WHERE polc_cim = ? AND tetel_kod = ? AND (? = '' OR lejarat = ?)";
            Map<String, String> keszlet = service.row("SELECT COUNT(*) AS sorok, COALESCE(SUM(mennyiseg), 0) AS mennyiseg FROM keszlet"
                    + filter, polcCim, tetelKod, lejarat, lejarat);
            Map<String, String> leltar = service.row("SELECT COUNT(*) AS sorok, COALESCE(SUM(mennyiseg), 0) AS mennyiseg FROM leltar"
                    + filter, polcCim, tetelKod, lejarat, lejarat);
            if (keszlet.get("sorok").equals("0") && leltar.get("sorok").equals("0")) {
                request.fail(409, "-20");
                return;
            }
            Map<String, String> reply = new LinkedHashMap<>();
            reply.put("tetel_kod", tetelKod);
            reply.put("mennyiseg", quantity(keszlet.get("mennyiseg")));
            reply.put("leltarozott_mennyiseg", quantity(leltar.get("mennyiseg")));
            request.ok(reply);
        });

        // Stores a count row: -10 unknown shelf, -3 unknown item or a quantity that is not a number >= 0.
        service.on("POST", "PostLeltarFelvitele.php", request -> {
            String tetelKod = request.json("tetel_kod");
            String polcCim = request.json("polc_cim");
            Double mennyiseg = parse(request.json("mennyiseg"));
            if (!shelfExists(service, polcCim, service.warehouses(request.json("raktar_kod")))) {
                request.fail(404, "-10");
            } else if (!itemExists(service, tetelKod) || mennyiseg == null || mennyiseg < 0) {
                request.fail(400, "-3");
            } else {
                request.ok(service.update("INSERT INTO leltar (raktar_kod, polc_cim, tetel_kod, lejarat, mennyiseg, letrehozo)"
                        + " SELECT raktar_kod, polc_cim, ?, ?, ?, ? FROM polc WHERE polc_cim = ?",
                        tetelKod, WebService.normalizeDate(request.json("lejarat")), mennyiseg, request.json("felhasznalo"), polcCim));
            }
        });
    }

    /** One item as TetelAdat, or null; its stock, shelves and regipolc_cim (the other shelf holding most) count the given warehouses. */
    private static Map<String, String> item(WebService service, String kod, String[] raktarak) throws SQLException {
        Map<String, String> item = service.row(TETEL + " WHERE t.kod = ?", kod);
        if (item == null) {
            return null;
        }
        List<String> polcok = new ArrayList<>();
        double keszlet = 0;
        for (Map<String, String> row : service.rows("SELECT k.polc_cim, k.lejarat, k.mennyiseg FROM keszlet k JOIN polc p ON p.polc_cim = k.polc_cim"
                + " WHERE k.tetel_kod = ? AND p.raktar_kod = ANY(?) ORDER BY k.polc_cim, k.lejarat", kod, raktarak)) {
            String lejarat = row.get("lejarat");
            keszlet += Double.parseDouble(row.get("mennyiseg"));
            polcok.add(row.get("polc_cim") + ": " + quantity(row.get("mennyiseg"))
                    + (lejarat.isEmpty() ? "" : " (" + lejarat.substring(0, 4) + "." + lejarat.substring(4, 6) + "." + lejarat.substring(6) + ")"));
        }
        Map<String, String> regi = service.row("SELECT k.polc_cim FROM keszlet k JOIN polc p ON p.polc_cim = k.polc_cim"
                + " WHERE k.tetel_kod = ? AND k.polc_cim <> ? AND p.raktar_kod = ANY(?) GROUP BY k.polc_cim"
                + " ORDER BY SUM(k.mennyiseg) DESC, k.polc_cim LIMIT 1", kod, item.get("polc_cim"), raktarak);
        item.put("vonalkodok", service.row("SELECT COALESCE(LISTAGG(vonalkod, ', ') WITHIN GROUP (ORDER BY vonalkod), '') AS v"
                + " FROM vonalkod WHERE tetel_kod = ?", kod).get("v"));
        item.put("keszlet113", WebService.format(keszlet));
        item.put("polcok", String.join(", ", polcok));
        // What open goods-in lines will bring and open issue lines will take (zero or negative).
        Map<String, String> komission = service.row("SELECT (SELECT COALESCE(SUM(mennyiseg - mennyiseg_ok), 0) FROM bevet_tetel WHERE tetel_kod = t.kod) AS bevet,"
                + " -" + KIADASRA_VAR + " AS kiadas FROM tetel t WHERE t.kod = ?", kod);
        item.put("kiadas_komission", quantity(komission.get("kiadas")));
        item.put("bevet_komission", quantity(komission.get("bevet")));
        item.put("polc_cim_minimum_keszlet", quantity(item.get("polc_cim_minimum_keszlet")));
        item.put("polc_cim_maximum_keszlet", quantity(item.get("polc_cim_maximum_keszlet")));
        item.put("regipolc_cim", regi == null ? "" : regi.get("polc_cim"));
        return item;
    }

    /** 200 with the value, or 404 "-10" for an item that was not found. */
    private static void reply(WebService.Request request, Map<String, String> item) throws Exception {
        if (item == null) {
            request.fail(404, "-10");
        } else {
            request.ok(item);
        }
    }

    private static boolean itemExists(WebService service, String kod) throws SQLException {
        return service.row("SELECT kod FROM tetel WHERE kod = ?", kod) != null;
    }

    private static boolean shelfExists(WebService service, String polcCim, String[] raktarak) throws SQLException {
        return service.row("SELECT polc_cim FROM polc WHERE polc_cim = ? AND raktar_kod = ANY(?)", polcCim, raktarak) != null;
    }

    /** "%text%" in lower case for a LIKE filter; null matches everything. */
    private static String like(String text) {
        return "%" + (text == null ? "" : text.toLowerCase()) + "%";
    }

    /** A stored quantity such as "5.000" as "5". */
    private static String quantity(String text) {
        return WebService.format(Double.parseDouble(text));
    }

    /** A typed number such as "1,5", or null when it is not one. */
    private static Double parse(String text) {
        try {
            return WebService.number(text);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
