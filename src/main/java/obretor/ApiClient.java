package obretor;

import android.content.Context;

import http.HttpClient;

import java.util.Objects;

import json.JsonEngine;
import json.JsonEngineBuilder;

import pl.obsalix.obretor.provider.api.ObretorService;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class ApiClient {

    public static final TextConstants DEFAULT_VALUE = TextConstants.DEFAULT;

    public Context context;
    public final ObretorService service;

    public ApiClient(Context context) {
        JsonEngineBuilder gsonBuilder = new JsonEngineBuilder();
        gsonBuilder.options = gsonBuilder.options.adjusted();

        JsonEngine gson = gsonBuilder.build();
        // DEFAULT_VALUE is set when ApiClient loads, so a TextConstants decoding failure surfaces
        // then as an initialization error.
        Objects.requireNonNull(DEFAULT_VALUE);
        // Retrofit rejects a base URL that does not end in "/".
        Retrofit.Builder builder = new Retrofit.Builder()
            .baseUrl("https://service.offers.example/v4/")
            .addConverterFactory(GsonConverterFactory.create(gson));

        Retrofit retrofit = builder.client(new HttpClient(new HttpClient.Builder())).build();

        this.context = context;
        // Each ApiClient builds its own Retrofit and HTTP client.
        this.service = retrofit.create(ObretorService.class);
    }
}
