/*
 * Declares Retrofit calls for kiadas komissiok: GETs list szallitasmod entries, komissio records
 * filtered by raktarkodok and szallitasmod_kod, and the tetel rows of a bizonylat. A POST records
 * shelving from a KiadasAdat body, and a DELETE removes a shelving entry.
 */
package com.example.multibarcode.interfaces;

import com.example.multibarcode.model.KiadasAdat;
import com.example.multibarcode.model.KiadasKomissioAdat;
import com.example.multibarcode.model.KiadasKomissioSzallitasmodAdat;
import com.example.multibarcode.model.KiadasKomissioTetel;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface IKiadasService {

    @GET("GetKiadasKomissiokSzallitasmod.php")
    public Call<List<KiadasKomissioSzallitasmodAdat>> kiadasKomissioSzallitasmod(
            @Query("raktarkodok") String raktarkodok
    );

    @GET("GetKiadasKomissiokTeljes.php")
    public Call<List<KiadasKomissioAdat>> kiadasKomissiok(
            @Query("raktarkodok") String raktarkodok,
            @Query("szallitasmod_kod") String szallitasmod_kod
    );

    @GET("GetKiadasKomissioTetelek.php")
    public Call<List<KiadasKomissioTetel>> kiadasKomissioTetelek(
            @Query("valasztott_bizonylat_kodja") String bizonylat_kod
    );

    @POST("PostKiadasKomissioPolcFelvitele.php")
    public Call<ResponseBody> kiadasKomissioPolcFelvitele(
            @Body KiadasAdat kiadasAdat
    );

    /**
     * The DELETE carries rm_kod and felhasznalo in the query string and has no request body; the
     * reply is a raw ResponseBody the caller must close.
     */
    @DELETE("DeleteKiadasKomissioTetelPolcozas.php")
    public Call<ResponseBody> kiadasKomissioPolcTorlese(
            @Query("rm_kod") String rm_kod,
            @Query("felhasznalo") String felhasznalo
    );
}
