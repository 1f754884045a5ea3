/*
 * Declares Retrofit calls for jovairo szamla documents: one GET lists bizonylatok for given
 * raktarkodok, one lists the tetel rows of a chosen bizonylat code, and two POSTs send a model
 * object as the request body. The bodies are converted by whatever converter the Retrofit instance
 * is built with, and replies come back as a raw ResponseBody.
 */
package com.example.multibarcode.interfaces;

import com.example.multibarcode.model.JovairoSzamlakAdat;
import com.example.multibarcode.model.JovairoSzamlakJovahagyasAdat;
import com.example.multibarcode.model.JovairoSzamlakRogzitesAdat;
import com.example.multibarcode.model.JovairoSzamlakTetel;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface IJovairoSzamlakService {

    @GET("GetJovairoSzamlaBizonylatok.php")
    public Call<List<JovairoSzamlakAdat>> jovairoSzamlaBizonylatok(
            @Query("raktarkodok") String raktarkodok
    );

    @GET("GetJovairoSzamlaTetelek.php")
    public Call<List<JovairoSzamlakTetel>> jovairoSzamlaTetelek(
            @Query("valasztott_bizonylat_kodja") String bizonylat_kod
    );

    @POST("PostJovairoSzamlaPolcFelvitele.php")
    public Call<ResponseBody> jovairoSzamlaPolcFelvitele(
            @Body JovairoSzamlakRogzitesAdat jovairoSzamlakRogzitesAdat
    );

    @POST("PostJovairoSzamlaJovahagyas.php")
    public Call<ResponseBody> jovairoSzamlaJovahagyas(
            @Body JovairoSzamlakJovahagyasAdat jovairoSzamlakJovahagyasAdat
    );
}
