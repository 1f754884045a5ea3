/*
 * Declares Retrofit calls for checking kiadas komissiok: GETs list komissio records, their tetel
 * rows and szallitasmod entries, and two POSTs send approval bodies at whole-record and at tetel
 * level. Every query value is a String that Retrofit URL-encodes into the query string.
 */
package com.example.multibarcode.interfaces;

import com.example.multibarcode.model.KiadasEllJovahagyasAdat;
import com.example.multibarcode.model.KiadasEllTetelJovahagyasAdat;
import com.example.multibarcode.model.KiadasKomissioEllAdat;
import com.example.multibarcode.model.KiadasKomissioEllSzallitasmodAdat;
import com.example.multibarcode.model.KiadasKomissioEllTetel;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface IKiadasEllService {

    @GET("GetKiadasKomissiokEllenorzesTeljes.php")
    public Call<List<KiadasKomissioEllAdat>> kiadasKomissiokEll(
            @Query("raktarkodok") String raktarkodok,
            @Query("felhasznalo") String felhasznalo,
            @Query("szallitasmod_kod") String szallitasmod_kod
    );

    @GET("GetKiadasKomissioEllenorzesTetelek.php")
    public Call<List<KiadasKomissioEllTetel>> kiadasKomissioEllTetelek(
            @Query("valasztott_bizonylat_kodja") String bizonylat_kod
    );

    /**
     * Returns the same KiadasKomissioEllTetel list type as the call above but adds a vonalkod, so
     * one list type handles both replies.
     */
    @GET("GetKiadasKomissioEllenorzesTetelekVonalkod.php")
    public Call<List<KiadasKomissioEllTetel>> kiadasKomissioEllVonalkod(
            @Query("valasztott_bizonylat_kodja") String bizonylat_kod,
            @Query("vonalkod") String vonalkod
    );

    /**
     * Takes the raktarkodok and felhasznalo of kiadasKomissiokEll but no szallitasmod_kod; passing
     * null for that parameter there likewise drops it from the URL, since Retrofit skips null
     * query values.
     */
    @GET("GetKiadasKomissiokEllenorzesSzallitasmod.php")
    public Call<List<KiadasKomissioEllSzallitasmodAdat>> kiadasKomissioEllSzallitasmod(
            @Query("raktarkodok") String raktarkodok,
            @Query("felhasznalo") String felhasznalo
    );

    @POST("PostKiadasKomissioJovahagyas.php")
    public Call<ResponseBody> kiadasKomissioJovahagyas(
            @Body KiadasEllJovahagyasAdat kiadasEllJovahagyasAdat
    );

    @POST("PostKiadasKomissioTetelJovahagyas.php")
    public Call<ResponseBody> kiadasKomissioTetelJovahagyas(
            @Body KiadasEllTetelJovahagyasAdat kiadasEllTetelJovahagyasAdat
    );
}
