-- Sample goods-in and issue documents of the web-service stand-in; items, shelves and partners come from data.sql.

-- Goods-in. Alfa Kft. (P001) has two open documents; T001 is open on both (barcode 5990000000011 gives a picker),
-- T002 only on BT02 (barcode 5990000000028 opens that line). Gamma Zrt. (P003) has only a received document.
INSERT INTO bevet_bizonylat (kod, raktar_mozgas_bizonylat, partner_kod, raktar_kod, bizonylat_fajta, bizonylat_fajta_nev,
    megjegyzes, eljaro, mozgasnem, c_date, c_time, letrehozo) VALUES
    ('B001', 'BEV-2026-0001', 'P001', '1', 101, 'Beszerzés', 'Heti kötőelem rendelés, a doboz sérült', 'Kiss Péter', 'Beszerzés', '2026.05.04', '08:15', 'admin'),
    ('B002', 'BEV-2026-0002', 'P001', '1', 106, 'Bevét komisszió', 'Pótszállítás', 'Kiss Péter', 'Beszerzés', '2026.05.05', '09:30', 'admin'),
    ('B003', 'BEV-2026-0003', 'P002', '1', 101, 'Beszerzés', 'Hűtve tárolandó', 'Nagy Anna', 'Beszerzés', '2026.05.05', '10:45', 'admin'),
    ('B004', 'BEV-2026-0004', 'P003', '1', 101, 'Beszerzés', '', 'Nagy Anna', 'Beszerzés', '2026.04.28', '14:00', 'admin');
INSERT INTO bevet_tetel (rm_tetel_kod, bizonylat_kod, tetel_kod, mennyiseg, mennyiseg_ok, polc_cim, ok_sorok) VALUES
    ('BT01', 'B001', 'T001', 20, 0, 'A-01-01', ''),
    ('BT02', 'B001', 'T002', 50, 0, 'A-01-02', ''),
    ('BT03', 'B001', 'T005', 4, 0, 'C-01-01', ''),
    ('BT04', 'B002', 'T001', 10, 0, 'A-02-01', ''),
    ('BT05', 'B002', 'T006', 12, 12, 'C-02-01', 'C-02-01: 12 (raktaros)'),
    ('BT06', 'B003', 'T003', 30, 0, 'B-01-01', ''),
    ('BT07', 'B003', 'T004', 24, 0, 'B-02-01', ''),
    ('BT08', 'B004', 'T005', 2, 2, 'C-02-01', 'C-02-01: 2 (raktaros)');

-- Issue. K001-K003 wait for picking (K002's T005 is short on C-01-01); K004-K006 are picked and wait for the check,
-- K006 with all lines approved, ready to be validated.
INSERT INTO szallitasmod VALUES ('SZ1', 'Saját szállítás'), ('SZ2', 'Futárszolgálat'), ('SZ3', 'Személyes átvétel');
INSERT INTO kiadas_bizonylat (kod, raktar_mozgas_bizonylat, partner_kod, raktar_kod, szallitasmod_kod, szallitasicim,
    bizonylat_fajta, bizonylat_fajta_nev, megjegyzes, eljaro, mozgasnem, c_date, c_time, letrehozo) VALUES
    ('K001', 'KIA-2026-0001', 'P002', '1', 'SZ1', '6000 Kecskemét, Kossuth tér 2.', 102, 'Szállítólevél', 'Délelőtt szállítandó', 'Tóth Gábor', 'Értékesítés', '2026.05.06', '07:50', 'admin'),
    ('K002', 'KIA-2026-0002', 'P003', '1', 'SZ1', '4000 Debrecen, Piac utca 3.', 107, 'Belső kiadás', '', 'Tóth Gábor', 'Értékesítés', '2026.05.06', '08:20', 'admin'),
    ('K003', 'KIA-2026-0003', 'P004', '1', 'SZ2', '9000 Győr, Baross út 4.', 102, 'Szállítólevél', 'Futár 14 órakor', 'Szabó Éva', 'Értékesítés', '2026.05.06', '09:05', 'admin'),
    ('K004', 'KIA-2026-0004', 'P001', '1', 'SZ2', '1111 Budapest, Fő utca 1.', 102, 'Szállítólevél', '', 'Szabó Éva', 'Értékesítés', '2026.05.05', '13:10', 'admin'),
    ('K005', 'KIA-2026-0005', 'P002', '1', 'SZ3', '6000 Kecskemét, Kossuth tér 2.', 106, 'Kiadás komisszió', 'Vevő viszi', 'Tóth Gábor', 'Értékesítés', '2026.05.05', '15:40', 'admin'),
    ('K006', 'KIA-2026-0006', 'P003', '1', 'SZ3', '4000 Debrecen, Piac utca 3.', 102, 'Szállítólevél', '', 'Szabó Éva', 'Értékesítés', '2026.05.05', '16:00', 'admin');
INSERT INTO kiadas_tetel (rm_tetel_kod, bizonylat_kod, sorrend, tetel_kod, mennyiseg, mennyiseg_ok, polc_cim, ell_statusz) VALUES
    ('KT01', 'K001', 1, 'T001', 4, 0, 'A-01-01', '0'),
    ('KT02', 'K001', 2, 'T003', 6, 0, 'B-01-01', '0'),
    ('KT03', 'K001', 3, 'T006', 10, 0, 'C-02-01', '0'),
    ('KT04', 'K002', 1, 'T005', 5, 0, 'C-01-01', '0'),
    ('KT05', 'K002', 2, 'T002', 10, 0, 'A-01-02', '0'),
    ('KT06', 'K003', 1, 'T004', 5, 0, 'B-02-01', '0'),
    ('KT07', 'K003', 2, 'T001', 20, 0, 'A-02-01', '0'),
    ('KT08', 'K004', 1, 'T002', 6, 6, 'A-01-02', '0'),
    ('KT09', 'K004', 2, 'T005', 2, 2, 'C-02-01', '0'),
    ('KT10', 'K005', 1, 'T006', 3, 3, 'C-02-01', '1'),
    ('KT11', 'K005', 2, 'T003', 2, 2, 'B-02-01', '0'),
    ('KT12', 'K006', 1, 'T001', 5, 5, 'A-02-01', '1');
-- The picks already made for K004-K006 (the stock in data.sql is what is left after them).
INSERT INTO kiadas_mozgas (rm_tetel_kod, polc_cim, lejarat, mennyiseg, felhasznalo) VALUES
    ('KT08', 'A-01-02', '', 6, 'raktaros'), ('KT09', 'C-02-01', '', 2, 'raktaros'), ('KT10', 'C-02-01', '', 3, 'raktaros'),
    ('KT11', 'B-02-01', '20270315', 2, 'raktaros'), ('KT12', 'A-02-01', '', 5, 'raktaros');
