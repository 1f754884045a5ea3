/*
 * Declares Retrofit calls for tetel data and its barcodes, label requests and the per-user polc
 * sorrend list. Lookups by vonalkod, by tetel_kod and by search fields decode into TetelAdat,
 * while writes and deletes return a raw ResponseBody for the caller to read and close.
 */
package com.example.multibarcode.interfaces;

import com.example.multibarcode.model.CsoportAdat;
import com.example.multibarcode.model.PolcSorrendTetelAdat;
import com.example.multibarcode.model.PolcSorrendTetelRogzitesAdat;
import com.example.multibarcode.model.TetelAdat;
import com.example.multibarcode.model.TetelAdatModositasAdat;
import com.example.multibarcode.model.VonalkodAdat;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ITetelService {

    /**
     * tetelAdat and tetelAdatKod share partner_kod, mennyiseg and raktarkodok and differ only in
     * the key, vonalkod here and tetel_kod below; both return a single TetelAdat.
     */
    @GET("GetTetelAdat.php")
    public Call<TetelAdat> tetelAdat(
            @Query("vonalkod") String vonalkod,
            @Query("partner_kod") String partner_kod,
            @Query("mennyiseg") String mennyiseg,
            @Query("raktarkodok") String raktarkodok
    );

    @GET("GetTetelAdatKod.php")
    public Call<TetelAdat> tetelAdatKod(
            @Query("tetel_kod") String tetel_kod,
            @Query("partner_kod") String partner_kod,
            @Query("mennyiseg") String mennyiseg,
            @Query("raktarkodok") String raktarkodok
    );


    /**
     * The search returns a list and, unlike the two lookups above, takes no raktarkodok parameter.
     */
    @GET("GetTetelKeres.php")
    public Call<List<TetelAdat>> tetelKeres(
            @Query("tetel_nev") String tetel_nev,
            @Query("cikkszam") String cikkszam,
            @Query("csoport") String csoport,
            @Query("partner_kod") String partner_kod,
            @Query("mennyiseg") String mennyiseg
    );

    @GET("GetCsoportLista.php")
    public Call<List<CsoportAdat>> csoportLista();

    @POST("CimkeNyomtatasiIgenyRogzites.php")
    public Call<ResponseBody> cimkeNyomtatasiIgenyRogzites(
            @Query("tetel_kod") String tetelKod,
            @Query("mennyiseg") String mennyiseg,
            @Query("felhasznalo") String felhasznalo
    );

    /**
     * Returns a raw ResponseBody rather than a model, so the caller parses the check result
     * itself.
     */
    @GET("GetTetelVonalkodEllenorzes.php")
    public Call<ResponseBody> tetelVonalkodEllenorzes(
            @Query("tetel_kod") String tetel_kod,
            @Query("vonalkod") String vonalkod
    );

    @DELETE("DeleteVonalkodTorlese.php")
    public Call<ResponseBody> vonalkodTorlese(
            @Query("vonalkod") String vonalkod,
            @Query("felhasznalo") String felhasznalo
    );

    @POST("PostTetelAdatModositas.php")
    public Call<ResponseBody> tetelAdatModositas(
            @Body TetelAdatModositasAdat tetelAdatModositasAdat
    );

    @POST("PostVonalkodFelvitele.php")
    public Call<ResponseBody> vonalkodFelvitele(
            @Body VonalkodAdat vonalkodAdat
    );

    /**
     * Uses c_userid as the user key, while the polc sorrend delete and activation calls take
     * felhasznalo.
     */
    @GET("GetPolcSorrendTetel.php")
    public Call<List<PolcSorrendTetelAdat>> polcSorrendTetel(
            @Query("c_userid") String c_userid
    );

    @DELETE("DeletePolcSorrendTeljesTorles.php")
    public Call<ResponseBody> polcSorrendTeljesTorles(
            @Query("felhasznalo") String felhasznalo
    );

    @POST("PostPolcSorrendTetelRogzites.php")
    public Call<ResponseBody> polcSorrendTetelRogzites(
            @Body PolcSorrendTetelRogzitesAdat polcSorrendTetelRogzitesAdat
    );

    @POST("PostPolcSorrendAktivalas.php")
    public Call<ResponseBody> polcSorrendAktivalas(
            @Query("felhasznalo") String felhasznalo
    );


}
