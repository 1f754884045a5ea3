/*
 * Holds one item record mapped from JSON by Gson, keeping every value, numbers included, as a
 * String. getAktualisKeszlet parses three of these strings to doubles, adds them and formats the
 * sum through DoubleFormat. The no-argument constructor puts "" in the text fields and "0" in the
 * numeric ones, so a record built with it yields a stock of 0 rather than a parse error. The copy
 * constructor duplicates all eighteen fields.
 */
package com.example.multibarcode.model;

import com.example.multibarcode.functions.DoubleFormat;
import com.google.gson.annotations.SerializedName;

public class TetelAdat
{
    @SerializedName("kod")
    private String kod;

    @SerializedName("cikkszam")
    private String cikkszam;

    @SerializedName("megnevezes")
    private String megnevezes;

    /**
     * The Java name differs from the JSON key "mee", so the annotation alone ties this field to
     * the payload.
     */
    @SerializedName("mee")
    private String mennyisegiEgyseg;

    @SerializedName("csoport")
    private String csoport;

    @SerializedName("termekcsoport")
    private String termekcsoport;

    @SerializedName("vonalkodok")
    private String vonalkodok;

    /**
     * Only this stock field enters getAktualisKeszlet; keszlet85 is stored and returned but never
     * added into the current stock.
     */
    @SerializedName("keszlet113")
    private String keszlet113;

    @SerializedName("keszlet85")
    private String keszlet85;

    @SerializedName("polcok")
    private String polcok;

    @SerializedName("kiadas_komission")
    private String kiadasKomission;

    @SerializedName("bevet_komission")
    private String bevetKomission;

    @SerializedName("polc_cim")
    private String polcCim;

    @SerializedName("polc_cim_minimum_keszlet")
    private String polcCimMinimumKeszlet;

    @SerializedName("polc_cim_maximum_keszlet")
    private String polcCimMaximumKeszlet;

    @SerializedName("regipolc_cim")
    private String regipolcCim;

    @SerializedName("netto_egysegar")
    private String nettoEgysegAr;

    @SerializedName("brutto_egysegar")
    private String bruttoEgysegAr;

    public String getKod() {
        return kod;
    }

    public void setKod(String kod) {
        this.kod = kod;
    }

    public String getCikkszam() {
        return cikkszam;
    }

    public void setCikkszam(String cikkszam) {
        this.cikkszam = cikkszam;
    }

    public String getMegnevezes() {
        return megnevezes;
    }

    public void setMegnevezes(String megnevezes) {
        this.megnevezes = megnevezes;
    }

    public String getMennyisegiEgyseg() {
        return mennyisegiEgyseg;
    }

    public void setMennyisegiEgyseg(String mennyisegiEgyseg) {
        this.mennyisegiEgyseg = mennyisegiEgyseg;
    }

    public String getCsoport() {
        return csoport;
    }

    public void setCsoport(String csoport) {
        this.csoport = csoport;
    }

    public String getTermekcsoport() {
        return termekcsoport;
    }

    public void setTermekcsoport(String termekcsoport) {
        this.termekcsoport = termekcsoport;
    }

    public String getVonalkodok() {
        return vonalkodok;
    }

    public void setVonalkodok(String vonalkodok) {
        this.vonalkodok = vonalkodok;
    }

    public String getKeszlet113() {
        return keszlet113;
    }

    public void setKeszlet113(String keszlet113) {
        this.keszlet113 = keszlet113;
    }

    public String getKeszlet85() {
        return keszlet85;
    }

    public void setKeszlet85(String keszlet85) {
        this.keszlet85 = keszlet85;
    }

    /**
     * A null value counts as 0. An empty or non-numeric string throws NumberFormatException from
     * Double.parseDouble, so callers that clear the field must use null or "0", not "".
     */
    private double getKeszlet113Double()
    {
        return this.getKeszlet113() == null ? 0 : Double.parseDouble(this.getKeszlet113());
    }

    /**
     * Sums keszlet113, bevetKomission and kiadasKomission as they stand and adds every term, so an
     * outgoing quantity lowers the result only if it arrives as a negative number. For example,
     * "10" + "2" + "-3" gives 9.0, which DoubleFormat then turns into the returned text. Any one
     * unparsable field makes the whole call throw.
     */
    public String getAktualisKeszlet()
    {
        DoubleFormat formatter = new DoubleFormat();

        double keszlet = this.getKeszlet113Double() +
                this.getbevetKomissionDouble() +
                this.getkiadasKomissionDouble();

        return formatter.format(keszlet);
    }

    public String getPolcok() {
        return polcok;
    }

    public void setPolcok(String polcok) {
        this.polcok = polcok;
    }

    public String getRegipolcCim() {
        return regipolcCim;
    }

    public void setRegipolcCim(String regipolcCim) {
        this.regipolcCim = regipolcCim;
    }

    public String getkiadasKomission() {
        return kiadasKomission;
    }

    /**
     * Same null-to-zero rule as getKeszlet113Double; the parsed value is added, not subtracted, in
     * getAktualisKeszlet.
     */
    private double getkiadasKomissionDouble()
    {
        return this.getkiadasKomission() == null ? 0 : Double.parseDouble(this.getkiadasKomission());
    }

    public void setkiadasKomission(String kiadasKomission) {
        this.kiadasKomission = kiadasKomission;
    }

    public String getbevetKomission() {
        return bevetKomission;
    }

    /**
     * Null becomes 0. Any other value must parse as a double or the stock sum fails.
     */
    private double getbevetKomissionDouble()
    {
        return this.getbevetKomission() == null ? 0 : Double.parseDouble(this.getbevetKomission());
    }

    public void setbevetKomission(String bevetKomission) {
        this.bevetKomission = bevetKomission;
    }

    public String getpolcCim() {
        return polcCim;
    }

    public void setpolcCim(String polcCim) {
        this.polcCim = polcCim;
    }

    public String getpolcCimMinimumKeszlet() {
        return polcCimMinimumKeszlet;
    }

    public void setpolcCimMinimumKeszlet(String polcCimMinimumKeszlet) {
        this.polcCimMinimumKeszlet = polcCimMinimumKeszlet;
    }

    public String getpolcCimMaximumKeszlet() {
        return polcCimMaximumKeszlet;
    }

    public void setpolcCimMaximumKeszlet(String polcCimMaximumKeszlet) {
        this.polcCimMaximumKeszlet = polcCimMaximumKeszlet;
    }

    public String getnettoEgysegAr() {
        return nettoEgysegAr;
    }

    public void setnettoEgysegAr(String nettoEgysegAr) {
        this.nettoEgysegAr = nettoEgysegAr;
    }

    public String getbruttoEgysegAr() {
        return bruttoEgysegAr;
    }

    public void setbruttoEgysegAr(String bruttoEgysegAr) {
        this.bruttoEgysegAr = bruttoEgysegAr;
    }

    /**
     * Shows the item number above the name on two lines. A null field prints as the text "null".
     */
    @Override
    public String toString()
    {
        return this.cikkszam + "\n" +
                this.megnevezes;
    }

    /**
     * Copies each field reference from the source. Strings are immutable, so later setter calls on
     * either object do not affect the other. Passing null throws NullPointerException on the first
     * field read.
     */
    public TetelAdat(TetelAdat tetelAdat)
    {
        this.kod  = tetelAdat.kod;
        this.cikkszam  = tetelAdat.cikkszam;
        this.megnevezes  = tetelAdat.megnevezes;
        this.mennyisegiEgyseg  = tetelAdat.mennyisegiEgyseg;
        this.csoport  = tetelAdat.csoport;
        this.termekcsoport  = tetelAdat.termekcsoport;
        this.vonalkodok  = tetelAdat.vonalkodok;
        this.keszlet113  = tetelAdat.keszlet113;
        this.keszlet85  = tetelAdat.keszlet85;
        this.polcok  = tetelAdat.polcok;
        this.kiadasKomission  = tetelAdat.kiadasKomission;
        this.bevetKomission  = tetelAdat.bevetKomission;
        this.polcCim  = tetelAdat.polcCim;
        this.polcCimMinimumKeszlet  = tetelAdat.polcCimMinimumKeszlet;
        this.polcCimMaximumKeszlet  = tetelAdat.polcCimMaximumKeszlet;
        this.regipolcCim  = tetelAdat.regipolcCim;
        this.nettoEgysegAr  = tetelAdat.nettoEgysegAr;
        this.bruttoEgysegAr  = tetelAdat.bruttoEgysegAr;
    }

    /**
     * The numeric fields start at "0" rather than "" because the stock helpers pass non-null
     * values straight to Double.parseDouble, and "" would throw there.
     */
    public TetelAdat()
    {
        this.kod  = "";
        this.cikkszam  = "";
        this.megnevezes  = "";
        this.mennyisegiEgyseg  = "";
        this.csoport  = "";
        this.termekcsoport  = "";
        this.vonalkodok  = "";
        this.keszlet113  = "0";
        this.keszlet85  = "0";
        this.polcok  = "";
        this.kiadasKomission  = "0";
        this.bevetKomission  = "0";
        this.polcCim  = "";
        this.polcCimMinimumKeszlet  = "0";
        this.polcCimMaximumKeszlet  = "0";
        this.regipolcCim  = "";
        this.nettoEgysegAr  = "0";
        this.bruttoEgysegAr  = "0";
    }
}
