/*
 * Bundles an item code, a shelf address with its minimum and maximum stock limits, and the user
 * name into one Gson-mapped object. The limits stay Strings and are not parsed or checked here, so
 * a minimum above the maximum passes through unchanged. The annotations fix the JSON keys, mixing
 * "tetelKod" with snake_case keys such as "polc_cim_minimum_keszlet". A maintainer who renames a
 * key must change it together with the receiving side. The constructor is the only one, so every
 * instance starts with all five values given by the caller.
 */
package com.example.multibarcode.model;

import com.google.gson.annotations.SerializedName;

public class TetelAdatModositasAdat
{
    @SerializedName("tetelKod")
    private String tetelKod;

    @SerializedName("polc_cim")
    private String polc_cim;

    @SerializedName("polc_cim_minimum_keszlet")
    private String polc_cim_minimum_keszlet;

    @SerializedName("polc_cim_maximum_keszlet")
    private String polc_cim_maximum_keszlet;

    @SerializedName("felhasznalo")
    private String felhasznalo;

    public TetelAdatModositasAdat(String tetelKod, String polc_cim, String polc_cim_minimum_keszlet, String polc_cim_maximum_keszlet, String felhasznalo)
    {
        this.tetelKod = tetelKod;
        this.polc_cim = polc_cim;
        this.polc_cim_minimum_keszlet = polc_cim_minimum_keszlet;
        this.polc_cim_maximum_keszlet = polc_cim_maximum_keszlet;
        this.felhasznalo = felhasznalo;
    }

    public String getTetelKod() {
        return tetelKod;
    }

    public void setTetelKod(String tetelKod) {
        this.tetelKod = tetelKod;
    }

    public String getPolcCim() {
        return polc_cim;
    }

    public void setPolcCim(String polc_cim) {
        this.polc_cim = polc_cim;
    }

    public String getPolcCimMinimumKeszlet() {
        return polc_cim_minimum_keszlet;
    }

    public void setPolcCimMinimumKeszlet(String polc_cim_minimum_keszlet) {
        this.polc_cim_minimum_keszlet = polc_cim_minimum_keszlet;
    }

    public String getPolcCimMaximumKeszlet() {
        return polc_cim_maximum_keszlet;
    }

    public void setPolcCimMaximumKeszlet(String polc_cim_maximum_keszlet) {
        this.polc_cim_maximum_keszlet = polc_cim_maximum_keszlet;
    }

    public String getfelhasznalo() {
        return felhasznalo;
    }

    public void setfelhasznalo(String felhasznalo) {
        this.felhasznalo = felhasznalo;
    }
}
