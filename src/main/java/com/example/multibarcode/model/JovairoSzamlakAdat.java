/*
 * Carries the header data of one document that Gson reads from JSON, with no logic beyond getters
 * and setters. Most values are strings, but the note flag is a boolean and the shortage count,
 * status and kind are ints. When their keys are missing, those keep the Java defaults false and 0,
 * while missing strings stay null. The accessors from getstatusz on have a lowercase letter after
 * get/set, so callers must use those exact spellings.
 */
package com.example.multibarcode.model;

import com.google.gson.annotations.SerializedName;

public class JovairoSzamlakAdat {


    @SerializedName("beszallito_kod")
    private String beszallitoKod;

    @SerializedName("partner_nev")
    private String partnerNev;

    @SerializedName("bizonylatszam")
    private String bizonylatszam;

    @SerializedName("bizonylat_kod")
    private String bizonylatKod;

    /**
     * Read from its own key, apart from megjegyzes; nothing here checks that the flag and the text
     * agree.
     */
    @SerializedName("megjegyzes_van")
    private boolean megjegyzesVan;

    @SerializedName("megjegyzes")
    private String megjegyzes;

    /**
     * Set independently of megjegyzes; this class never derives one from the other.
     */
    @SerializedName("megjegyzes_rovid")
    private String megjegyzesRovid;


    /**
     * Kept as a string, and unlike the item classes, nothing here parses it to a number.
     */
    @SerializedName("tetel")
    private String tetel;

    /**
     * Also a string with no parsing here, so any comparison with tetel is up to the caller.
     */
    @SerializedName("tetel_ok")
    private String tetelOk;


    @SerializedName("szallitasmod_kod")
    private String szallitasModKod;

    @SerializedName("szallitasmod")
    private String szallitasMod;

    @SerializedName("szallitasicim")
    private String szallitasiCim;

    /**
     * An int, so a missing key reads as 0, which looks the same as an explicit zero.
     */
    @SerializedName("keszlethianyos_tetelek_szama")
    private int keszlethianyosTetelekSzama;

    /**
     * Held as an int here, while the approval payloads in this package send uj_statusz as a
     * string, so a caller that passes it on must convert it.
     */
    @SerializedName("statusz")
    private int statusz;

    /**
     * The numeric kind; its display text comes separately through bizonylatFajtaNev.
     */
    @SerializedName("bizonylat_fajta")
    private int bizonylatFajta;

    /**
     * The creation date and time stay strings as received; this class checks or parses no format.
     */
    @SerializedName("c_date")
    private String c_date;

    @SerializedName("c_time")
    private String c_time;

    @SerializedName("letrehozo")
    private String letrehozo;

    @SerializedName("eljaro")
    private String eljaro;

    /**
     * Uses the same JSON key as the movement document field in the item classes of this package.
     */
    @SerializedName("raktar_mozgas_bizonylat")
    private String raktarMozgasBizonylat;

    @SerializedName("bizonylat_fajta_nev")
    private String bizonylatFajtaNev;

    @SerializedName("forras_raktar_kod")
    private String forrasRaktarKod;

    @SerializedName("cel_raktar_kod")
    private String celRaktarKod;

    @SerializedName("mozgasnem")
    private String mozgasnem;




    /**
     * Gson can create the object through this constructor and fill only the keys present in the
     * JSON.
     */
    public JovairoSzamlakAdat() {
    }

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

    public String getBizonylatszam() {
        return bizonylatszam;
    }

    public void setBizonylatszam(String bizonylatszam) {
        this.bizonylatszam = bizonylatszam;
    }

    public String getBizonylatKod() {
        return bizonylatKod;
    }

    public void setBizonylatKod(String bizonylatKod) {
        this.bizonylatKod = bizonylatKod;
    }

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

    /**
     * The parameter name differs from the field, but the value still goes to szallitasiCim.
     */
    public void setSzallitasiCim(String szallitas_cim) {
        this.szallitasiCim = szallitas_cim;
    }

    public int getKeszlethianyosTetelekSzama() {
        return keszlethianyosTetelekSzama;
    }

    public void setKeszlethianyosTetelekSzama(int keszlethianyosTetelekSzama) {
        this.keszlethianyosTetelekSzama = keszlethianyosTetelekSzama;
    }

    /**
     * The name has no capital after "get", so it does not follow the usual getStatusz form;
     * callers must use this exact name.
     */
    public int getstatusz() {
        return statusz;
    }

    public void setstatusz(int statusz) {
        this.statusz = statusz;
    }

    public int getbizonylatFajta() {
        return bizonylatFajta;
    }

    public void setbizonylatFajta(int bizonylatFajta) {
        this.bizonylatFajta = bizonylatFajta;
    }

    public String geteljaro() {
        return eljaro;
    }

    public void seteljaro(String eljaro) {
        this.eljaro = eljaro;
    }

    public String getraktarMozgasBizonylat() {
        return raktarMozgasBizonylat;
    }

    public void setraktarMozgasBizonylat(String raktarMozgasBizonylat) {
        this.raktarMozgasBizonylat = raktarMozgasBizonylat;
    }

    public String getbizonylatFajtaNev() {
        return bizonylatFajtaNev;
    }

    public void setbizonylatFajtaNev(String bizonylatFajtaNev) {
        this.bizonylatFajtaNev = bizonylatFajtaNev;
    }

    public String getforrasRaktarKod() {
        return forrasRaktarKod;
    }

    public void setforrasRaktarKod(String forrasRaktarKod) {
        this.forrasRaktarKod = forrasRaktarKod;
    }

    public String getcelRaktarKod() {
        return celRaktarKod;
    }

    public void setcelRaktarKod(String celRaktarKod) {
        this.celRaktarKod = celRaktarKod;
    }

    public String getmozgasnem() {
        return mozgasnem;
    }

    public void setmozgasnem(String mozgasnem) {
        this.mozgasnem = mozgasnem;
    }

    /**
     * The accessor keeps the field's underscore, so callers use getc_date and setc_date as
     * written.
     */
    public String getc_date() {
        return c_date;
    }

    public void setc_date(String c_date) {
        this.c_date = c_date;
    }

    public String getc_time() {
        return c_time;
    }

    public void setc_time(String c_time) {
        this.c_time = c_time;
    }

    public String getletrehozo() {
        return letrehozo;
    }

    public void setletrehozo(String letrehozo) {
        this.letrehozo = letrehozo;
    }
}
