/*
 * Packs seven strings for Gson to write, and the constructor stores its arguments unchanged.
 * Unlike the classes beside it, its annotations use camelCase keys identical to the field names,
 * so the JSON reads tetelKod, polcRegi, lejaratUj and so on rather than snake_case.
 */
package com.example.multibarcode.model;

import com.google.gson.annotations.SerializedName;

public class PolcAthelyezesAdat {

    /**
     * Each key equals its field name, so these annotations only matter once a field is renamed,
     * when the key stays as written here.
     */
    @SerializedName("tetelKod")
    private String tetelKod;
    @SerializedName("mennyiseg")
    private String mennyiseg;
    @SerializedName("polcRegi")
    private String polcRegi;
    @SerializedName("polcUj")
    private String polcUj;
    @SerializedName("felhasznalo")
    private String felhasznalo;
    @SerializedName("lejaratRegi")
    private String lejaratRegi;
    @SerializedName("lejaratUj")
    private String lejaratUj;

    /**
     * The parameters run tetelKod, mennyiseg, polcRegi, polcUj, lejaratRegi, lejaratUj,
     * felhasznalo, which differs from the order the fields are declared in. Since every parameter
     * is a String, passing felhasznalo before the lejarat pair would compile and silently mix the
     * values.
     */
    public PolcAthelyezesAdat(String tetelKod, String mennyiseg, String polcRegi, String polcUj, String lejaratRegi, String lejaratUj, String felhasznalo) {
        this.tetelKod = tetelKod;
        this.mennyiseg = mennyiseg;
        this.polcRegi = polcRegi;
        this.polcUj = polcUj;
        this.felhasznalo = felhasznalo;
        this.lejaratRegi = lejaratRegi;
        this.lejaratUj = lejaratUj;
    }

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

    public String getPolcRegi() {
        return polcRegi;
    }

    public void setPolcRegi(String polcRegi) {
        this.polcRegi = polcRegi;
    }

    public String getPolcUj() {
        return polcUj;
    }

    public void setPolcUj(String polcUj) {
        this.polcUj = polcUj;
    }

    public String getfelhasznalo() {
        return felhasznalo;
    }

    public void setfelhasznalo(String felhasznalo) {
        this.felhasznalo = felhasznalo;
    }

    public String getLejaratRegi() {
        return lejaratRegi;
    }

    public void setLejaratRegi(String lejaratRegi) {
        this.lejaratRegi = lejaratRegi;
    }

    public String getLejaratUj() {
        return lejaratUj;
    }

    public void setLejaratUj(String lejaratUj) {
        this.lejaratUj = lejaratUj;
    }
}
