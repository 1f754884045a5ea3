/*
 * Holds one record whose ten String fields Gson fills from a JSON object, each field matched to
 * the key named in its @SerializedName annotation. Gson reads and writes the fields directly, so
 * the getters and setters serve only Java callers. A Java field can therefore be renamed without
 * changing the JSON, as long as its annotation stays. There is no explicit constructor, and any
 * key absent from the JSON leaves its field null.
 */
package com.example.multibarcode.model;

import com.google.gson.annotations.SerializedName;

public class LeltarAdat {

    /**
     * Every field is a String, mennyiseg included, so the text from the JSON is stored unparsed
     * and any numeric conversion is left to the caller.
     */
    @SerializedName("tetel_kod")
    private String tetelKod;

    @SerializedName("mennyiseg")
    private String mennyiseg;

    @SerializedName("megjegyzes")
    private String megjegyzes;

    @SerializedName("letrejott")
    private String letrejott;

    @SerializedName("modosult")
    private String modosult;

    @SerializedName("lejarat")
    private String lejarat;

    @SerializedName("letrehozo")
    private String letrehozo;

    @SerializedName("megnevezes")
    private String megnevezes;

    @SerializedName("cikkszam")
    private String cikkszam;

    @SerializedName("mee")
    private String mee;

    public String getTetelKod() {
        return tetelKod;
    }

    public void setTetelKod(String tetelKod) {
        this.tetelKod = tetelKod;
    }

    public String getMennyiseg() {
        return mennyiseg;
    }

    public void setMennyiseg(String mennyiseg) {
        this.mennyiseg = mennyiseg;
    }

    public String getMegjegyzes() {
        return megjegyzes;
    }

    public void setMegjegyzes(String megjegyzes) {
        this.megjegyzes = megjegyzes;
    }

    public String getLetrejott() {
        return letrejott;
    }
    public void setLetrejott(String letrejott) {
        this.letrejott = letrejott;
    }

    public String getModosult() {
        return modosult;
    }

    public void setModosult(String modosult) {
        this.modosult = modosult;
    }

    public String getLejarat() {
        return lejarat;
    }

    public void setLejarat(String lejarat) {
        this.lejarat = lejarat;
    }

    /**
     * The lower-case accessor names have no effect on the JSON key, which comes only from the
     * annotation on the field.
     */
    public String getletrehozo() {
        return letrehozo;
    }
    public void setletrehozo(String letrehozo) {
        this.letrehozo = letrehozo;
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
}
