-- Core tables of the web-service stand-in, shared by all endpoints.
CREATE TABLE raktar (kod VARCHAR(10) PRIMARY KEY, nev VARCHAR(100));
CREATE TABLE felhasznalo (userid VARCHAR(50) PRIMARY KEY, nev VARCHAR(100), pass VARCHAR(100), raktar_kod VARCHAR(10), admin INT DEFAULT 0);
CREATE TABLE csoport (kod VARCHAR(20) PRIMARY KEY, nev VARCHAR(100), tipus VARCHAR(5));
CREATE TABLE tetel (kod VARCHAR(20) PRIMARY KEY, cikkszam VARCHAR(50), megnevezes VARCHAR(200), mee VARCHAR(10),
    csoport VARCHAR(20), polc_cim VARCHAR(20) DEFAULT '', min_keszlet DECIMAL(12,3) DEFAULT 0, max_keszlet DECIMAL(12,3) DEFAULT 0,
    netto_egysegar INT, brutto_egysegar INT, afakulcs INT DEFAULT 27);
CREATE TABLE vonalkod (vonalkod VARCHAR(50) PRIMARY KEY, tetel_kod VARCHAR(20));
CREATE TABLE kizart_vonalkod (vonalkod VARCHAR(50) PRIMARY KEY);
CREATE TABLE polc (polc_cim VARCHAR(20) PRIMARY KEY, raktar_kod VARCHAR(10));
-- Stock per shelf, item and expiry; lejarat is yyyyMMdd or '' when the stock has none.
CREATE TABLE keszlet (polc_cim VARCHAR(20), tetel_kod VARCHAR(20), lejarat VARCHAR(8) DEFAULT '', mennyiseg DECIMAL(12,3),
    PRIMARY KEY (polc_cim, tetel_kod, lejarat));
CREATE TABLE partner (kod VARCHAR(20) PRIMARY KEY, nev VARCHAR(200), iszam VARCHAR(10), orszag VARCHAR(50), telepules VARCHAR(100), cim VARCHAR(200),
    tipus VARCHAR(50));
-- Label print requests (CimkeNyomtatasiIgenyRogzites), oldest first.
CREATE TABLE cimke_nyomtatas (id INT AUTO_INCREMENT PRIMARY KEY, tetel_kod VARCHAR(20), mennyiseg INT, felhasznalo VARCHAR(50),
    idopont TIMESTAMP(0) DEFAULT LOCALTIMESTAMP);
-- Each user's shelf order list as scanned, and the order last activated from it.
CREATE TABLE polc_sorrend (id INT AUTO_INCREMENT PRIMARY KEY, felhasznalo VARCHAR(50), polc_cim VARCHAR(20),
    c_datetime TIMESTAMP(0) DEFAULT LOCALTIMESTAMP);
CREATE TABLE polc_sorrend_aktiv (felhasznalo VARCHAR(50), sorszam INT, polc_cim VARCHAR(20), PRIMARY KEY (felhasznalo, sorszam));
-- Inventory count rows; lejarat is yyyyMMdd or ''.
CREATE TABLE leltar (id INT AUTO_INCREMENT PRIMARY KEY, raktar_kod VARCHAR(10), polc_cim VARCHAR(20), tetel_kod VARCHAR(20),
    lejarat VARCHAR(8) DEFAULT '', mennyiseg DECIMAL(12,3), megjegyzes VARCHAR(200) DEFAULT '', letrehozo VARCHAR(50),
    letrejott TIMESTAMP(0) DEFAULT LOCALTIMESTAMP, modosult TIMESTAMP(0) DEFAULT LOCALTIMESTAMP);
