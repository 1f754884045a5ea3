/*
 * Gson-mapped record of six partner strings. The JSON keys kod, nev, iszam, orszag, telepules and
 * cim each map to a Java field with a partner prefix. There are only getters and setters, and
 * toString returns partnerNev alone, so that is what any code printing the object sees.
 */
package com.example.multibarcode.model;

import com.google.gson.annotations.SerializedName;

public class BizonylatPartnerAdat {
    @SerializedName("kod")
    private String partnerKod;

    @SerializedName("nev")
    private String partnerNev;

    @SerializedName("iszam")
    private String partnerIszam;

    @SerializedName("orszag")
    private String partnerOrszag;

    @SerializedName("telepules")
    private String partnerTelepules;

    @SerializedName("cim")
    private String partnerCim;

    public String getPartnerKod() {
        return partnerKod;
    }

    public void setPartnerKod(String partnerKod) {
        this.partnerKod = partnerKod;
    }

    public String getPartnerNev() {
        return partnerNev;
    }

    public void setPartnerNev(String partnerNev) {
        this.partnerNev = partnerNev;
    }

    public String getPartnerIszam() {
        return partnerIszam;
    }

    public void setPartnerIszam(String partnerIszam) {
        this.partnerIszam = partnerIszam;
    }

    public String getPartnerOrszag() {
        return partnerOrszag;
    }

    public void setPartnerOrszag(String partnerOrszag) {
        this.partnerOrszag = partnerOrszag;
    }

    public String getPartnerTelepules() {
        return partnerTelepules;
    }

    public void setPartnerTelepules(String partnerTelepules) {
        this.partnerTelepules = partnerTelepules;
    }

    public String getPartnerCim() {
        return partnerCim;
    }

    public void setPartnerCim(String partnerCim) {
        this.partnerCim = partnerCim;
    }

    /**
     * Yields null when the JSON had no nev, and string conversion then prints the text null.
     */
    @Override
    public String toString() {
        return partnerNev;
    }
}
