/*
 * Declares Retrofit calls for shelves: a GET lists PolcKeszletAdat for a polc_cim within
 * raktarkodok, a POST sends a PolcAthelyezesAdat body, and a GET lists AtrakasAdat for
 * raktarkodok.
 */
package com.example.multibarcode.interfaces;

import com.example.multibarcode.model.AtrakasAdat;
import com.example.multibarcode.model.PolcAthelyezesAdat;
import com.example.multibarcode.model.PolcKeszletAdat;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface IPolcService {

    /**
     * Both values go in the query string, and Retrofit omits either one when it is null.
     */
    @GET("GetPolcKeszlet.php")
    public Call<List<PolcKeszletAdat>> getPolcKeszlet(
            @Query("polc_cim") String polc_cim,
            @Query("raktarkodok") String raktarkodok
    );

    @POST("PostPolcAthelyezes.php")
    public Call<ResponseBody> polcAthelyezes(
            @Body PolcAthelyezesAdat polcAthelyezesAdat
    );

    @GET("GetAtrakasLista.php")
    public Call<List<AtrakasAdat>> atrakasLista(
            @Query("raktarkodok") String raktarkodok
    );


}
