/*
 * Gson-mapped record of three strings under the JSON keys nev, userid and pass, with plain getters
 * and setters and no toString override.
 */
package com.example.multibarcode.model;

import com.google.gson.annotations.SerializedName;

public class FelhasznaloiAdat {
    /**
     * Capitalised field names affect only Java access; Gson uses the annotation keys.
     */
    @SerializedName("nev")
    private String Nev;

    @SerializedName("userid")
    private String UserId;

    @SerializedName("pass")
    private String Pass;

    public String getNev() {
        return Nev;
    }

    public void setNev(String nev) {
        Nev = nev;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getPass() { return Pass; }

    public void setPass(String pass) { Pass = pass; }

}
