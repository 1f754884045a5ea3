/*
 * Declares Retrofit calls for leltar: a GET lists entries for a polc_cim, a GET returns the stock
 * of one tetel on a shelf, a GET sends the values of an entry as query strings and returns
 * LeltarFelvitelElotesztAdat, and a POST records a LeltarRogzitesAdat body.
 */
package com.example.multibarcode.interfaces;

import com.example.multibarcode.model.LeltarAdat;
import com.example.multibarcode.model.LeltarFelvitelElotesztAdat;
import com.example.multibarcode.model.LeltarPolcKeszletAdat;
import com.example.multibarcode.model.LeltarRogzitesAdat;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ILeltarService {

    @GET("GetLeltarLista.php")
    public Call<List<LeltarAdat>> leltarListaTetelek(
            @Query("raktarkodok") String raktarkodok,
            @Query("polc_cim") String polc_cim,
            @Query("felhasznalo") String felhasznalo
    );

    @GET("GetLeltarPolcKeszlet.php")
    public Call<LeltarPolcKeszletAdat> leltarListaPolcKeszlet(
            @Query("raktarkodok") String raktarkodok,
            @Query("polc_cim") String polc_cim,
            @Query("tetel_kod") String tetel_kod,
            @Query("felhasznalo") String felhasznalo
    );

    /**
     * This call takes raktar_kod, a single code, while the other calls here take raktarkodok;
     * mennyiseg and lejarat go as strings already formatted by the caller.
     */
    @GET("GetLeltarFelvitelEloteszt.php")
    public Call<LeltarFelvitelElotesztAdat> leltarFelvitelEloteszt(
            @Query("raktar_kod") String raktar_kod,
            @Query("tetel_kod") String tetel_kod,
            @Query("polc_cim") String polc_cim,
            @Query("mennyiseg") String mennyiseg,
            @Query("lejarat") String lejarat,
            @Query("felhasznalo") String felhasznalo
    );

    @POST("PostLeltarFelvitele.php")
    public Call<ResponseBody> leltarFelvitele(
            @Body LeltarRogzitesAdat leltarRogzitesAdat
    );
}
