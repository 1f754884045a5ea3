/*
 * Declares Retrofit calls for nem komissio documents: a GET lists bizonylatok for given
 * raktarkodok, a GET lists the tetel rows of one bizonylat code, and two POSTs send
 * NemKomissioRogzitesAdat and NemKomissioJovahagyasAdat bodies. Each returns a Call that sends
 * nothing until run, and the POST replies come back as a raw ResponseBody to read and close.
 */
package com.example.multibarcode.interfaces;

import com.example.multibarcode.model.NemKomissioAdat;
import com.example.multibarcode.model.NemKomissioJovahagyasAdat;
import com.example.multibarcode.model.NemKomissioRogzitesAdat;
import com.example.multibarcode.model.NemKomissioTetel;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface INemKomissioService {

    @GET("GetNemKomissioBizonylatok.php")
    public Call<List<NemKomissioAdat>> nemKomissioBizonylatok(
            @Query("raktarkodok") String raktarkodok
    );

    @GET("GetNemKomissioTetelek.php")
    public Call<List<NemKomissioTetel>> nemKomissioTetelek(
            @Query("valasztott_bizonylat_kodja") String bizonylat_kod
    );

    @POST("PostNemKomissioPolcFelvitele.php")
    public Call<ResponseBody> nemKomissioPolcFelvitele(
            @Body NemKomissioRogzitesAdat nemKomissioRogzitesAdat
    );

    @POST("PostNemKomissioJovahagyas.php")
    public Call<ResponseBody> nemKomissioJovahagyas(
            @Body NemKomissioJovahagyasAdat nemKomissioJovahagyasAdat
    );
}
