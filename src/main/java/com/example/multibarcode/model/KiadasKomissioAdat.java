/*
 * Carries one record of a JSON response, decoded by Gson into fields named by their
 * @SerializedName keys rather than by the Java field names. There is no explicit constructor, so
 * Gson builds instances through the implicit no-argument one and fills the fields by reflection;
 * the getters and setters only serve code that reads or edits the record afterwards. Keys absent
 * from the JSON leave String fields null, int fields 0 and the boolean false.
 */
package com.example.multibarcode.model;

import com.google.gson.annotations.SerializedName;

public class KiadasKomissioAdat {

    @SerializedName("beszallito_kod")
    private String beszallitoKod;

    /**
     * An int, so the JSON value must be numeric; a missing key yields 0, and a value Gson cannot
     * read as a number makes decoding throw.
     */
    @SerializedName("bizonylat_fajta")
    private int bizonylatFajta;

    @SerializedName("bizonylat_fajta_nev")
    private String bizonylatFajtaNev;

    @SerializedName("bizonylat_kod")
    private String bizonylatKod;

    @SerializedName("partner_nev")
    private String partnerNev;

    @SerializedName("raktar_mozgas_bizonylat")
    private String raktarMozgasBizonylat;

    @SerializedName("szallitasmod_kod")
    private String szallitasModKod;

    @SerializedName("szallitasmod")
    private String szallitasMod;

    @SerializedName("szallitasicim")
    private String szallitasiCim;

    @SerializedName("megjegyzes")
    private String megjegyzes;

    @SerializedName("megjegyzes_rovid")
    private String megjegyzesRovid;

    /**
     * Read through isMegjegyzesVan independently of megjegyzes itself: nothing here keeps the flag
     * and the text consistent.
     */
    @SerializedName("megjegyzes_van")
    private boolean megjegyzesVan;

    /**
     * tetel, tetel_ok and tetel_maradt arrive as strings; no code here converts or compares them.
     */
    @SerializedName("tetel")
    private String tetel;

    @SerializedName("tetel_ok")
    private String tetelOk;

    @SerializedName("tetel_maradt")
    private String tetelMaradt;

    @SerializedName("mozgasnem")
    private String mozgasnem;

    @SerializedName("eljaro")
    private String eljaro;

    /**
     * Kept as an int here, whereas KiadasKomissioSzallitasmodAdat and
     * KiadasKomissioEllSzallitasmodAdat map the same statusz key to a String.
     */
    @SerializedName("statusz")
    private int statusz;

    /**
     * c_date and c_time are kept as raw strings; no parsing or format check is done, so callers
     * get exactly the text the JSON held.
     */
    @SerializedName("c_date")
    private String c_date;

    @SerializedName("c_time")
    private String c_time;

    /**
     * Reads 0 both when the key is absent and when the JSON sends 0, so callers cannot tell the
     * two cases apart.
     */
    @SerializedName("keszlethianyos_tetelek_szama")
    private int keszlethianyosTetelekSzama;

    @SerializedName("letrehozo")
    private String letrehozo;


    // Getters

    public String getPartnerNev() {
        return partnerNev;
    }

    public void setPartnerNev(String partnerNev) {
        this.partnerNev = partnerNev;
    }

    public String getBeszallitoKod() {
        return beszallitoKod;
    }

    public void setBeszallitoKod(String beszallitoKod) {
        this.beszallitoKod = beszallitoKod;
    }

    public String getRaktarMozgasBizonylat() { return raktarMozgasBizonylat; }

    public void setRaktarMozgasBizonylat(String raktarMozgasBizonylat) {
        this.raktarMozgasBizonylat = raktarMozgasBizonylat;
    }

    public String getBizonylatKod() { return bizonylatKod; }

    public void setBizonylatKod(String bizonylatKod) { this.bizonylatKod = bizonylatKod; }

    public boolean isMegjegyzesVan() {
        return megjegyzesVan;
    }

    public void setMegjegyzesVan(boolean megjegyzesVan) {
        this.megjegyzesVan = megjegyzesVan;
    }

    public String getMegjegyzes() {
        return megjegyzes;
    }

    public void setMegjegyzes(String megjegyzes) {
        this.megjegyzes = megjegyzes;
    }

    public String getMegjegyzesRovid() {
        return megjegyzesRovid;
    }

    public void setMegjegyzesRovid(String megjegyzesRovid) {
        this.megjegyzesRovid = megjegyzesRovid;
    }

    public String getTetel() {
        return tetel;
    }

    public void setTetel(String tetel) {
        this.tetel = tetel;
    }

    public String getTetelOk() {
        return tetelOk;
    }

    public void setTetelOk(String tetelOk) {
        this.tetelOk = tetelOk;
    }

    public String getTetelMaradt() {
        return tetelMaradt;
    }

    public void setTetelMaradt(String tetelMaradt) {
        this.tetelMaradt = tetelMaradt;
    }

    public String getSzallitasModKod() {
        return szallitasModKod;
    }

    public void setSzallitasModKod(String szallitasModKod) {
        this.szallitasModKod = szallitasModKod;
    }

    public String getSzallitasMod() {
        return szallitasMod;
    }

    public void setSzallitasMod(String szallitasMod) {
        this.szallitasMod = szallitasMod;
    }

    public String getSzallitasiCim() {
        return szallitasiCim;
    }

    public void setSzallitasiCim(String szallitasiCim) {
        this.szallitasiCim = szallitasiCim;
    }

    public int getKeszlethianyosTetelekSzama() {
        return keszlethianyosTetelekSzama;
    }

    public void setKeszlethianyosTetelekSzama(int keszlethianyosTetelekSzama) {
        this.keszlethianyosTetelekSzama = keszlethianyosTetelekSzama;
    }

    /**
     * Accessors from here on use a lowercase letter after get/set, such as getstatusz and
     * getc_date, so code must call them by these exact names; JSON mapping is unaffected because
     * Gson reads the fields directly.
     */
    public int getstatusz() { return statusz; }

    public void setstatusz(int statusz) { this.statusz = statusz; }

    public int getbizonylatFajta() { return bizonylatFajta; }

    public void setbizonylatFajta(int bizonylatFajta) { this.bizonylatFajta = bizonylatFajta; }

    public String getbizonylatFajtaNev() { return bizonylatFajtaNev; }

    public void setbizonylatFajtaNev(String bizonylatFajtaNev) { this.bizonylatFajtaNev = bizonylatFajtaNev; }

    public String geteljaro() { return eljaro; }

    public void seteljaro(String eljaro) { this.eljaro = eljaro; }

    public String getmozgasnem() { return mozgasnem; }

    public void setmozgasnem(String mozgasnem) { this.mozgasnem = mozgasnem; }

    public String getc_date() { return c_date; }

    public void setc_date(String c_date) { this.c_date = c_date; }

    public String getc_time() { return c_time; }

    public void setc_time(String c_time) { this.c_time = c_time; }

    public String getletrehozo() { return letrehozo; }

    public void setletrehozo(String letrehozo) { this.letrehozo = letrehozo; }
}
