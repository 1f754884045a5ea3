/*
 * Stores one record that Gson fills from a JSON object, with each field tied to its key by
 * @SerializedName. Most values are Strings kept exactly as received. megjegyzes_van is a boolean,
 * and bizonylat_fajta, statusz and keszlethianyos_tetelek_szama are ints, so those keys must hold
 * JSON values Gson can read as those types. The class has no explicit constructor. Gson works on
 * the fields directly, so the accessors, whatever their capitalisation, only serve Java callers.
 */
package com.example.multibarcode.model;

import com.google.gson.annotations.SerializedName;

public class NemKomissioAdat {

    @SerializedName("beszallito_kod")
    private String beszallitoKod;

    @SerializedName("bizonylat_kod")
    private String bizonylatKod;

    @SerializedName("bizonylatszam")
    private String bizonylatszam;

    @SerializedName("partner_nev")
    private String partnerNev;
    @SerializedName("eljaro")
    private String eljaro;

    /**
     * c_date and c_time arrive as two separate strings, and nothing here combines or parses them.
     */
    @SerializedName("c_date")
    private String c_date;

    @SerializedName("c_time")
    private String c_time;

    @SerializedName("letrehozo")
    private String letrehozo;

    /**
     * The JSON key szallitasicim is all lower case while the field is camel case, and only the
     * annotation decides which key is matched.
     */
    @SerializedName("szallitasicim")
    private String szallitasiCim;
    @SerializedName("megjegyzes")
    private String megjegyzes;

    /**
     * As a primitive, megjegyzesVan stays false when the key is missing, so a missing flag and an
     * explicit false look the same. It is stored apart from megjegyzes and is not derived from it
     * here.
     */
    @SerializedName("megjegyzes_van")
    private boolean megjegyzesVan;
    /**
     * These int fields stay 0 when their keys are absent. Gson fails the whole parse if one of
     * them holds a value it cannot read as an int, such as 1.5 or a non-numeric string.
     */
    @SerializedName("bizonylat_fajta")
    private int bizonylatFajta;

    @SerializedName("statusz")
    private int statusz;

    @SerializedName("keszlethianyos_tetelek_szama")
    private int keszlethianyosTetelekSzama;

    @SerializedName("szallitasmod_kod")
    private String szallitasModKod;
    @SerializedName("szallitasmod")
    private String szallitasMod;
    /**
     * tetel and tetel_ok are plain strings, and this class does no arithmetic on them.
     */
    @SerializedName("tetel")
    private String tetel;
    @SerializedName("tetel_ok")
    private String tetelOk;

    /**
     * forras_raktar_kod and cel_raktar_kod are independent strings, and nothing here checks that
     * they are set or that they differ.
     */
    @SerializedName("forras_raktar_kod")
    private String forrasRaktarKod;
    @SerializedName("cel_raktar_kod")
    private String celRaktarKod;

    @SerializedName("mozgasnem")
    private String mozgasnem;

    @SerializedName("bizonylat_fajta_nev")
    private String bizonylatFajtaNev;

    /**
     * raktar_mozgas_bizonylat uses the same JSON key as the field of the same name in
     * NemKomissioTetel.
     */
    @SerializedName("raktar_mozgas_bizonylat")
    private String raktarMozgasBizonylat;

    @SerializedName("megjegyzes_rovid")
    private String megjegyzesRovid;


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
     * The accessors from here on continue in lower case after get or set. They read and write the
     * same fields and have no bearing on the JSON keys.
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
     * Returns c_date exactly as received, or null if the key was absent.
     */
    public String getc_date() {
        return c_date;
    }
    public void setc_date    (String c_date) {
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
