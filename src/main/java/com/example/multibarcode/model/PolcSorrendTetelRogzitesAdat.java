/*
 * Carries a shelf address and a user name as a Gson-mapped payload, with the JSON keys "polc_cim"
 * and "felhasznalo" fixed by the annotations so that renaming a field leaves the wire format
 * unchanged.
 */
package com.example.multibarcode.model;

import com.google.gson.annotations.SerializedName;

public class PolcSorrendTetelRogzitesAdat
{
    @SerializedName("polc_cim")
    private String polc_cim;

    @SerializedName("felhasznalo")
    private String felhasznalo;

    public PolcSorrendTetelRogzitesAdat(String polc_cim, String felhasznalo)
    {
        this.polc_cim = polc_cim;
        this.felhasznalo = felhasznalo;
    }

    public String getPolcCim() {
        return polc_cim;
    }

    public void setPolcCim(String polc_cim) {
        this.polc_cim = polc_cim;
    }

    public String getfelhasznalo() {
        return felhasznalo;
    }

    public void setfelhasznalo(String felhasznalo) {
        this.felhasznalo = felhasznalo;
    }

}
