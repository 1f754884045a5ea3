/*
 * Gson-mapped record for one line, with thirteen string fields each under its own JSON key. No
 * field is parsed or validated, so numeric-looking values such as mennyiseg and the netto and
 * brutto amounts stay strings, and any arithmetic belongs to the callers. toString shows only
 * kosarTetelNev. A copy constructor duplicates an instance field by field.
 */
package com.example.multibarcode.model;

import com.google.gson.annotations.SerializedName;

public class BizonylatokKosarTetelAdat {
    @SerializedName("kod")
    private String kosarSorKod;

    @SerializedName("fej_kod")
    private String kosarFejKod;

    @SerializedName(value="tetel_kod")
    private String kosarTetelKod;

    @SerializedName(value="mennyiseg")
    private String kosarMennyiseg;

    /**
     * The unit and total amounts are stored independently: nothing recomputes netto_osszeg or
     * brutto_osszeg from mennyiseg and the unit prices. Changing one through a setter leaves the
     * others as they were.
     */
    @SerializedName(value="netto_egysegar")
    private String kosarNettoEgysegar;

    @SerializedName(value="netto_osszeg")
    private String kosarNettoOsszeg;

    @SerializedName(value="brutto_egysegar")
    private String kosarBruttoEgysegar;

    @SerializedName(value="brutto_osszeg")
    private String kosarBruttoOsszeg;

    @SerializedName(value="megjegyzes")
    private String kosarMegjegyzes;

    @SerializedName("tetel_nev")
    private String kosarTetelNev;

    @SerializedName(value="cikkszam")
    private String kosarCikkszam;

    @SerializedName(value="afakulcs")
    private String kosarAfakulcs;

    @SerializedName("mennyisegi_egyseg")
    private String kosarMennyisegiEgyseg;

    public String getKosarSorKod() {
        return kosarSorKod;
    }

    public void setKosarSorKod(String kosarSorKod) {
        this.kosarSorKod = kosarSorKod;
    }

    public String getKosarFejKod() {
        return kosarFejKod;
    }

    public void setKosarFejKod(String kosarFejKod) {
        this.kosarFejKod = kosarFejKod;
    }

    public String getKosarTetelKod() {
        return kosarTetelKod;
    }

    public void setKosarTetelKod(String kosarTetelKod) {
        this.kosarTetelKod = kosarTetelKod;
    }

    public String getKosarMennyiseg() {
        return kosarMennyiseg;
    }

    public void setKosarMennyiseg(String kosarMennyiseg) {
        this.kosarMennyiseg = kosarMennyiseg;
    }

    public String getKosarNettoEgysegar() {
        return kosarNettoEgysegar;
    }

    public void setKosarNettoEgysegar(String kosarNettoEgysegar) {
        this.kosarNettoEgysegar = kosarNettoEgysegar;
    }

    public String getKosarNettoOsszeg() {
        return kosarNettoOsszeg;
    }

    public void setKosarNettoOsszeg(String kosarNettoOsszeg) {
        this.kosarNettoOsszeg = kosarNettoOsszeg;
    }

    public String getKosarBruttoEgysegar() {
        return kosarBruttoEgysegar;
    }

    public void setKosarBruttoEgysegar(String kosarBruttoEgysegar) {
        this.kosarBruttoEgysegar = kosarBruttoEgysegar;
    }

    public String getKosarBruttoOsszeg() {
        return kosarBruttoOsszeg;
    }

    public void setKosarBruttoOsszeg(String kosarBruttoOsszeg) {
        this.kosarBruttoOsszeg = kosarBruttoOsszeg;
    }

    public String getKosarMegjegyzes() {
        return kosarMegjegyzes;
    }

    public void setKosarMegjegyzes(String kosarMegjegyzes) {
        this.kosarMegjegyzes = kosarMegjegyzes;
    }

    public String getKosarTetelNev() {
        return kosarTetelNev;
    }

    public void setKosarTetelNev(String kosarTetelNev) {
        this.kosarTetelNev = kosarTetelNev;
    }

    public String getKosarCikkszam() {
        return kosarCikkszam;
    }

    public void setKosarCikkszam(String kosarCikkszam) {
        this.kosarCikkszam = kosarCikkszam;
    }

    public String getKosarAfakulcs() {
        return kosarAfakulcs;
    }

    public void setKosarAfakulcs(String kosarAfakulcs) {
        this.kosarAfakulcs = kosarAfakulcs;
    }

    public String getKosarMennyisegiEgyseg() {
        return kosarMennyisegiEgyseg;
    }

    public void setKosarMennyisegiEgyseg(String kosarMennyisegiEgyseg) {
        this.kosarMennyisegiEgyseg = kosarMennyisegiEgyseg;
    }

    /**
     * Returns null when tetel_nev was absent from the JSON.
     */
    @Override
    public String toString() {
        return kosarTetelNev;
    }

    /**
     * Copies all thirteen fields, and a null item throws NullPointerException on the first access.
     * A field added to the class must also be copied here, or copies will carry null for it.
     */
    public BizonylatokKosarTetelAdat(BizonylatokKosarTetelAdat item){
        kosarSorKod = item.kosarSorKod;
        kosarFejKod = item.kosarFejKod;
        kosarTetelKod = item.kosarTetelKod;
        kosarMennyiseg = item.kosarMennyiseg;
        kosarNettoEgysegar = item.kosarNettoEgysegar;
        kosarNettoOsszeg = item.kosarNettoOsszeg;
        kosarBruttoEgysegar = item.kosarBruttoEgysegar;
        kosarBruttoOsszeg = item.kosarBruttoOsszeg;
        kosarMegjegyzes = item.kosarMegjegyzes;
        kosarTetelNev = item.kosarTetelNev;
        kosarCikkszam = item.kosarCikkszam;
        kosarAfakulcs = item.kosarAfakulcs;
        kosarMennyisegiEgyseg = item.kosarMennyisegiEgyseg;
    }
}
