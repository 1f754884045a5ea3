/*
 * Describes, for Retrofit, the HTTP calls for pending komissio data: four GET queries return lists
 * decoded into model objects, one GET returns a single KomissioAdat, and one POST sends a
 * BevetelezesAdat as the request body and returns the raw response. Each method only builds a
 * Call; nothing is sent until execute() or enqueue() runs it, and a Call can be run only once.
 */
package com.example.multibarcode.interfaces;

import com.example.multibarcode.model.BevetelezesAdat;
import com.example.multibarcode.model.FuggoKomissioAdat;
import com.example.multibarcode.model.FuggoKomissioPartnerAdat;
import com.example.multibarcode.model.FuggoKomissioTetel;
import com.example.multibarcode.model.FuggoKomissioTetelVonalkod;
import com.example.multibarcode.model.KomissioAdat;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface IBevetService {

    @GET("GetFuggoKomissioPartner.php")
    public Call<List<FuggoKomissioPartnerAdat>> fuggoKomissioPartner(
            @Query("raktarkodok") String raktarkodok
    );

    @GET("GetFuggoKomissiok.php")
    public Call<List<FuggoKomissioAdat>> fuggoKomissiok(
            @Query("valasztott_beszallito_kodja") String beszallito_kod,
            @Query("raktarkodok") String raktarkodok
    );

    @GET("GetFuggoKomissioTetelek.php")
    public Call<List<FuggoKomissioTetel>> fuggoKomissioTetelek(
            @Query("valasztott_bizonylat_kodja") String bizonylat_kod
    );

    /**
     * Takes a beszallito code, a vonalkod and raktarkodok together, so one request narrows the
     * list by barcode as well as by supplier and warehouse codes.
     */
    @GET("GetFuggoKomissioTetelekVonalkod.php")
    public Call<List<FuggoKomissioTetelVonalkod>> fuggoKomissioTetelekVonalkod(
            @Query("valasztott_beszallito_kodja") String beszallito_kod,
            @Query("vonalkod") String vonalkod,
            @Query("raktarkodok") String raktarkodok
    );

    @GET("GetKomissioDb.php")
    public Call<KomissioAdat> komissioDb();

    @POST("PostFuggoKomissioPolcFelvitele.php")
    public Call<ResponseBody> fuggoKomissioPolcFelvitele(
            @Body BevetelezesAdat bevetelezesAdat
    );

}
