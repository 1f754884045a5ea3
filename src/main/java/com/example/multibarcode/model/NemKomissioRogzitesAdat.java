/*
 * Packs five strings given to the constructor, which Gson writes under the keys rm_kod, polc_cim,
 * mennyiseg, lejarat and felhasznalo. The values pass through unchanged and unchecked. With Gson's
 * default settings a null field is left out of the JSON, while an empty one is written as an empty
 * string.
 */
package com.example.multibarcode.model;

import com.google.gson.annotations.SerializedName;

public class NemKomissioRogzitesAdat {

    @SerializedName("rm_kod")
    private String rmKod;

    @SerializedName("polc_cim")
    private String polcCim;

    @SerializedName("mennyiseg")
    private String mennyiseg;

    @SerializedName("lejarat")
    private String lejarat;

    @SerializedName("felhasznalo")
    private String felhasznalo;

    /**
     * Parameter order matches field order: rmKod, polcCim, mennyiseg, lejarat, felhasznalo.
     */
    public NemKomissioRogzitesAdat(String rmKod, String polcCim, String mennyiseg, String lejarat, String felhasznalo) {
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

    public void setfelhasznalo(String felhasznalo) {
        this.felhasznalo = felhasznalo;
    }

    @Override
    public String toString() {
        // Only rmKod, polcCim and mennyiseg appear in the text, and lejarat and felhasznalo are
        // omitted.
        return "KiadasAdat{" +
                "rmKod='" + rmKod + '\'' +
                ", polcCim='" + polcCim + '\'' +
                ", mennyiseg='" + mennyiseg + '\'' +
                '}';
    }
}
