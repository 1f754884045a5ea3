/*
 * Holds one JSON record as string fields, mapped by Gson through @SerializedName; every value is
 * kept exactly as received. Private helpers, plus the public getazonnaliSzuksegletDouble, turn
 * selected fields into doubles, treating null as 0. Two public methods combine those doubles:
 * getMennyisegAtrakasraKesz caps one stock figure by others, and getHianyzoMennyiseg takes a
 * difference. Nothing is parsed until one of these computed getters runs, so a malformed number
 * only shows up then, as a NumberFormatException.
 */
package com.example.multibarcode.model;

import com.google.gson.annotations.SerializedName;

public class AtrakasAdat {
    /**
     * Gson reads the JSON name from the annotation value, so Java field names that differ from
     * their keys, such as celPolc for cel_polc or Mee for mee, can be renamed without changing the
     * mapping.
     */
    @SerializedName("kod")
    private String kod;
    @SerializedName("cikkszam")
    private String cikkszam;
    @SerializedName("megnevezes")
    private String megnevezes;
    @SerializedName("cel_polc")
    private String celPolc;
    /**
     * The field is spelled Minimun, and its getter and setter use that spelling too, while the
     * JSON key is polc_cim_minimum_keszlet.
     */
    @SerializedName("polc_cim_minimum_keszlet")
    private String polcCimMinimunKeszlet;
    @SerializedName("polc_cim_maximum_keszlet")
    private String polcCimMaximumKeszlet;
    @SerializedName("cel_polc_keszlet")
    private String celPolcKeszlet;
    @SerializedName("mennyiseg_atrakni")
    private String mennyisegAtrakni;
    @SerializedName("forras_polc")
    private String forrasPolc;
    @SerializedName("forras_polc_keszlet")
    private String forrasPolcKeszlet;
    @SerializedName("mee")
    private String Mee;
    @SerializedName("mennyiseg_atrakhato")
    private String mennyisegAtrakhato;
    @SerializedName("azonnali_szukseglet")
    private String azonnaliSzukseglet;
    @SerializedName("lejarat")
    private String lejarat;
    @SerializedName("lejarat_keszlet")
    private String lejaratKeszlet;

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

    public String getcelPolc() {
        return celPolc;
    }

    public void setcelPolc(String celPolc) {
        this.celPolc = celPolc;
    }

    public String getPolcCimMinimunKeszlet() {
        return polcCimMinimunKeszlet;
    }

    public void setPolcCimMinimunKeszlet(String polcCimMinimunKeszlet) {
        this.polcCimMinimunKeszlet = polcCimMinimunKeszlet;
    }

    public String getPolcCimMaximumKeszlet() {
        return polcCimMaximumKeszlet;
    }

    public void setPolcCimMaximumKeszlet(String polcCimMaximumKeszlet) {
        this.polcCimMaximumKeszlet = polcCimMaximumKeszlet;
    }

    public String getcelPolcKeszlet() {
        return celPolcKeszlet;
    }

    public void setcelPolcKeszlet(String celPolcKeszlet) {
        this.celPolcKeszlet = celPolcKeszlet;
    }

    /**
     * Null becomes 0, but an empty or non-numeric string makes Double.parseDouble throw
     * NumberFormatException; getHianyzoMennyiseg reads this value.
     */
    private double getPolcKeszletDouble(){
        return (getcelPolcKeszlet() == null) ? 0 : Double.parseDouble(getcelPolcKeszlet());
    }

    public String getMennyisegAtrakni() {
        return mennyisegAtrakni;
    }

    public void setMennyisegAtrakni(String mennyisegAtrakni) {
        this.mennyisegAtrakni = mennyisegAtrakni;
    }

    private double getMennyisegAtrakniDouble(){
        return (getMennyisegAtrakni() == null) ? 0 : Double.parseDouble(getMennyisegAtrakni());
    }

    public String getforrasPolc() {
        return forrasPolc;
    }

    public void setforrasPolc(String forrasPolc) {
        this.forrasPolc = forrasPolc;
    }

    public String getforrasPolcKeszlet() {
        return forrasPolcKeszlet;
    }

    public void setforrasPolcKeszlet(String forrasPolcKeszlet) {
        this.forrasPolcKeszlet = forrasPolcKeszlet;
    }

    private double getforrasPolcKeszletDouble(){
        return (getforrasPolcKeszlet() == null) ? 0 : Double.parseDouble(getforrasPolcKeszlet());
    }

    public String getMee() {
        return Mee;
    }

    public void setMee(String mee) {
        Mee = mee;
    }

    public String getmennyisegAtrakhato() {
        return mennyisegAtrakhato;
    }

    public void setmennyisegAtrakhato(String mennyisegAtrakhato) {
        this.mennyisegAtrakhato = mennyisegAtrakhato;
    }

    public String getazonnaliSzukseglet() {
        return azonnaliSzukseglet;
    }

    public void setazonnaliSzukseglet(String azonnaliSzukseglet) {
        this.azonnaliSzukseglet = azonnaliSzukseglet;
    }

    /**
     * Both computed getters below read this value, and it is the only public parsing helper.
     */
    public double getazonnaliSzuksegletDouble() {
        return (getazonnaliSzukseglet() == null) ? 0 : Double.parseDouble(getazonnaliSzukseglet());
    }

    public String getLejarat() {
        return lejarat;
    }

    public void setLejarat(String lejarat) {
        this.lejarat = lejarat;
    }

    public String getLejaratKeszlet() {
        return lejaratKeszlet;
    }

    public void setLejaratKeszlet(String lejaratKeszlet) {
        this.lejaratKeszlet = lejaratKeszlet;
    }

    private double getLejaratKeszletDouble(){
        return (getLejaratKeszlet() == null) ? 0 : Double.parseDouble(getLejaratKeszlet());
    }

    /**
     * Starts from the forras shelf stock, caps it at mennyisegAtrakni plus azonnaliSzukseglet,
     * then caps it again at lejaratKeszlet when lejarat is non-empty. Example: atrakni 5, azonnali
     * 3, forras 10 and lejaratKeszlet 6 give min(10, 8) = 8 and then min(8, 6) = 6; with lejarat
     * null or empty the result stays 8.
     */
    public double getMennyisegAtrakasraKesz(){
        double fromAzn = getMennyisegAtrakniDouble() + getazonnaliSzuksegletDouble();
        double fromPolc = getforrasPolcKeszletDouble();
        double fromLejarat = getLejaratKeszletDouble();
        // There is only an upper cap and no lower bound, so a negative parsed input can pass
        // through to the result.
        if (fromPolc > fromAzn) {
            fromPolc = fromAzn;
        }
        // the expiry stock only limits the amount when an expiry date is set
        if (getLejarat()!=null && !getLejarat().isEmpty()){
            if (fromPolc > fromLejarat) {
                fromPolc = fromLejarat;
            }
        }
        return fromPolc;
    }

    /**
     * Returns azonnaliSzukseglet minus celPolcKeszlet, each null counted as 0, with no clamping;
     * for example 4 - 7 gives -3 when the shelf already holds more.
     */
    public double getHianyzoMennyiseg(){
        double azn = getazonnaliSzuksegletDouble();
        double polcMenny = getPolcKeszletDouble();
        return azn - polcMenny;
    }

}
