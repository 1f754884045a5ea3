/*
 * Holds one line that Gson reads from JSON, and adds derived values on top of the raw strings.
 * Quantities arrive as text in mennyiseg, mennyiseg_ok and polc_keszlet. The Double getters turn
 * each into a number, treating null as 0. getTalalt and the getMennyisegKulonbozet pair build on
 * those getters to show or compute the two quantities together, and they create a new DoubleFormat
 * on each call for display.
 */
package com.example.multibarcode.model;

import com.example.multibarcode.functions.DoubleFormat;
import com.google.gson.annotations.SerializedName;

public class NemKomissioTetel {

    @SerializedName("rm_tetel_kod")
    private String rmTetelKod;

    @SerializedName("raktar_mozgas_bizonylat")
    private String raktarMozgasBizonylat;

    @SerializedName("tetel_kod")
    private String tetelKod;

    @SerializedName("mennyiseg")
    private String mennyiseg;

    @SerializedName("mennyiseg_ok")
    private String mennyisegOk;

    /**
     * sorrend is an int, so it stays 0 when the key is missing, and the parse fails if the value
     * cannot be read as an int.
     */
    @SerializedName("sorrend")
    private int sorrend;

    @SerializedName("polc_van")
    private String polcVan;

    @SerializedName("polc_cime")
    private String polcCime;

    @SerializedName("alappolc")
    private String alapPolc;

    @SerializedName("polc_keszlet")
    private String polcKeszlet;

    @SerializedName("megnevezes")
    private String megnevezes;

    @SerializedName("cikkszam")
    private String cikkszam;

    /**
     * The field is named Mee with a capital M. setMee assigns it without this because the
     * parameter name differs only in case.
     */
    @SerializedName("mee")
    private String Mee;

    @SerializedName("lejarat")
    private String lejarat;


    public String getRaktarMozgasBizonylat() {
        return raktarMozgasBizonylat;
    }
    public void setRaktarMozgasBizonylat(String raktarMozgasBizonylat) {
        this.raktarMozgasBizonylat = raktarMozgasBizonylat;
    }


    public String getRmTetelKod() {
        return rmTetelKod;
    }

    public void setRmTetelKod(String rmTetelKod) {
        this.rmTetelKod = rmTetelKod;
    }

    public String getMennyiseg() {
        return mennyiseg;
    }

    public void setMennyiseg(String mennyiseg) {
        this.mennyiseg = mennyiseg;
    }

    public String getTetelKod() {
        return tetelKod;
    }

    public void setTetelKod(String tetelKod) {
        this.tetelKod = tetelKod;
    }

    public String getMennyisegOk() {
        return mennyisegOk;
    }

    public void setMennyisegOk(String mennyisegOk) {
        this.mennyisegOk = mennyisegOk;
    }

    public String getMegnevezes() {
        return megnevezes;
    }

    public void setMegnevezes(String megnevezes) {
        this.megnevezes = megnevezes;
    }

    public String getCikkszam() {
        return cikkszam;
    }

    public void setCikkszam(String cikkszam) {
        this.cikkszam = cikkszam;
    }

    /**
     * Null becomes 0, and any other text goes to Double.parseDouble. That call throws
     * NumberFormatException for an empty string or a comma decimal such as "2,5", while "2.5"
     * gives 2.5.
     */
    public double getMennyisegDouble() {
        return getMennyiseg() == null ? 0 : Double.parseDouble(getMennyiseg());
    }

    public double getMennyisegOkDouble() {
        return getMennyisegOk() == null ? 0 : Double.parseDouble(getMennyisegOk());
    }

    public int getSorrend() {
        return sorrend;
    }

    public void setSorrend(int sorrend) {
        this.sorrend = sorrend;
    }

    public String getPolcVan() { return polcVan; }

    public void setPolcVan(String polcVan) { this.polcVan = polcVan; }

    public String getPolcCime() {
        return polcCime;
    }
    public void setPolcCime(String polcCime) {
        this.polcCime = polcCime;
    }

    public String getPolcKeszlet() { return polcKeszlet; }
    /**
     * Follows the same rule as getMennyisegDouble: null gives 0.0, and non-numeric text throws
     * NumberFormatException.
     */
    public double getPolcKeszletDouble() {
        return getPolcKeszlet() == null ? 0.0 : Double.parseDouble(getPolcKeszlet());
    }

    public void setPolcKeszlet(String polcKeszlet) { this.polcKeszlet = polcKeszlet; }

    public String getMee() {
        return Mee;
    }

    public void setMee(String mee) {
        Mee = mee;
    }

    public String getAlapPolc() { return alapPolc; }

    public void setAlapPolc(String alapPolc) { this.alapPolc = alapPolc; }

    public String getLejarat() { return lejarat; }
    public void setLejarat(String lejarat) { this.lejarat = lejarat; }

    /**
     * Joins both quantities and the unit as "mennyiseg/mennyisegOk mee". String concatenation
     * appends a null unit as the text null, and a null quantity shows as the formatted 0.
     */
    public String getTalalt() {
        double mennyiseg = getMennyisegDouble();
        double mennyisegOk = getMennyisegOkDouble();
        DoubleFormat dF = new DoubleFormat();
        return dF.format(mennyiseg) + "/" + dF.format(mennyisegOk) + " " + getMee();
    }
    /**
     * Subtracts mennyisegOk from mennyiseg before formatting, so the result is negative when
     * mennyisegOk is larger. For example, 5 and 3 give the formatted value of 2.0.
     */
    public String getMennyisegKulonbozet() {
        double mennyiseg = getMennyisegDouble();
        double mennyisegOk = getMennyisegOkDouble();
        DoubleFormat dF = new DoubleFormat();
        return dF.format(mennyiseg-mennyisegOk);
    }
    /**
     * Returns the same difference unformatted: 5 and 3 give 2.0, and 3 and 5 give -2.0.
     */
    public double getMennyisegKulonbozetDouble() {
        double mennyiseg = getMennyisegDouble();
        double mennyisegOk = getMennyisegOkDouble();
        return mennyiseg-mennyisegOk;
    }

}
