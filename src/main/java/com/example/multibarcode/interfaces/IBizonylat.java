/*
 * Declares the Retrofit calls for bizonylat headers, partners and kosar tetel rows: two POSTs send
 * form fields, the GETs return decoded lists, and a DELETE removes one kosar tetel by kod. Write
 * calls return a raw ResponseBody, which the caller must read and close.
 */
package com.example.multibarcode.interfaces;

import com.example.multibarcode.model.BizonylatAdat;
import com.example.multibarcode.model.BizonylatPartnerAdat;
import com.example.multibarcode.model.BizonylatokKosarTetelAdat;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface IBizonylat {

    @FormUrlEncoded
    @POST("PostBizonylatUj.php")
    public Call<ResponseBody> bizonylatFelvitele(
            @Field("felhasznalo") String felhasznalo,
            @Field("partner_kod") String partner_kod
    );

    @GET("GetBizonylatok.php")
    public Call<List<BizonylatAdat>> bizonylatok(
            @Query("id") String id,
            @Query("felhasznalo") String felhasznalo
    );

    @GET("GetBizonylatPartner.php")
    public Call<List<BizonylatPartnerAdat>> bizonylatPartner(
            @Query("nev") String nev,
            @Query("id") String id
    );

    /**
     * All nine values travel as strings, so amounts such as mennyiseg or netto_osszeg must already
     * be formatted by the caller; the server receives exactly that text.
     */
    @FormUrlEncoded
    @POST("PostBizonylatKosarTetel.php")
    public Call<ResponseBody> bizonylatKosarTetelFelvitele(
            @Field("felhasznalo") String felhasznalo,
            @Field("fej_kod") String fej_kod,
            @Field("tetel_kod") String tetel_kod,
            @Field("mennyiseg") String mennyiseg,
            @Field("afa_osszeg") String afa_osszeg,
            @Field("brutto_egysegar") String brutto_egysegar,
            @Field("netto_egysegar") String netto_egysegar,
            @Field("netto_osszeg") String netto_osszeg,
            @Field("kod") String kod
    );

    @GET("GetBizonylatKosarTetelek.php")
    public Call<List<BizonylatokKosarTetelAdat>> bizonylatKosarTetelek(
            @Query("id") String id
    );

    @DELETE("DeleteBizonylatKosarTetel.php")
    public Call<ResponseBody> bizonylatKosarTetelTorlese(
            @Query("kod") String kod,
            @Query("felhasznalo") String felhasznalo
    );
}
