/*
 * Wraps a single string under the JSON key komissiodb, set through the constructor and mapped by
 * Gson through the annotation.
 */
package com.example.multibarcode.model;

import com.google.gson.annotations.SerializedName;

public class KomissioAdat {
    @SerializedName("komissiodb")
    private String komissiodb;

    public KomissioAdat(String komissiodb) {
        this.komissiodb = komissiodb;
    }

    public String getKomissiodb() { return komissiodb; }

    public void setKomissiodb(String komissiodb) { this.komissiodb = komissiodb; }
}
