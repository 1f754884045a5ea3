package com.example.multibarcode.model;

import com.google.gson.annotations.SerializedName;

/**
 * One item group of the search spinner. tipus "1" marks the "all groups" row, and toString gives
 * the spinner's label.
 */
public class CsoportAdat {
    @SerializedName("kod")
    private String kod;

    @SerializedName("nev")
    private String nev;

    @SerializedName("tipus")
    private String tipus;

    public String getKod() { return kod; }

    public String getTipus() { return tipus; }

    @Override
    public String toString() { return nev; }
}
