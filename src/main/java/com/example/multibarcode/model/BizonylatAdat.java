/*
 * Gson-mapped record of eight string fields; JSON keys such as kod and kelte land in Java fields
 * with a bizonylat prefix. toString returns only bizonylatKod, so any code that prints the object
 * shows just that code. A copy constructor builds a separate instance with the same field values.
 */
package com.example.multibarcode.model;

import com.google.gson.annotations.SerializedName;

public class BizonylatAdat {
    @SerializedName("kod")
    private String bizonylatKod;

    @SerializedName("partner_kod")
    private String partnerKod;

    @SerializedName("kelte")
    private String bizonylatKelte;

    @SerializedName("megjegyzes")
    private String bizonylatMegjegyzes;

    @SerializedName("partner_nev")
    private String partnerNev;

    /**
     * The count and both sums stay strings as received, and nothing here converts them.
     */
    @SerializedName("tetel_db")
    private String bizonylatTetelDb;

    @SerializedName("netto_osszeg")
    private String nettoOsszeg;

    @SerializedName("brutto_osszeg")
    private String bruttoOsszeg;


    public String getBizonylatKod() { return bizonylatKod; }

    public void setBizonylatKod(String bizonylatKod) {  this.bizonylatKod = bizonylatKod; }

    public String getPartnerKod() { return partnerKod; }

    public void setPartnerKod(String partnerKod) { this.partnerKod = partnerKod; }

    public String getBizonylatKelte() { return bizonylatKelte; }

    public void setBizonylatKelte(String bizonylatKelte) { this.bizonylatKelte = bizonylatKelte; }

    public String getBizonylatMegjegyzes() { return bizonylatMegjegyzes; }

    public void setBizonylatMegjegyzes(String bizonylatMegjegyzes) { this.bizonylatMegjegyzes = bizonylatMegjegyzes; }

    public String getPartnerNev() { return partnerNev; }

    public void setPartnerNev(String partnerNev) { this.partnerNev = partnerNev; }

    public String getBizonylatTetelDb() { return bizonylatTetelDb; }

    public void setBizonylatTetelDb(String bizonylatTetelDb) { this.bizonylatTetelDb = bizonylatTetelDb; }

    /**
     * The getter is getnettoOsszeg with a lowercase n, matching setnettoOsszeg. The gross pair is
     * getbruttoOsszeg and setBruttoOsszeg, so callers must use these exact spellings.
     */
    public String getnettoOsszeg() { return nettoOsszeg; }

    public void setnettoOsszeg(String nettoOsszeg) { this.nettoOsszeg = nettoOsszeg; }

    public String getbruttoOsszeg() { return bruttoOsszeg; }

    public void setBruttoOsszeg(String bruttoOsszeg) { this.bruttoOsszeg = bruttoOsszeg; }

    /**
     * Returns null when the JSON had no kod.
     */
    @Override
    public String toString() {
        return bizonylatKod;
    }

    /**
     * Copies all eight field references from item; Strings are immutable, so a later setter call
     * on either object leaves the other unchanged. A null item throws NullPointerException.
     */
    public BizonylatAdat(BizonylatAdat item) {
        this.bizonylatKod = item.bizonylatKod;
        this.partnerKod = item.partnerKod;
        this.bizonylatKelte = item.bizonylatKelte;
        this.bizonylatMegjegyzes = item.bizonylatMegjegyzes;
        this.partnerNev = item.partnerNev;
        this.bizonylatTetelDb = item.bizonylatTetelDb;
        this.nettoOsszeg = item.nettoOsszeg;
        this.bruttoOsszeg = item.bruttoOsszeg;
    }

}
