/*
 * Links a barcode to an item code together with the user name, as a Gson-mapped object. The three
 * JSON keys are fixed by the annotations, and the constructor takes all three values in that
 * order.
 */
package com.example.multibarcode.model;

import com.google.gson.annotations.SerializedName;

public class VonalkodAdat
{
    @SerializedName("vonalkod")
    private String vonalkod;

    @SerializedName("tetelKod")
    private String tetelKod;

    @SerializedName("felhasznalo")
    private String felhasznalo;

    public VonalkodAdat(String vonalkod, String tetelKod, String felhasznalo)
    {
        this.vonalkod = vonalkod;
        this.tetelKod = tetelKod;
        this.felhasznalo = felhasznalo;
    }

    public String getVonalkod() {
        return vonalkod;
    }

    public void setVonalkod(String vonalkod) {
        this.vonalkod = vonalkod;
    }

    public String getTetelKod() {
        return tetelKod;
    }

    public void setTetelKod(String tetelKod) {
        this.tetelKod = tetelKod;
    }

    public String getfelhasznalo() {
        return felhasznalo;
    }

    public void setfelhasznalo(String felhasznalo) {
        this.felhasznalo = felhasznalo;
    }

}
