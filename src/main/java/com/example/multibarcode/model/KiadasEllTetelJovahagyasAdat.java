/*
 * Holds three string values for a JSON object with the keys rm_kod, uj_statusz and felhasznalo;
 * Gson maps them through the field annotations, so the accessors play no part in serialization.
 */
package com.example.multibarcode.model;

import com.google.gson.annotations.SerializedName;

public class KiadasEllTetelJovahagyasAdat {
    @SerializedName("rm_kod")
    private String rmKod;

    @SerializedName("uj_statusz")
    private String ujStatusz;

    @SerializedName("felhasznalo")
    private String felhasznalo;

    /**
     * Stores the arguments as given, with no checks, so a null argument becomes a null field,
     * which default Gson settings leave out of the output.
     */
    public KiadasEllTetelJovahagyasAdat(String rmKod, String ujStatusz, String felhasznalo){
        this.rmKod = rmKod;
        this.ujStatusz = ujStatusz;
        this.felhasznalo = felhasznalo;
    }

    public String getRmKod() { return rmKod; }
    public void setRmKod(String rmKod) { this.rmKod = rmKod; }

    public String getUjStatusz() { return ujStatusz; }
    public void setUjStatusz(String ujStatusz) { this.ujStatusz = ujStatusz; }

    public String getfelhasznalo() { return felhasznalo; }
    public void setfelhasznalo(String felhasznalo) { this.felhasznalo = felhasznalo; }
}
