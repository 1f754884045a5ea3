/*
 * Holds six strings that Gson fills from the JSON keys named by @SerializedName. There is no
 * constructor, so absent keys leave nulls.
 */
package com.example.multibarcode.model;

import com.google.gson.annotations.SerializedName;

public class PolcKeszletAdat {

    /**
     * The field tetel_kod is read through getTetelKod but written through setKod, and both names
     * address the same field.
     */
    @SerializedName("tetel_kod")
    private String tetel_kod;

    @SerializedName("cikkszam")
    private String cikkszam;

    @SerializedName("megnevezes")
    private String megnevezes;

    @SerializedName("mennyiseg")
    private String mennyiseg;
    /**
     * Mee and Alap start with capitals and their setters assign through this. The JSON keys mee
     * and alap come from the annotations, not the field names.
     */
    @SerializedName("mee")
    private String Mee;
    @SerializedName("alap")
    private String Alap;

    public String getCikkszam() {
        return cikkszam;
    }

    public void setCikkszam(String cikkszam) {
        this.cikkszam = cikkszam;
    }

    public String getTetelKod() {
        return tetel_kod;
    }

    public void setKod(String tetel_kod) {
        this.tetel_kod = tetel_kod;
    }

    public String getMegnevezes() {
        return megnevezes;
    }

    public void setMegnevezes(String megnevezes) {
        this.megnevezes = megnevezes;
    }

    public String getMennyiseg() {
        return mennyiseg;
    }

    public void setMennyiseg(String mennyiseg) {
        this.mennyiseg = mennyiseg;
    }

    public String getMee() {
        return Mee;
    }

    public void setMee(String mee) {
        this.Mee = mee;
    }

    public String getAlap() { return Alap; }

    public void setAlap(String alap) { this.Alap = alap; }
}
