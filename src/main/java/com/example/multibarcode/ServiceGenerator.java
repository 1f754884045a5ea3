/*
 * Creates Retrofit service proxies for the server address stored in app settings. All of them
 * share one OkHttpClient that has fixed timeouts and basic HTTP logging. The Retrofit instance is
 * cached in a static field. It is built again only when the normalized URL of the configured
 * server differs from the cached base URL, so a change in settings takes effect on the next
 * createService call.
 */
package com.example.multibarcode;

import androidx.appcompat.app.AppCompatActivity;

import com.example.multibarcode.functions.AppSettings;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ServiceGenerator {

    /**
     * Shared by every caller; it stays null until the first createService call builds it.
     */
    private static Retrofit retrofit;

    // log beállítások
    private static final HttpLoggingInterceptor.Level LOGGING_LEVEL = HttpLoggingInterceptor.Level.BASIC;

    /**
     * One client serves every Retrofit instance, including ones rebuilt for a new server. Connect
     * and write time out after 10 s, reads after 15 s.
     */
    private static final OkHttpClient httpClient = new OkHttpClient.Builder()
            .connectTimeout(10000, TimeUnit.MILLISECONDS)
            .readTimeout(15000, TimeUnit.MILLISECONDS)
            .writeTimeout(10000, TimeUnit.MILLISECONDS)
            .addInterceptor(new HttpLoggingInterceptor().setLevel(LOGGING_LEVEL))
            .build();

    /**
     * Végpont beállítása
     */
    private static void initializeRetrofit(String serverName) {

        retrofit = new Retrofit.Builder()
                .baseUrl(formatServerUrl(serverName))
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClient)
                .build();

    }

    private static String formatServerUrl(String serverName) {
        // https://server => https://server/webservice/
        String scheme = "http://";
        String lowerServerName = serverName.toLowerCase(Locale.ROOT);
        if (lowerServerName.startsWith("https://")) {
            scheme = "https://";
            serverName = serverName.substring("https://".length());
        } else if (lowerServerName.startsWith("http://")) {
            serverName = serverName.substring("http://".length());
        }

        // server:443/ => server:443
        if (serverName.endsWith("/")) {
            serverName = serverName.substring(0, serverName.length() - 1);
        }

        // server => http://server/webservice/
        // server:443 => http://server:443/webservice/
        if (!serverName.contains("/")) {
            serverName = scheme + serverName + "/webservice/";
        } else {
            // server:443/path => http://server:443/path/
            serverName = scheme + serverName + "/";
        }

        return serverName;
    }

    /**
     * Szolgáltatás interfész példány létrehozása a beállított szerverhez
     */
    public static <S> S createService(Class<S> serviceClass, AppCompatActivity appCompatActivity) {
        String serverName = AppSettings.getServerName(appCompatActivity);
        // The cached instance is reused only while its base URL matches the normalized server URL,
        // and otherwise it is rebuilt for the new address.
        if (retrofit == null || ! retrofit.baseUrl().toString().equals(formatServerUrl(serverName))) {
            initializeRetrofit(serverName);

        }
        // Every call returns a new proxy from the cached Retrofit instance.
        return retrofit.create(serviceClass);
    }
}
