/*
 * Bundles six strings passed in through the constructor, which Gson writes out under the
 * snake_case keys of the annotations. There is no no-argument constructor, so objects are built in
 * code from caller values. If Gson reads one from JSON, it allocates the object without running
 * this constructor.
 */
package com.example.multibarcode.model;

import com.google.gson.annotations.SerializedName;

public class LeltarRogzitesAdat {

    /**
     * raktarKod is set only by the constructor and has no accessor here, yet Gson still serializes
     * it as raktar_kod.
     */
    @SerializedName("raktar_kod")
    private String raktarKod;

    @SerializedName("tetel_kod")
    private String tetelKod;

    @SerializedName("polc_cim")
    private String polcCim;

    @SerializedName("mennyiseg")
    private String mennyiseg;

    @SerializedName("lejarat")
    private String lejarat;

    @SerializedName("felhasznalo")
    private String felhasznalo;

    /**
     * Arguments are stored by position in the order raktarKod, tetelKod, polcCim, mennyiseg,
     * lejarat, felhasznalo. Since all six are Strings, swapped arguments still compile.
     */
    public LeltarRogzitesAdat(String raktarKod, String tetelKod, String polcCim, String mennyiseg, String lejarat, String felhasznalo) {
        this.raktarKod = raktarKod;
        this.tetelKod = tetelKod;
        this.polcCim = polcCim;
        this.mennyiseg = mennyiseg;
        this.lejarat = lejarat;
        this.felhasznalo = felhasznalo;
    }

    public String getTetelKod() {
        return tetelKod;
    }

    public void setTetelKod(String tetelKod) {
        this.tetelKod = tetelKod;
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

    public void setfelhasznalo(String felhasznalo) {
        this.felhasznalo = felhasznalo;
    }

    @Override
    public String toString() {
        // The text lists only tetelKod, polcCim, mennyiseg and lejarat, and leaves raktarKod and
        // felhasznalo out.
        return "BevetelezesAdat{" +
                "tetelKod='" + tetelKod + '\'' +
                ", polcCim='" + polcCim + '\'' +
                ", mennyiseg='" + mennyiseg + '\'' +
                ", lejarat='" + lejarat + '\'' +
                '}';
    }
}
