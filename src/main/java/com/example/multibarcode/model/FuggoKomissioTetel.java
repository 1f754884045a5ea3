/*
 * Holds one document line item that Gson reads from JSON, keeping every value as a string under
 * the key named in its annotation. Two private helpers parse the two quantity strings to doubles,
 * and the display methods call them: getTalalt shows both quantities, while getMennyisegKulonbozet
 * and its double variant give their difference. Nothing is cached, so each call parses the current
 * field values again and sees any setter calls made since.
 */
package com.example.multibarcode.model;

import com.example.multibarcode.functions.DoubleFormat;
import com.google.gson.annotations.SerializedName;

public class FuggoKomissioTetel {

    @SerializedName("raktar_mozgas_bizonylat")
    private String raktarMozgasBizonylat;
    @SerializedName("rm_tetel_kod")
    private String rmTetelKod;
    /**
     * Kept as the text received and turned into a number only inside getMennyisegDouble.
     */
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
    @SerializedName("mee")
    private String mee;
    @SerializedName("polc_cime")
    private String polcCime;
    @SerializedName("ok_sorok")
    private String okSorok;


    /**
     * The no-argument constructor lets Gson create the object and then set fields by reflection; a
     * key missing from the JSON leaves its field null.
     */
    public FuggoKomissioTetel() {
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

    public String getMee() {
        return mee;
    }
    public void setMee(String mee) {
        this.mee = mee;
    }
    public String getPolcCime() {
        return polcCime;
    }
    public void setPolcCime(String polcCime) {
        this.polcCime = polcCime;
    }

    public String getOkSorok() {
        return okSorok;
    }
    public void setOkSorok(String okSorok) {
        this.okSorok = okSorok;
    }

    /**
     * Null becomes 0, so an item with no quantity counts as zero; other text that is not a number
     * makes Double.parseDouble throw NumberFormatException, and that reaches every public method
     * that calls this.
     */
    private double getMennyisegDouble() {
        return getMennyiseg()==null?0:Double.parseDouble(getMennyiseg());
    }

    private double getMennyisegOkDouble() {
        return getMennyisegOk()==null? 0 : Double.parseDouble(getMennyisegOk());
    }

    /**
     * For mennyiseg "5" and mennyisegOk "3", this joins DoubleFormat's output for 5.0 and for 3.0
     * with a slash, with mennyiseg on the left.
     */
    public String getTalalt() {
        double mennyiseg = getMennyisegDouble();
        double mennyisegOk = getMennyisegOkDouble();
        return new DoubleFormat().format(mennyiseg)
                + "/" +
                new DoubleFormat().format(mennyisegOk);
    }

    /**
     * Subtracts mennyisegOk from mennyiseg before formatting: "5" and "3" give the formatted 2.0,
     * and "3" and "5" give the formatted -2.0, because nothing clamps the result.
     */
    public String getMennyisegKulonbozet() {
        double mennyiseg = getMennyisegDouble();
        double mennyisegOk = getMennyisegOkDouble();
        return new DoubleFormat().format(mennyiseg - mennyisegOk);
    }

    /**
     * Does the same subtraction without formatting, for callers that compare or add up the
     * difference as a number.
     */
    public double getMennyisegKulonbozetDouble() {
        double mennyiseg = getMennyisegDouble();
        double mennyisegOk = getMennyisegOkDouble();
        return mennyiseg - mennyisegOk;
    }


    /**
     * Builds three lines: cikkszam, megnevezes, then the getTalalt pair; a null cikkszam or
     * megnevezes prints as the text "null", and a quantity that is not a number makes this throw.
     */
    @Override
    public String toString() {
        String text = "";

        text += cikkszam + "\n";
        text += megnevezes + "\n";
        text += getTalalt();
        return text;
    }
}
