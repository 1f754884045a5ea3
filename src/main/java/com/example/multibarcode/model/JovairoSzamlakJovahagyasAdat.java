/*
 * Pairs a chosen document code with a new status and the user making the change, all set by the
 * constructor and written by Gson under the annotated keys.
 */
package com.example.multibarcode.model;

import com.google.gson.annotations.SerializedName;

public class JovairoSzamlakJovahagyasAdat {

    @SerializedName("valasztott_bizonylat_kodja")
    private String valasztottBizonylatKodja;
    /**
     * The status is a string and is sent as given, with no check against any set of values.
     */
    @SerializedName("uj_statusz")
    private String ujStatusz;
    @SerializedName("felhasznalo")
    private String felhasznalo;

    /**
     * The first argument goes into valasztottBizonylatKodja, which getKod and setKod expose under
     * the shorter name.
     */
    public JovairoSzamlakJovahagyasAdat(String kod, String ujStatusz, String felhasznalo) {
        this.valasztottBizonylatKodja = kod;
        this.ujStatusz = ujStatusz;
        this.felhasznalo = felhasznalo;
    }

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
