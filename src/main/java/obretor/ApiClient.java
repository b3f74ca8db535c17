/*
 * Builds a Retrofit implementation of ObretorService that parses JSON with Gson and delivers
 * callbacks on the main thread. It also keeps the context for later use.
 */
package obretor;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Objects;

import okhttp3.OkHttpClient;

import pl.obsalix.obretor.provider.api.ObretorService;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class ApiClient {

    public static final TextConstants DEFAULT_VALUE = TextConstants.DEFAULT;

    public Context context;
    public final ObretorService service;

    public ApiClient(Context context) {
        GsonBuilder gsonBuilder = new GsonBuilder();
        // Only fields marked with Gson's Expose annotation are read or written; other fields keep
        // their defaults.
        gsonBuilder = gsonBuilder.excludeFieldsWithoutExposeAnnotation();

        Gson gson = gsonBuilder.create();
        // Reading DEFAULT runs the TextConstants static initializer before the client is built,
        // and a null value stops construction with NullPointerException.
        Objects.requireNonNull(DEFAULT_VALUE);
        // A JVM system property can replace the base URL; Retrofit rejects a base URL that does
        // not end with a slash.
        Retrofit.Builder builder = new Retrofit.Builder()
            .baseUrl(System.getProperty("obretor.api.url", "https://service.offers.example/v4/"))
            .addConverterFactory(GsonConverterFactory.create(gson))
            // callbacks on the main thread, as Retrofit does by itself where it detects Android
            .callbackExecutor(new Handler(Looper.getMainLooper())::post);

        Retrofit retrofit = builder.client(new OkHttpClient.Builder().build()).build();

        this.context = context;
        this.service = retrofit.create(ObretorService.class);
    }
}
