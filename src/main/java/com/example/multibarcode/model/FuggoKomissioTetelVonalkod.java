/*
 * Has the same line-item shape and the same JSON keys as FuggoKomissioTetel, except okSorok, and
 * the same quantity parsing and difference methods. Only toString differs: it shows the movement
 * document and the item code in place of the article number and quantities.
 */
package com.example.multibarcode.model;

import com.example.multibarcode.functions.DoubleFormat;
import com.google.gson.annotations.SerializedName;

public class FuggoKomissioTetelVonalkod {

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
    @SerializedName("mee")
    private String mee;
    /**
     * The Java field name has no effect on JSON, because the annotation fixes the key as
     * polc_cime.
     */
    @SerializedName("polc_cime")
    private String PolcCime;


    /**
     * Gson can build the object through this constructor; fields whose keys are absent from the
     * JSON stay null.
     */
    public FuggoKomissioTetelVonalkod() {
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
        return PolcCime;
    }

    /**
     * Needs no "this." because the parameter differs from the field in the case of its first
     * letter, so the name resolves to the field.
     */
    public void setPolcCime(String polcCime) {
        PolcCime = polcCime;
    }

    /**
     * Null counts as 0; any other text that is not a number throws NumberFormatException from
     * Double.parseDouble into the callers below.
     */
    private double getMennyisegDouble() {
        return getMennyiseg()==null?0:Double.parseDouble(getMennyiseg());
    }

    private double getMennyisegOkDouble() {
        return getMennyisegOk()==null? 0 : Double.parseDouble(getMennyisegOk());
    }

    /**
     * mennyiseg "4" and mennyisegOk "1" give the formatted 4.0, a slash, then the formatted 1.0.
     */
    public String getTalalt() {
        double mennyiseg = getMennyisegDouble();
        double mennyisegOk = getMennyisegOkDouble();
        return new DoubleFormat().format(mennyiseg)
                + "/" +
                new DoubleFormat().format(mennyisegOk);
    }

    /**
     * Subtracts mennyisegOk from mennyiseg, so "4" and "1" give the formatted 3.0; the result is
     * negative when mennyisegOk is larger.
     */
    public String getMennyisegKulonbozet() {
        double mennyiseg = getMennyisegDouble();
        double mennyisegOk = getMennyisegOkDouble();
        return new DoubleFormat().format(mennyiseg - mennyisegOk);
    }

    /**
     * The same difference as a raw double, for numeric comparison.
     */
    public double getMennyisegKulonbozetDouble() {
        double mennyiseg = getMennyisegDouble();
        double mennyisegOk = getMennyisegOkDouble();
        return mennyiseg - mennyisegOk;
    }


    /**
     * raktarMozgasBizonylat "B1", tetelKod "T1" and megnevezes "X" give "B1\nT1 - X"; null fields
     * print as "null". Unlike getTalalt, this never parses, so it cannot throw on bad quantities.
     */
    @Override
    public String toString() {
        String text = "";

        text += raktarMozgasBizonylat + "\n";
        text += tetelKod + " - ";
        text += megnevezes;
        return text;
    }
}
