/*
 * Holds six string values decoded by Gson from JSON and mapped by their @SerializedName keys; Gson
 * fills the fields by reflection through the implicit constructor, so absent keys stay null. Its
 * fields are those of KiadasKomissioEllSzallitasmodAdat plus keszlethianyos_tetel and
 * bizonylat_marad.
 */
package com.example.multibarcode.model;

import com.google.gson.annotations.SerializedName;

public class KiadasKomissioSzallitasmodAdat {
    @SerializedName("szallitasmod_kod")
    private String szallitasmodKod;

    /**
     * Kept as a String and not parsed to a number, while KiadasKomissioAdat stores
     * keszlethianyos_tetelek_szama as an int.
     */
    @SerializedName("keszlethianyos_tetel")
    private String keszlethianyosTetel;

    @SerializedName("bizonylatok")
    private String bizonylatok;

    /**
     * The field name bizonylatmarad differs from the JSON key bizonylat_marad; the field can be
     * renamed without affecting Gson as long as the annotation stays.
     */
    @SerializedName("bizonylat_marad")
    private String bizonylatmarad;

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

    public String getKeszlethianyosTetel() {
        return keszlethianyosTetel;
    }

    public void setKeszlethianyosTetel(String keszlethianyosTetel) {
        this.keszlethianyosTetel = keszlethianyosTetel;
    }

    public String getBizonylatok() {
        return bizonylatok;
    }

    public void setBizonylatok(String bizonylatok) {
        this.bizonylatok = bizonylatok;
    }

    public String getBizonylatmarad() {
        return bizonylatmarad;
    }

    public void setBizonylatmarad(String bizonylatmarad) {
        this.bizonylatmarad = bizonylatmarad;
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
