/*
 * Holds four string values decoded by Gson from the JSON keys szallitasmod_kod, bizonylatok,
 * statusz and szallitasmod; with no explicit constructor, Gson fills the fields by reflection and
 * leaves absent ones null.
 */
package com.example.multibarcode.model;

import com.google.gson.annotations.SerializedName;

public class KiadasKomissioEllSzallitasmodAdat {
    @SerializedName("szallitasmod_kod")
    private String szallitasmodKod;

    @SerializedName("bizonylatok")
    private String bizonylatok;

    /**
     * A String here, whereas KiadasKomissioAdat and KiadasKomissioEllAdat map the same statusz key
     * to an int.
     */
    @SerializedName("statusz")
    private String statusz;

    @SerializedName("szallitasmod")
    private String szallitasmod;

    public String getszallitasmodKod() {
        return szallitasmodKod;
    }

    public void setszallitasmodKod(String szallitasmodKod) {
        this.szallitasmodKod = szallitasmodKod;
    }

    public String getBizonylatok() {
        return bizonylatok;
    }

    public void setBizonylatok(String bizonylatok) {
        this.bizonylatok = bizonylatok;
    }

    public String getStatusz() {
        return statusz;
    }

    public void setStatusz(String statusz) {
        this.statusz = statusz;
    }

    public String getSzallitasmod() {
        return szallitasmod;
    }

    public void setSzallitasmod(String szallitasmod) {
        this.szallitasmod = szallitasmod;
    }

}
