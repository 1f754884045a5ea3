/*
 * Holds two strings, polc_cim and c_datetime, that Gson maps from JSON by field. The accessors use
 * camel-case names over the snake_case fields.
 */
package com.example.multibarcode.model;

import com.google.gson.annotations.SerializedName;

public class PolcSorrendTetelAdat {

    @SerializedName("polc_cim")
    private String polc_cim;

    /**
     * c_datetime is stored as the received text and never parsed here.
     */
    @SerializedName("c_datetime")
    private String c_datetime;

    public String getPolcCim() {
        return polc_cim;
    }

    public void setPolcCim(String polcCim) {
        this.polc_cim = polcCim;
    }

    public String getCdatetime() {
        return c_datetime;
    }

    public void setCdatetime(String c_datetime) {
        this.c_datetime = c_datetime;
    }


}
