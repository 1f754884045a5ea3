/*
 * Part of the web-service stand-in: commission-independent documents and credit invoices (INemKomissioService,
 * IJovairoSzamlakService) and sales carts (IBizonylat), from the tables of sales-schema.sql.
 */
package webservice;

import java.util.List;
import java.util.Map;

/** Commission-independent documents, credit invoices and sales carts. */
class SalesEndpoints {

    static void register(WebService service) {
        warehouseDocuments(service, "NemKomissio", "N");
        warehouseDocuments(service, "JovairoSzamla", "J");
        carts(service);
    }

    /** The list, lines, booking and approval of commission-independent documents (N) and credit invoices (J), which work alike. */
    private static void warehouseDocuments(WebService service, String name, String fajta) {
        service.on("GET", "Get" + name + "Bizonylatok.php", request -> request.ok(WebService.typed(service.rows(
                "SELECT b.kod AS bizonylat_kod, b.bizonylatszam, b.partner_kod AS beszallito_kod, p.nev AS partner_nev,"
                        + " p.iszam || ' ' || p.telepules || ', ' || p.cim AS szallitasicim, b.megjegyzes, LEFT(b.megjegyzes, 20) AS megjegyzes_rovid,"
                        + " FORMATDATETIME(b.letrehozva, 'yyyy.MM.dd') AS c_date, FORMATDATETIME(b.letrehozva, 'HH:mm') AS c_time, b.letrehozo,"
                        + " b.szallitasmod, b.raktar_mozgas_bizonylat, b.raktar_kod AS forras_raktar_kod, b.cel_raktar_kod,"
                        + " b.bizonylat_fajta, b.bizonylat_fajta_nev, b.mozgasnem, b.statusz,"
                        + " (SELECT COUNT(*) FROM fuggetlen_tetel t WHERE t.bizonylat_kod = b.kod) AS tetel,"
                        + " (SELECT COUNT(*) FROM fuggetlen_tetel t WHERE t.bizonylat_kod = b.kod AND t.mennyiseg_ok >= t.mennyiseg) AS tetel_ok,"
                        + " (SELECT COUNT(*) FROM fuggetlen_sor t WHERE t.bizonylat_kod = b.kod"
                        + " AND t.mennyiseg - t.mennyiseg_ok > t.polc_keszlet) AS keszlethianyos_tetelek_szama"
                        + " FROM fuggetlen_bizonylat b JOIN partner p ON p.kod = b.partner_kod WHERE b.fajta = ? AND b.raktar_kod = ANY(?) ORDER BY b.kod",
                fajta, service.warehouses(request.query("raktarkodok"))),
                List.of(), List.of("bizonylat_fajta", "statusz", "keszlethianyos_tetelek_szama"))));

        service.on("GET", "Get" + name + "Tetelek.php", request -> request.ok(WebService.typed(service.rows(
                "SELECT t.kod AS rm_tetel_kod, b.raktar_mozgas_bizonylat, t.tetel_kod, t.mennyiseg, t.mennyiseg_ok, t.sorrend,"
                        + " CASE WHEN t.polc_cim = '' THEN '0' ELSE '1' END AS polc_van, t.polc_cim AS polc_cime, t.polc_keszlet,"
                        + " i.polc_cim AS alappolc, i.megnevezes, i.cikkszam, i.mee, t.lejarat"
                        + " FROM fuggetlen_sor t JOIN fuggetlen_bizonylat b ON b.kod = t.bizonylat_kod JOIN tetel i ON i.kod = t.tetel_kod"
                        + " WHERE t.bizonylat_kod = ? AND b.fajta = ? ORDER BY t.sorrend",
                request.query("valasztott_bizonylat_kodja"), fajta),
                List.of("mennyiseg", "mennyiseg_ok", "polc_keszlet"), List.of("sorrend"))));

        // The booking takes the quantity from the shelf, as an issue does.
        service.on("POST", "Post" + name + "PolcFelvitele.php", request -> {
            String rmKod = request.json("rm_kod");
            String polcCim = request.json("polc_cim");
            String lejarat = WebService.normalizeDate(request.json("lejarat"));
            double mennyiseg = WebService.number(request.json("mennyiseg"));
            Map<String, String> line = service.row("SELECT t.tetel_kod, t.mennyiseg - t.mennyiseg_ok AS maradek FROM fuggetlen_tetel t"
                    + " JOIN fuggetlen_bizonylat b ON b.kod = t.bizonylat_kod WHERE t.kod = ? AND b.fajta = ?", rmKod, fajta);
            if (line == null) {
                request.fail(404, "-1");
                return;
            }
            if (mennyiseg > Double.parseDouble(line.get("maradek"))) {
                request.fail(400, "-2");
                return;
            }
            if (service.row("SELECT polc_cim FROM polc WHERE polc_cim = ?", polcCim) == null) {
                request.fail(404, "-10");
                return;
            }
            Map<String, String> stock = service.row("SELECT mennyiseg FROM keszlet WHERE polc_cim = ? AND tetel_kod = ? AND lejarat = ?",
                    polcCim, line.get("tetel_kod"), lejarat);
            if (stock == null || Double.parseDouble(stock.get("mennyiseg")) < mennyiseg) {
                request.fail(409, "");
                return;
            }
            service.update("UPDATE fuggetlen_tetel SET mennyiseg_ok = mennyiseg_ok + ?, felhasznalo = ? WHERE kod = ?",
                    mennyiseg, request.json("felhasznalo"), rmKod);
            service.addStock(polcCim, line.get("tetel_kod"), lejarat, -mennyiseg);
            request.ok(service.row("SELECT kod AS rm_kod, mennyiseg_ok FROM fuggetlen_tetel WHERE kod = ?", rmKod));
        });

        service.on("POST", "Post" + name + "Jovahagyas.php", request -> {
            String kod = request.json("valasztott_bizonylat_kodja");
            if (service.update("UPDATE fuggetlen_bizonylat SET statusz = ?, jovahagyo = ? WHERE kod = ? AND fajta = ?",
                    Integer.parseInt(request.json("uj_statusz")), request.json("felhasznalo"), kod, fajta) == 0) {
                request.fail(404, "-1");
                return;
            }
            request.ok(service.row("SELECT kod AS bizonylat_kod, statusz FROM fuggetlen_bizonylat WHERE kod = ?", kod));
        });
    }

    /** Sales carts of a user and their rows. */
    private static void carts(WebService service) {
        // id=0 lists the user's carts, any other id gives that one cart; the totals are summed from the rows.
        service.on("GET", "GetBizonylatok.php", request -> request.ok(service.rows(
                "SELECT k.kod, k.partner_kod, k.kelte, k.megjegyzes, p.nev AS partner_nev, COUNT(t.kod) AS tetel_db,"
                        + " CAST(ROUND(COALESCE(SUM(t.netto_osszeg), 0)) AS BIGINT) AS netto_osszeg,"
                        + " CAST(ROUND(COALESCE(SUM(t.netto_osszeg + t.afa_osszeg), 0)) AS BIGINT) AS brutto_osszeg"
                        + " FROM kosar k JOIN partner p ON p.kod = k.partner_kod LEFT JOIN kosar_tetel t ON t.fej_kod = k.kod"
                        + " WHERE (? = '0' AND k.felhasznalo = ?) OR k.kod = ?"
                        + " GROUP BY k.kod, k.partner_kod, k.kelte, k.megjegyzes, p.nev ORDER BY k.kod",
                request.query("id"), request.query("felhasznalo"), request.query("id"))));

        service.on("GET", "GetBizonylatPartner.php", request -> {
            List<Map<String, String>> partners = service.rows("SELECT kod, nev, iszam, orszag, telepules, cim FROM partner"
                            + " WHERE LOWER(nev) LIKE ? AND (? = '' OR kod = ?) ORDER BY kod",
                    "%" + request.query("nev").toLowerCase() + "%", request.query("id"), request.query("id"));
            if (partners.isEmpty()) {
                request.fail(404, "");
                return;
            }
            request.ok(partners);
        });

        service.on("POST", "PostBizonylatUj.php", request -> {
            String felhasznalo = request.form("felhasznalo");
            String partnerKod = request.form("partner_kod");
            String sql = "SELECT kod, partner_kod, kelte FROM kosar WHERE felhasznalo = ? AND partner_kod = ?";
            if (service.row(sql, felhasznalo, partnerKod) != null) {
                request.fail(409, "-10");
                return;
            }
            service.update("INSERT INTO kosar (partner_kod, kelte, felhasznalo) VALUES (?, CURRENT_DATE, ?)", partnerKod, felhasznalo);
            request.ok(service.row(sql, felhasznalo, partnerKod));
        });

        service.on("GET", "GetBizonylatKosarTetelek.php", request -> request.ok(WebService.typed(service.rows(
                "SELECT t.kod, t.fej_kod, t.tetel_kod, t.mennyiseg, t.netto_egysegar, CAST(ROUND(t.netto_osszeg) AS BIGINT) AS netto_osszeg,"
                        + " t.brutto_egysegar, CAST(ROUND(t.netto_osszeg + t.afa_osszeg) AS BIGINT) AS brutto_osszeg, t.megjegyzes,"
                        + " i.megnevezes AS tetel_nev, i.cikkszam, i.afakulcs, i.mee AS mennyisegi_egyseg"
                        + " FROM kosar_tetel t JOIN tetel i ON i.kod = t.tetel_kod WHERE t.fej_kod = ? ORDER BY t.kod",
                request.query("id")), List.of("mennyiseg"), List.of())));

        // kod "" adds a row, otherwise it names the row to change; a cart holds an item once.
        service.on("POST", "PostBizonylatKosarTetel.php", request -> {
            String kod = request.form("kod");
            String fejKod = request.form("fej_kod");
            String tetelKod = request.form("tetel_kod");
            boolean duplicate = service.row("SELECT kod FROM kosar_tetel WHERE fej_kod = ? AND tetel_kod = ? AND CAST(kod AS VARCHAR) <> ?",
                    fejKod, tetelKod, kod) != null;
            double mennyiseg = WebService.number(request.form("mennyiseg"));
            long nettoEgysegar = Math.round(WebService.number(request.form("netto_egysegar")));
            long bruttoEgysegar = Math.round(WebService.number(request.form("brutto_egysegar")));
            double nettoOsszeg = WebService.number(request.form("netto_osszeg"));
            double afaOsszeg = WebService.number(request.form("afa_osszeg"));
            if (kod.isEmpty()) {
                if (duplicate) {
                    request.fail(409, "-10");
                    return;
                }
                service.update("INSERT INTO kosar_tetel (fej_kod, tetel_kod, mennyiseg, netto_egysegar, brutto_egysegar, netto_osszeg, afa_osszeg)"
                        + " VALUES (?, ?, ?, ?, ?, ?, ?)", fejKod, tetelKod, mennyiseg, nettoEgysegar, bruttoEgysegar, nettoOsszeg, afaOsszeg);
            } else if (service.row("SELECT kod FROM kosar_tetel WHERE fej_kod = ? AND kod = ?", fejKod, kod) == null) {
                request.fail(404, "-20");
                return;
            } else if (duplicate) {
                request.fail(409, "-30");
                return;
            } else {
                service.update("UPDATE kosar_tetel SET tetel_kod = ?, mennyiseg = ?, netto_egysegar = ?, brutto_egysegar = ?,"
                                + " netto_osszeg = ?, afa_osszeg = ? WHERE kod = ?",
                        tetelKod, mennyiseg, nettoEgysegar, bruttoEgysegar, nettoOsszeg, afaOsszeg, kod);
            }
            request.ok(service.row("SELECT kod, fej_kod, tetel_kod FROM kosar_tetel WHERE fej_kod = ? AND tetel_kod = ?", fejKod, tetelKod));
        });

        service.on("DELETE", "DeleteBizonylatKosarTetel.php", request -> {
            String kod = request.query("kod");
            if (service.update("DELETE FROM kosar_tetel WHERE kod = ?", kod) == 0) {
                request.fail(404, "-20");
                return;
            }
            request.ok(Map.of("kod", kod));
        });
    }
}
