/*
 * Binds five String fields to JSON keys through @SerializedName. It uses the same tetel_kod,
 * mennyiseg, letrejott, modosult and lejarat keys as LeltarAdat but none of that class's other
 * keys. Because Gson skips unknown keys by default, one JSON object can be read into either type.
 */
package com.example.multibarcode.model;

import com.google.gson.annotations.SerializedName;

public class LeltarPolcKeszletAdat {

    @SerializedName("tetel_kod")
    private String tetelKod;

    @SerializedName("mennyiseg")
    private String mennyiseg;

    @SerializedName("letrejott")
    private String letrejott;

    @SerializedName("modosult")
    private String modosult;

    /**
     * lejarat is kept as the unparsed JSON string, and no format is checked here.
     */
    @SerializedName("lejarat")
    private String lejarat;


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

}
