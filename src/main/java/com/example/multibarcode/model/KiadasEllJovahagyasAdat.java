/*
 * Pairs a chosen document code with a new status and the user making the change, set by the
 * constructor and written by Gson under the annotated keys.
 */
package com.example.multibarcode.model;

import com.google.gson.annotations.SerializedName;

public class KiadasEllJovahagyasAdat {

    @SerializedName("valasztott_bizonylat_kodja")
    private String valasztottBizonylatKodja;
    @SerializedName("uj_statusz")
    private String ujStatusz;
    @SerializedName("felhasznalo")
    private String felhasznalo;

    /**
     * kod goes into valasztottBizonylatKodja, which is written under valasztott_bizonylat_kodja.
     */
    public KiadasEllJovahagyasAdat(String kod, String ujStatusz, String felhasznalo) {
        this.valasztottBizonylatKodja = kod;
        this.ujStatusz = ujStatusz;
        this.felhasznalo = felhasznalo;
    }

    /**
     * Returns the document code under the shorter name used by the constructor.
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
