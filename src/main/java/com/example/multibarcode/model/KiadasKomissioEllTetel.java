/*
 * Holds one row decoded by Gson from JSON, with eight string fields mapped by their
 * @SerializedName keys and absent keys left null; toString renders cikkszam and megnevezes as a
 * two-line label.
 */
package com.example.multibarcode.model;

import com.google.gson.annotations.SerializedName;

public class KiadasKomissioEllTetel {
    @SerializedName("tetel_kod")
    private String tetelKod;

    @SerializedName("raktar_mozgas_bizonylat")
    private String raktarMozgasBizonylat;

    @SerializedName("rm_tetel_kod")
    private String rmTetelKod;

    @SerializedName("cikkszam")
    private String cikkszam;

    @SerializedName("megnevezes")
    private String megnevezes;

    @SerializedName("mee")
    private String mee;

    /**
     * mennyiseg stays a string here; unlike KiadasKomissioTetel, this class has no helper that
     * parses it to a number.
     */
    @SerializedName("mennyiseg")
    private String mennyiseg;

    /**
     * statusz is a String in this class, not an int as in KiadasKomissioEllAdat.
     */
    @SerializedName("statusz")
    private String statusz;

    public String getRaktarMozgasBizonylat() {
        return raktarMozgasBizonylat;
    }

    public void setRaktarMozgasBizonylat(String raktarMozgasBizonylat) {
        this.raktarMozgasBizonylat = raktarMozgasBizonylat;
    }

    public String getRmTetelKod() {
        return rmTetelKod;
    }

    public void setRmTetelKod(String rmTetelKod) {
        this.rmTetelKod = rmTetelKod;
    }

    public String getMennyiseg() {
        return mennyiseg;
    }

    public void setMennyiseg(String mennyiseg) {
        this.mennyiseg = mennyiseg;
    }

    public String getTetelKod() {
        return tetelKod;
    }

    public void setTetelKod(String tetelKod) {
        this.tetelKod = tetelKod;
    }

    public String getMegnevezes() {
        return megnevezes;
    }

    public void setMegnevezes(String megnevezes) {
        this.megnevezes = megnevezes;
    }

    public String getCikkszam() {
        return cikkszam;
    }

    public void setCikkszam(String cikkszam) {
        this.cikkszam = cikkszam;
    }

    public String getMee() { return mee; }

    public void setMee(String mee) {
        this.mee = mee;
    }

    public String getStatusz() { return statusz; }

    public void setStatusz(String statusz) {
        this.statusz = statusz;
    }

    /**
     * Returns cikkszam, a newline and megnevezes, so cikkszam "A100" and megnevezes "Bolt" give
     * "A100" above "Bolt"; a null field is printed as "null", and a row with neither set shows
     * "null" on both lines.
     */
    public String toString() {
        String s = cikkszam + "\n";
        s = s + megnevezes;
        return s;
    }
}
