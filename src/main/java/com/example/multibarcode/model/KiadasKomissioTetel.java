/*
 * Holds one row decoded by Gson from JSON and adds helpers that turn its string quantities into
 * doubles and formatted text. mennyiseg, mennyiseg_ok and polc_keszlet arrive as strings, and the
 * *Double getters parse them, treating null as 0. getTalalt, getMennyisegKulonbozet and
 * getMennyisegKulonbozetDouble build on those parsed values, so a string that fails to parse makes
 * each of them throw.
 */
package com.example.multibarcode.model;

import com.example.multibarcode.functions.DoubleFormat;
import com.google.gson.annotations.SerializedName;

public class KiadasKomissioTetel {
    @SerializedName("tetel_kod")
    private String tetelKod;

    @SerializedName("raktar_mozgas_bizonylat")
    private String raktarMozgasBizonylat;

    @SerializedName("rm_tetel_kod")
    private String rmTetelKod;

    @SerializedName("cikkszam")
    private String cikkszam;

    @SerializedName("megnevezes")
    private String megnevezes;

    @SerializedName("mee")
    private String Mee;

    @SerializedName("mennyiseg")
    private String mennyiseg;

    @SerializedName("mennyiseg_ok")
    private String mennyisegOk;

    /**
     * tetel_ok and sorrend are ints, so absent keys give 0; the quantity fields around them are
     * strings.
     */
    @SerializedName("tetel_ok")
    private int tetelOk;

    @SerializedName("sorrend")
    private int sorrend;

    @SerializedName("alappolc")
    private String alapPolc;

    @SerializedName("lejarat")
    private String lejarat;

    @SerializedName("polc_van")
    private String polcVan;

    @SerializedName("polc_cime")
    private String polcCime;

    @SerializedName("polc_keszlet")
    private String polcKeszlet;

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
     * A null value yields 0, but an empty or non-numeric string makes Double.parseDouble throw
     * NumberFormatException, as does a comma decimal such as "2,5"; "2.5" parses to 2.5.
     */
    public double getMennyisegDouble() {
        return getMennyiseg() == null ? 0 : Double.parseDouble(getMennyiseg());
    }

    public double getMennyisegOkDouble() {
        return getMennyisegOk() == null ? 0 : Double.parseDouble(getMennyisegOk());
    }

    public int getSorrend() { return sorrend; }

    public void setSorrend(int sorrend) {
        this.sorrend = sorrend;
    }

    public String getPolcVan() { return polcVan; }

    public void setPolcVan(String polcVan) {
        this.polcVan = polcVan;
    }

    public String getPolcCime() { return polcCime; }

    public void setPolcCime(String polcCime) {
        this.polcCime = polcCime;
    }

    public String getPolcKeszlet() { return polcKeszlet; }

    /**
     * Follows the same rule as getMennyisegDouble: null gives 0, and an unparsable string throws.
     */
    public double getPolcKeszletDouble() { return getPolcKeszlet() == null ? 0 : Double.parseDouble(getPolcKeszlet()); }

    public void setPolcKeszlet(String polcKeszlet) { this.polcKeszlet = polcKeszlet; }

    public String getMee() { return Mee; }

    public void setMee(String Mee) { this.Mee = Mee; }

    public String getAlapPolc() { return alapPolc; }

    public void setAlapPolc(String alapPolc) { this.alapPolc = alapPolc; }

    public String getLejarat() { return lejarat; }

    public void setLejarat(String lejarat) { this.lejarat = lejarat; }

    public int getTetelOk() { return tetelOk; }

    public void setTetelOk(int tetelOk) { this.tetelOk = tetelOk; }

    /**
     * Joins mennyiseg, a slash, mennyiseg_ok and the unit. For example mennyiseg "5", mennyiseg_ok
     * "3" and mee "db" give the DoubleFormat text of 5.0, then "/", the text of 3.0 and " db"; a
     * null mee is appended as "null".
     */
    public String getTalalt() {
        double mennyiseg = getMennyisegDouble();
        double talalt = getMennyisegOkDouble();
        DoubleFormat df = new DoubleFormat();
        return df.format(mennyiseg) + "/" + df.format(talalt) + " " + getMee();
    }

    /**
     * Subtracts mennyiseg_ok from mennyiseg before formatting, so 5 and 3 give the DoubleFormat
     * text of 2.0, and 3 and 4 give the text of -1.0.
     */
    public String getMennyisegKulonbozet() {
        double mennyiseg = getMennyisegDouble();
        double talalt = getMennyisegOkDouble();
        DoubleFormat df = new DoubleFormat();
        return df.format(mennyiseg - talalt);
    }

    /**
     * Returns the same difference as a double without formatting, so callers can compare it with
     * 0; the same null and parse rules apply.
     */
    public double getMennyisegKulonbozetDouble() {
        return getMennyisegDouble() - getMennyisegOkDouble();
    }
}
