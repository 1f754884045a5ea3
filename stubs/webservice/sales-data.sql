-- Sample commission-independent documents, credit invoices and carts of the web-service stand-in; items, shelves, stock and partners from data.sql.
INSERT INTO fuggetlen_bizonylat (kod, fajta, bizonylatszam, raktar_mozgas_bizonylat, raktar_kod, partner_kod, bizonylat_fajta,
    bizonylat_fajta_nev, mozgasnem, szallitasmod, megjegyzes, letrehozo, letrehozva) VALUES
    ('NK0001', 'N', 'NK-2026/0001', 'RM-0101', '1', 'P001', 1, 'Szállítólevél', 'Kiadás', 'Futár', 'Délelőtt viszik', 'admin', TIMESTAMP '2026-05-04 08:15:00'),
    ('NK0002', 'N', 'NK-2026/0002', 'RM-0102', '1', 'P002', 1, 'Szállítólevél', 'Kiadás', '', '', 'admin', TIMESTAMP '2026-05-04 09:40:00'),
    ('JSZ0001', 'J', 'JSZ-2026/0001', 'RM-0201', '1', 'P003', 2, 'Jóváíró számla', 'Visszáru kiadás', '', 'Sérült csomagolás', 'admin', TIMESTAMP '2026-05-05 10:00:00'),
    ('JSZ0002', 'J', 'JSZ-2026/0002', 'RM-0202', '1', 'P004', 2, 'Jóváíró számla', 'Visszáru kiadás', 'Saját', '', 'admin', TIMESTAMP '2026-05-05 11:30:00');
INSERT INTO fuggetlen_tetel (kod, bizonylat_kod, sorrend, tetel_kod, mennyiseg, mennyiseg_ok, polc_cim, lejarat) VALUES
    ('NK0001-1', 'NK0001', 1, 'T001', 8, 0, 'A-01-01', ''),
    ('NK0001-2', 'NK0001', 2, 'T003', 4, 0, 'B-01-01', '20270131'),
    ('NK0001-3', 'NK0001', 3, 'T006', 2, 0, 'C-02-01', ''),
    ('NK0002-1', 'NK0002', 1, 'T002', 10, 4, 'A-01-02', ''),
    ('NK0002-2', 'NK0002', 2, 'T004', 3, 0, 'B-02-01', '20270201'),
    ('NK0002-3', 'NK0002', 3, 'T005', 1, 0, '', ''),
    ('JSZ0001-1', 'JSZ0001', 1, 'T005', 2, 0, 'C-02-01', ''),
    ('JSZ0001-2', 'JSZ0001', 2, 'T003', 5, 0, 'B-02-01', '20270315'),
    ('JSZ0002-1', 'JSZ0002', 1, 'T001', 20, 0, 'A-02-01', ''),
    ('JSZ0002-2', 'JSZ0002', 2, 'T006', 5, 0, 'C-02-01', '');
INSERT INTO kosar (kod, partner_kod, kelte, felhasznalo) VALUES (1, 'P001', CURRENT_DATE, 'raktaros'),
    (2, 'P002', DATE '2026-04-30', 'raktaros'), (3, 'P003', CURRENT_DATE, 'admin');
INSERT INTO kosar_tetel (kod, fej_kod, tetel_kod, mennyiseg, netto_egysegar, brutto_egysegar, netto_osszeg, afa_osszeg) VALUES
    (1, 1, 'T001', 2, 100, 127, 200, 54), (2, 1, 'T003', 1.5, 300, 381, 450, 121.5), (3, 3, 'T005', 1, 5000, 6350, 5000, 1350);
