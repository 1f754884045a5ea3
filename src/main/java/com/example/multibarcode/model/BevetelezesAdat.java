/*
 * Carries five values that the caller supplies through the constructor. The @SerializedName keys
 * give the JSON names each value is written or read under. Every value, quantity and date
 * included, is a plain string with no parsing or checking.
 */
package com.example.multibarcode.model;

import com.google.gson.annotations.SerializedName;

public class BevetelezesAdat {
    @SerializedName("rm_kod")
    private String rmKod;

    @SerializedName("polc_cim")
    private String polcCim;

    @SerializedName("mennyiseg")
    private String mennyiseg;

    @SerializedName("lejarat")
    private String lejarat;

    @SerializedName("felhasznalo")
    private String felhasznalo;

    /**
     * Stores the arguments as given and accepts nulls; a default Gson instance leaves null fields
     * out when serialising.
     */
    public BevetelezesAdat(String rmKod, String polcCim, String mennyiseg, String lejarat, String felhasznalo){
        this.rmKod = rmKod;
        this.polcCim = polcCim;
        this.mennyiseg = mennyiseg;
        this.lejarat = lejarat;
        this.felhasznalo = felhasznalo;
    }


    public String getRmKod() {
        return rmKod;
    }

    public void setRmKod(String rmKod) {
        this.rmKod = rmKod;
    }

    public String getPolcCim() {
        return polcCim;
    }

    public void setPolcCim(String polcCim) {
        this.polcCim = polcCim;
    }

    public String getMennyiseg() {
        return mennyiseg;
    }

    public void setMennyiseg(String mennyiseg) {
        this.mennyiseg = mennyiseg;
    }

    public String getLejarat() {
        return lejarat;
    }

    public void setLejarat(String lejarat) {
        this.lejarat = lejarat;
    }

    public String getfelhasznalo() { return felhasznalo; }

    public void setfelhasznalo(String felhasznalo) { this.felhasznalo = felhasznalo; }

    /**
     * Builds debug text from four fields; felhasznalo is not included.
     */
    @Override
    public String toString() {
        return
                "BevetelezesAdat{" +
                        "rmKod='" + rmKod + '\'' +
                        ", polcCim='" + polcCim + '\'' +
                        ", mennyiseg='" + mennyiseg + '\'' +
                        ", lejarat='" + lejarat + '\'' +
                        '}';
    }
}
