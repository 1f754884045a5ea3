/*
 * Gson-mapped record of fifteen fields under snake_case JSON keys. bizonylatFajta and statusz are
 * ints, so Gson fails on a value that is not a number and leaves 0 when the key is absent; the
 * other fields are strings stored as received. There are only getters and setters, with mixed
 * capitalisation. There is no toString override, so printing an instance gives the default
 * class-name-and-hash text.
 */
package com.example.multibarcode.model;

import com.google.gson.annotations.SerializedName;

public class FuggoKomissioAdat {
    /**
     * The int bizonylat_fajta and the string bizonylat_fajta_nev below are separate fields, and
     * nothing here keeps the two consistent.
     */
    @SerializedName("bizonylat_fajta")
    private int bizonylatFajta;

    @SerializedName("bizonylat_fajta_nev")
    private String bizonylatFajtaNev;

    @SerializedName("bizonylat_kod")
    private String bizonylatKod;

    @SerializedName("raktar_mozgas_bizonylat")
    private String raktarMozgasBizonylat;

    @SerializedName("megjegyzes")
    private String megjegyzes;

    @SerializedName("megjegyzes_rovid")
    private String megjegyzesRovid;

    /**
     * tetel, tetel_ok and tetel_maradt are independent strings; no relation between them is
     * computed or checked here.
     */
    @SerializedName("tetel")
    private String tetel;

    @SerializedName("tetel_ok")
    private String tetelOk;

    @SerializedName("tetel_maradt")
    private String tetelMaradt;

    @SerializedName("eljaro")
    private String eljaro;

    @SerializedName("mozgasnem")
    private String mozgasnem;

    /**
     * Date and time arrive as two separate unparsed strings, so combining or comparing them is
     * left to the callers.
     */
    @SerializedName("c_date")
    private String c_date;

    @SerializedName("c_time")
    private String c_time;

    @SerializedName("letrehozo")
    private String letrehozo;

    /**
     * Because this is a primitive int, an absent key gives 0, which a caller cannot tell apart
     * from an explicit 0.
     */
    @SerializedName("statusz")
    private int statusz;

    public String getRaktarMozgasBizonylat() {
        return raktarMozgasBizonylat;
    }

    public void setRaktarMozgasBizonylat(String raktarMozgasBizonylat) {
        this.raktarMozgasBizonylat = raktarMozgasBizonylat;
    }

    public String getBizonylatKod() {
        return bizonylatKod;
    }

    public void setBizonylatKod(String bizonylatKod) {
        this.bizonylatKod = bizonylatKod;
    }

    public String getMegjegyzes() {
        return megjegyzes;
    }

    public void setMegjegyzes(String megjegyzes) {
        this.megjegyzes = megjegyzes;
    }

    public String getmegjegyzesRovid() {
        return megjegyzesRovid;
    }

    public void setmegjegyzesRovid(String megjegyzesRovid) {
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

    /**
     * Getter names such as getstatusz, geteljaro and getc_date keep a lowercase letter after get,
     * so callers must match these spellings.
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

    public String getmozgasnem() {
        return mozgasnem;
    }

    public void setmozgasnem(String mozgasnem) {
        this.mozgasnem = mozgasnem;
    }

    public String getbizonylatFajtaNev() { return bizonylatFajtaNev; }

    public void setbizonylatFajtaNev(String bizonylatFajtaNev) {
        this.bizonylatFajtaNev = bizonylatFajtaNev;
    }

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
