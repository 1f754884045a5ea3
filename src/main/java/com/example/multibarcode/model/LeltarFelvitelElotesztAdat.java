/*
 * Carries three strings that Gson maps to the keys tetel_kod, mennyiseg and leltarozott_mennyiseg.
 * Both quantities stay as text, and a key missing from the JSON leaves its field null.
 */
package com.example.multibarcode.model;

import com.google.gson.annotations.SerializedName;

public class LeltarFelvitelElotesztAdat {
    @SerializedName("tetel_kod")
    private String tetelKod;

    @SerializedName("mennyiseg")
    private String mennyiseg;

    /**
     * The Java field name differs from its JSON key, so renaming the field does nothing to the
     * JSON, while changing the annotation changes which key is read.
     */
    @SerializedName("leltarozott_mennyiseg")
    private String leltarozottMennyiseg;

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

    public String getLeltarozottMennyiseg() {
        return leltarozottMennyiseg;
    }

    public void setLeltarozottMennyiseg(String leltarozottMennyiseg) {
        this.leltarozottMennyiseg = leltarozottMennyiseg;
    }
}
