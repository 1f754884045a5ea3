/*
 * Carries one record decoded by Gson from JSON, with most keys shared with KiadasKomissioAdat but
 * tetel_rendben and tetelei_rendben in place of that class's tetel_ok, tetel_maradt and shortage
 * count. Fields are filled by reflection through the implicit no-argument constructor, so absent
 * keys leave strings null, ints 0 and the boolean false. toString turns several of these fields
 * into a multi-line text block.
 */
package com.example.multibarcode.model;

import com.google.gson.annotations.SerializedName;

public class KiadasKomissioEllAdat {

    @SerializedName("beszallito_kod")
    private String beszallitoKod;

    /**
     * Must decode as a number; a missing key gives 0, and a non-numeric value makes Gson throw
     * while decoding.
     */
    @SerializedName("bizonylat_fajta")
    private int bizonylatFajta;

    @SerializedName("bizonylat_fajta_nev")
    private String bizonylatFajtaNev;

    @SerializedName("partner_nev")
    private String partnerNev;

    @SerializedName("raktar_mozgas_bizonylat")
    private String raktarMozgasBizonylat;

    @SerializedName("bizonylat_kod")
    private String bizonylatKod;

    @SerializedName("szallitasmod_kod")
    private String szallitasModKod;

    @SerializedName("szallitasmod")
    private String szallitasMod;

    @SerializedName("szallitasicim")
    private String szallitasiCim;

    @SerializedName("megjegyzes")
    private String megjegyzes;

    @SerializedName("megjegyzes_rovid")
    private String megjegyzesRovid;

    @SerializedName("megjegyzes_van")
    private boolean megjegyzesVan;

    @SerializedName("tetel")
    private String tetel;

    /**
     * Both values arrive as strings, not booleans, and nothing in this class interprets them.
     */
    @SerializedName("tetel_rendben")
    private String tetelRendben;

    @SerializedName("tetelei_rendben")
    private String teteleiRendben;

    @SerializedName("mozgasnem")
    private String mozgasnem;

    @SerializedName("eljaro")
    private String eljaro;

    /**
     * An int in this class, while KiadasKomissioEllSzallitasmodAdat and KiadasKomissioEllTetel
     * keep statusz as a String.
     */
    @SerializedName("statusz")
    private int statusz;

    @SerializedName("c_date")
    private String c_date;

    @SerializedName("c_time")
    private String c_time;

    @SerializedName("letrehozo")
    private String letrehozo;


    // Getters

    public String getPartnerNev() {
        return partnerNev;
    }

    public void setPartnerNev(String partnerNev) {
        this.partnerNev = partnerNev;
    }

    public String getBeszallitoKod() {
        return beszallitoKod;
    }

    public void setBeszallitoKod(String beszallitoKod) {
        this.beszallitoKod = beszallitoKod;
    }

    public String getRaktarMozgasBizonylat() { return raktarMozgasBizonylat; }

    public void setRaktarMozgasBizonylat(String raktarMozgasBizonylat) {
        this.raktarMozgasBizonylat = raktarMozgasBizonylat;
    }

    public String getBizonylatKod() {
        return bizonylatKod;
    }

    public void setBizonylatKod(String bizonylatKod) {
        this.bizonylatKod = bizonylatKod;
    }

    public boolean isMegjegyzesVan() {
        return megjegyzesVan;
    }

    public void setMegjegyzesVan(boolean megjegyzesVan) {
        this.megjegyzesVan = megjegyzesVan;
    }

    public String getMegjegyzes() {
        return megjegyzes;
    }

    public void setMegjegyzes(String megjegyzes) {
        this.megjegyzes = megjegyzes;
    }

    public String getMegjegyzesRovid() {
        return megjegyzesRovid;
    }

    public void setMegjegyzesRovid(String megjegyzesRovid) {
        this.megjegyzesRovid = megjegyzesRovid;
    }

    public String getTetel() {
        return tetel;
    }

    public void setTetel(String tetel) {
        this.tetel = tetel;
    }

    public String getSzallitasModKod() {
        return szallitasModKod;
    }

    public void setSzallitasModKod(String szallitasModKod) {
        this.szallitasModKod = szallitasModKod;
    }

    public String getSzallitasMod() {
        return szallitasMod;
    }

    public void setSzallitasMod(String szallitasMod) {
        this.szallitasMod = szallitasMod;
    }

    public String getSzallitasiCim() {
        return szallitasiCim;
    }

    public void setSzallitasiCim(String szallitasiCim) {
        this.szallitasiCim = szallitasiCim;
    }

    /**
     * Accessor names with a lowercase letter after get/set, such as getteteleiRendben and
     * getstatusz, must be called exactly as written; Gson ignores them and maps the fields
     * themselves.
     */
    public String getteteleiRendben() { return teteleiRendben; }

    public void setteteleiRendben(String teteleiRendben) { this.teteleiRendben = teteleiRendben; }

    public String gettetelRendben() { return tetelRendben; }

    public void settetelRendben(String tetelRendben) { this.tetelRendben = tetelRendben; }

    public int getstatusz() { return statusz; }

    public void setstatusz(int statusz) { this.statusz = statusz; }

    public int getbizonylatFajta() { return bizonylatFajta; }

    public void setbizonylatFajta(int bizonylatFajta) { this.bizonylatFajta = bizonylatFajta; }

    public String geteljaro() { return eljaro; }

    public void seteljaro(String eljaro) { this.eljaro = eljaro; }

    public String getmozgasnem() { return mozgasnem; }

    public void setmozgasnem(String mozgasnem) { this.mozgasnem = mozgasnem; }

    /**
     * KiadasKomissioAdat exposes this value as getbizonylatFajtaNev, while this class uses
     * getBizonylatFajtaNev, so the two types differ by accessor name.
     */
    public String getBizonylatFajtaNev() { return bizonylatFajtaNev; }

    public void setBizonylatFajtaNev(String bizonylatFajtaNev) { this.bizonylatFajtaNev = bizonylatFajtaNev; }

    public String getc_date() { return c_date; }

    public void setc_date(String c_date) { this.c_date = c_date; }

    public String getc_time() { return c_time; }

    public void setc_time(String c_time) { this.c_time = c_time; }

    public String getletrehozo() { return letrehozo; }

    public void setletrehozo(String letrehozo) { this.letrehozo = letrehozo; }

    /**
     * Builds the text line by line: raktarMozgasBizonylat, a hyphen and tetel first, then
     * partnerNev, optionally szallitasMod, then szallitasiCim and optionally megjegyzesRovid. For
     * example RM-1, tetel 3, partner P, an empty szallitasMod, address A and a null
     * megjegyzesRovid give the three lines "RM-1 - 3", "P" and "A".
     */
    public String toString() {
        StringBuilder s = new StringBuilder(raktarMozgasBizonylat + " - " + tetel);
        s.append("\n" + partnerNev);
        // The szallitasMod line is skipped when the value is null or empty, so the result has
        // three to five lines.
        if (szallitasMod != null && szallitasMod.isEmpty() == false){
            s.append("\n" + szallitasMod);
        }
        // Neither this value nor partnerNev is checked: a null is concatenated as the text "null",
        // and an empty one still adds a blank line.
        s.append("\n" + szallitasiCim);
        // As with szallitasMod, the short note is appended only when it is non-null and non-empty.
        if (megjegyzesRovid != null && !megjegyzesRovid.isEmpty())  { s.append("\n" + megjegyzesRovid); }

        return s.toString();
    }
}
