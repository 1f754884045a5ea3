/*
 * Declares one Retrofit GET that sends raktarkodok as a query parameter and decodes the reply into
 * a list of FelhasznaloiAdat.
 */
package com.example.multibarcode.interfaces;

import com.example.multibarcode.model.FelhasznaloiAdat;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface IFelhasznalo {

    @GET("GetAdminisztratorFelhasznaloiAdatlap.php")
    public Call<List<FelhasznaloiAdat>> FelhasznaloiAdat(
            @Query("raktarkodok") String raktarkodok
    );

}
