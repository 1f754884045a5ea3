/*
 * Holds five strings, a movement code, shelf address, quantity, expiry and user, that one
 * constructor call sets and Gson writes under the annotated keys; the shape matches KiadasAdat.
 */
package com.example.multibarcode.model;

import com.google.gson.annotations.SerializedName;

public class JovairoSzamlakRogzitesAdat {

    @SerializedName("rm_kod")
    private String rmKod;
    @SerializedName("polc_cim")
    private String polcCim;
    /**
     * The quantity stays text, and nothing here checks that it is a number.
     */
    @SerializedName("mennyiseg")
    private String mennyiseg;
    /**
     * The expiry is passed through as given, with no date parsing or format check here.
     */
    @SerializedName("lejarat")
    private String lejarat;
    @SerializedName("felhasznalo")
    private String felhasznalo;

    /**
     * The argument order matches the field order, so swapping two string arguments compiles but
     * fills the wrong keys.
     */
    public JovairoSzamlakRogzitesAdat(String rmKod, String polcCim, String mennyiseg, String lejarat, String felhasznalo) {
        this.rmKod = rmKod;
        this.polcCim = polcCim;
        this.mennyiseg = mennyiseg;
        this.lejarat = lejarat;
        this.felhasznalo = felhasznalo;
    }

    public String getRmKod() {
        return rmKod;
    }

    public void setRmKod(String rmKod) {
        this.rmKod = rmKod;
    }

    public String getPolcCim() {
        return polcCim;
    }

    public void setPolcCim(String polcCim) {
        this.polcCim = polcCim;
    }

    public String getMennyiseg() {
        return mennyiseg;
    }

    public void setMennyiseg(String mennyiseg) {
        this.mennyiseg = mennyiseg;
    }

    public String getLejarat() {
        return lejarat;
    }

    public void setLejarat(String lejarat) {
        this.lejarat = lejarat;
    }

    public String getfelhasznalo() {
        return felhasznalo;
    }

    public void setfelhasznalo(String felhasznalo) { this.felhasznalo = felhasznalo; }



    /**
     * Lists only rmKod, polcCim and mennyiseg and leaves out lejarat and felhasznalo; a null value
     * prints as the text null inside the quotes.
     */
    @Override
    public String toString() {
        return "KiadasAdat{" +
                "rmKod='" + rmKod + '\'' +
                ", polcCim='" + polcCim + '\'' +
                ", mennyiseg='" + mennyiseg + '\'' +
                '}';
    }
}
