/*
 * Gson-mapped record of five string fields under snake_case JSON keys, with getters and setters
 * only. toString returns partnerNev, so code that prints the object shows that name, or null when
 * partner_nev was absent.
 */
package com.example.multibarcode.model;

import com.google.gson.annotations.SerializedName;

public class FuggoKomissioPartnerAdat {
    @SerializedName("partner_tipus")
    private String partnerTipus;

    @SerializedName("partner_nev")
    private String partnerNev;

    @SerializedName("beszallito_kod")
    private String beszallitoKod;

    @SerializedName("bizonylat_szama")
    private String bizonylatSzama;

    /**
     * bizonylat_szama and bizonylat_marad are kept as strings, and no count is parsed from them
     * here.
     */
    @SerializedName("bizonylat_marad")
    private String bizonylatMarad;

    public String getBeszallitoKod() {
        return beszallitoKod;
    }

    public void setBeszallitoKod(String beszallitoKod) {
        this.beszallitoKod = beszallitoKod;
    }

    public String getPartnerNev() {
        return partnerNev;
    }

    public void setPartnerNev(String partnerNev) {
        this.partnerNev = partnerNev;
    }

    public String getbizonylatSzama() {
        return bizonylatSzama;
    }

    public void setbizonylatSzama(String bizonylatSzama) {
        this.bizonylatSzama = bizonylatSzama;
    }

    public String getbizonylatMarad() {
        return bizonylatMarad;
    }

    public void setbizonylatMarad(String bizonylatMarad) {
        this.bizonylatMarad = bizonylatMarad;
    }

    public String getPartnerTipus() {
        return partnerTipus;
    }

    public void setPartnerTipus(String partnerTipus) {
        this.partnerTipus = partnerTipus;
    }

    /**
     * Only partnerNev is shown, so two objects with the same name print alike even when
     * partnerTipus or beszallitoKod differ.
     */
    @Override
    public String toString() {
        return partnerNev;
    }
}
