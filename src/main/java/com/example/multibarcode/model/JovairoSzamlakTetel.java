/*
 * Holds one document line item from JSON, adding shelf data, a unit, a default shelf, a sort
 * position and an expiry to the usual quantities. Unlike FuggoKomissioTetel, its parse helpers are
 * public and it also parses the shelf stock. getTalalt appends the unit after the quantity pair,
 * and the difference methods subtract mennyisegOk from mennyiseg.
 */
package com.example.multibarcode.model;

import com.example.multibarcode.functions.DoubleFormat;
import com.google.gson.annotations.SerializedName;

public class JovairoSzamlakTetel {

    @SerializedName("raktar_mozgas_bizonylat")
    private String raktarMozgasBizonylat;
    @SerializedName("rm_tetel_kod")
    private String rmTetelKod;
    @SerializedName("mennyiseg")
    private String mennyiseg;
    @SerializedName("tetel_kod")
    private String tetelKod;
    @SerializedName("mennyiseg_ok")
    private String mennyisegOk;
    @SerializedName("megnevezes")
    private String megnevezes;
    @SerializedName("cikkszam")
    private String cikkszam;

    /**
     * A string, not a boolean, so any test of its value is up to the caller.
     */
    @SerializedName("polc_van")
    private String polcVan;

    @SerializedName("polc_cime")
    private String polcCime;

    /**
     * Text that getPolcKeszletDouble parses, with null read as 0.
     */
    @SerializedName("polc_keszlet")
    private String polcKeszlet;

    /**
     * The capitalized field name does not affect JSON, because the annotation sets the key to mee.
     */
    @SerializedName("mee")
    private String Mee;

    @SerializedName("alappolc")
    private String alapPolc;

    /**
     * An int, so an item whose JSON lacks this key gets 0.
     */
    @SerializedName("sorrend")
    private int sorrend;

    @SerializedName("lejarat")
    private String lejarat;


    /**
     * Gson can create items through this constructor; absent string keys stay null.
     */
    public JovairoSzamlakTetel() {
    }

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
     * Public here, so callers may use it directly: null gives 0, and text that is not a number
     * throws NumberFormatException.
     */
    public double getMennyisegDouble() {
        return getMennyiseg() == null ? 0 : Double.parseDouble(getMennyiseg());
    }

    /**
     * Same rule as getMennyisegDouble: null gives 0, and other text that is not a number throws.
     */
    public double getMennyisegOkDouble() {
        return getMennyisegOk() == null ? 0 : Double.parseDouble(getMennyisegOk());
    }

    public int getSorrend() {
        return sorrend;
    }

    public void setSorrend(int sorrend) {
        this.sorrend = sorrend;
    }

    public String getPolcVan() {
        return polcVan;
    }

    public void setPolcVan(String polcVan) {
        this.polcVan = polcVan;
    }
    public String getPolcCime() {
        return polcCime;
    }

    public void setPolcCime(String polcCime) {
        this.polcCime = polcCime;
    }

    public String getPolcKeszlet() {
        return polcKeszlet;
    }

    /**
     * "12.5" gives 12.5 and null gives 0, so a missing stock value and an empty shelf give the
     * same number.
     */
    public double getPolcKeszletDouble() {
        return getPolcKeszlet()==null ? 0 : Double.parseDouble(getPolcKeszlet());
    }

    public void setPolcKeszlet(String polcKeszlet) {
        this.polcKeszlet = polcKeszlet;
    }


    public String getMee() {
        return Mee;
    }

    public void setMee(String Mee) {
        this.Mee = Mee;
    }
    public String getAlapPolc() {
        return alapPolc;
    }

    public void setAlapPolc(String alapPolc) {
        this.alapPolc = alapPolc;
    }

    public String getLejarat() {
        return lejarat;
    }

    public void setLejarat(String lejarat) {
        this.lejarat = lejarat;
    }

    /**
     * mennyiseg "5", mennyisegOk "3" and Mee "db" give the formatted 5.0, a slash, the formatted
     * 3.0, then " db"; a null Mee adds " null".
     */
    public String getTalalt() {
        double mennyiseg = getMennyisegDouble();
        double mennyisegOk = getMennyisegOkDouble();
        return new DoubleFormat().format(mennyiseg)
                + "/" +
                new DoubleFormat().format(mennyisegOk) +
                " " + getMee();
    }

    /**
     * "5" and "3" give the formatted 2.0; if mennyisegOk is larger, the result is negative.
     */
    public String getMennyisegKulonbozet() {
        double mennyiseg = getMennyisegDouble();
        double mennyisegOk = getMennyisegOkDouble();
        return new DoubleFormat().format(mennyiseg - mennyisegOk);
    }

    /**
     * The unformatted difference, which callers can compare against zero or against
     * getPolcKeszletDouble.
     */
    public double getMennyisegKulonbozetDouble() {
        double mennyiseg = getMennyisegDouble();
        double mennyisegOk = getMennyisegOkDouble();
        return mennyiseg - mennyisegOk;
    }
}
