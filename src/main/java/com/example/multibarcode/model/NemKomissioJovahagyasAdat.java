/*
 * Packs three strings given to the constructor, which Gson writes under the keys
 * valasztott_bizonylat_kodja, uj_statusz and felhasznalo.
 */
package com.example.multibarcode.model;

import com.google.gson.annotations.SerializedName;

public class NemKomissioJovahagyasAdat {
    @SerializedName("valasztott_bizonylat_kodja")
    private String valasztottBizonylatKodja;

    /**
     * ujStatusz is a String here, unlike the int statusz read in NemKomissioAdat, so an int status
     * has to be turned into text before it is passed in.
     */
    @SerializedName("uj_statusz")
    private String ujStatusz;

    @SerializedName("felhasznalo")
    private String felhasznalo;

    public NemKomissioJovahagyasAdat(String valasztottBizonylatKodja, String ujStatusz, String felhasznalo) {
        this.valasztottBizonylatKodja = valasztottBizonylatKodja;
        this.ujStatusz = ujStatusz;
        this.felhasznalo = felhasznalo;
    }

    /**
     * getKod and setKod reach valasztottBizonylatKodja, while the JSON key stays
     * valasztott_bizonylat_kodja.
     */
    public String getKod() {
        return valasztottBizonylatKodja;
    }

    public void setKod(String kod) {
        this.valasztottBizonylatKodja = kod;
    }

    public String getUjStatusz() {
        return ujStatusz;
    }

    public void setUjStatusz(String ujStatusz) {
        this.ujStatusz = ujStatusz;
    }

    public String getfelhasznalo() {
        return felhasznalo;
    }

    public void setfelhasznalo(String felhasznalo) {
        this.felhasznalo = felhasznalo;
    }
}
