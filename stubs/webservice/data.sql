-- Core sample data of the web-service stand-in.
INSERT INTO raktar VALUES ('1', 'Központi raktár');
INSERT INTO felhasznalo VALUES ('admin', 'Adminisztrátor', 'admin123', '1', 1), ('raktaros', 'Raktáros', 'raktar', '1', 0);
INSERT INTO csoport VALUES ('0', 'Összes csoport', '1'), ('G1', 'Kötőelemek', '0'), ('G2', 'Tejtermékek', '0'), ('G3', 'Festékek, védőeszközök', '0');
INSERT INTO tetel (kod, cikkszam, megnevezes, mee, csoport, polc_cim, min_keszlet, max_keszlet, netto_egysegar, brutto_egysegar) VALUES
    ('T001', 'CS-100', 'Csavar M6', 'db', 'G1', 'A-01-01', 10, 50, 100, 127),
    ('T002', 'AN-200', 'Anyacsavar M6', 'db', 'G1', 'A-01-02', 20, 100, 50, 64),
    ('T003', 'TEJ-1', 'Tej 1 l', 'l', 'G2', 'B-01-01', 5, 30, 300, 381),
    ('T004', 'JOG-1', 'Joghurt', 'db', 'G2', '', 0, 0, 150, 191),
    ('T005', 'FES-5', 'Festék 5 l', 'db', 'G3', 'C-01-01', 2, 10, 5000, 6350),
    ('T006', 'KES-1', 'Kesztyű', 'pár', 'G3', '', 0, 0, 800, 1016);
INSERT INTO vonalkod VALUES ('5990000000011', 'T001'), ('5990000000012', 'T001'), ('5990000000028', 'T002'),
    ('5990000000035', 'T003'), ('5990000000042', 'T004'), ('5990000000059', 'T005'), ('5990000000066', 'T006');
INSERT INTO kizart_vonalkod VALUES ('5990000009999');
INSERT INTO polc VALUES ('A-01-01', '1'), ('A-01-02', '1'), ('A-02-01', '1'), ('B-01-01', '1'), ('B-02-01', '1'),
    ('C-01-01', '1'), ('C-02-01', '1');
INSERT INTO keszlet VALUES ('A-01-01', 'T001', '', 5), ('A-02-01', 'T001', '', 100), ('A-01-02', 'T002', '', 80),
    ('B-01-01', 'T003', '20270131', 10), ('B-02-01', 'T003', '20270315', 40), ('B-02-01', 'T004', '20270201', 25),
    ('C-01-01', 'T005', '', 3), ('C-02-01', 'T005', '', 20), ('C-02-01', 'T006', '', 50);
INSERT INTO partner VALUES ('P001', 'Alfa Kft.', '1111', 'Magyarország', 'Budapest', 'Fő utca 1.', 'Beszállító'),
    ('P002', 'Béta Bt.', '6000', 'Magyarország', 'Kecskemét', 'Kossuth tér 2.', 'Beszállító'),
    ('P003', 'Gamma Zrt.', '4000', 'Magyarország', 'Debrecen', 'Piac utca 3.', 'Gyártó'),
    ('P004', 'Delta Kft.', '9000', 'Magyarország', 'Győr', 'Baross út 4.', 'Vevő');
-- Relocation: T007's base shelf B-01-01 is below its minimum, and B-02-01 holds two expiry batches of it.
INSERT INTO tetel (kod, cikkszam, megnevezes, mee, csoport, polc_cim, min_keszlet, max_keszlet, netto_egysegar, brutto_egysegar) VALUES
    ('T007', 'VAJ-250', 'Vaj 250 g', 'db', 'G2', 'B-01-01', 10, 40, 600, 762);
INSERT INTO vonalkod VALUES ('5990000000073', 'T007');
INSERT INTO keszlet VALUES ('B-01-01', 'T007', '20270210', 4), ('B-02-01', 'T007', '20270410', 30), ('B-02-01', 'T007', '20270520', 12);
-- Shelf order list of raktaros, and one counted row on shelf C-02-01.
INSERT INTO polc_sorrend (felhasznalo, polc_cim) VALUES ('raktaros', 'A-01-01');
INSERT INTO leltar (raktar_kod, polc_cim, tetel_kod, lejarat, mennyiseg, letrehozo) VALUES ('1', 'C-02-01', 'T006', '', 50, 'raktaros');
