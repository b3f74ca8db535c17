/*
 * Turns each timer tick into one network request for the current message, using a Retrofit client
 * built fresh on every tick. It reads rodoClient and parentAppPackageName from BoardManager and
 * throws if either is unset; the polling stream passes that error to OnErrorHandler. When the
 * client has a non-null path suffix, the request goes to the path-chunk endpoint. Otherwise, or if
 * that call returns null, the plain endpoint is used.
 */
package app.board;

import java.util.Objects;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.OkHttpClient;

import pl.obsalix.rodo.dynamic.api.MessageApi;
import pl.obsalix.rodo.RodoAppConnector;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import io.reactivex.internal.operators.single.SingleObserveOn;
import io.reactivex.internal.operators.single.SingleSubscribeOn;

public final class FetchBoardFunction extends Lambda implements Function1 {
    public static final FetchBoardFunction instance;

    @Override
    public final Object invoke(Object l) {
        Intrinsics.checkNotNullParameter((Long) l, "it");
        BoardManager manager = BoardManager.instance;
        Objects.requireNonNull(manager);
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
        // The base URL comes from the obretor.board.url system property, with a built-in default.
        // Gson decodes responses, and the RxJava2 adapter makes the API methods return Single.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("obretor.board.url", "https://privacy.example"))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(httpClientBuilder.build())
                .build();
        Intrinsics.checkNotNullExpressionValue(retrofit, "Builder().baseUrl(baseUr\u2026d())\n            .build()");
        MessageApi api = retrofit.create(MessageApi.class);
        RodoAppConnector.RodoClient client = BoardManager.rodoClient;
        if (client == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rodoClient");
            throw null;
        } else {
            String pathSuffix = client.getPathSuffix();
            Single source;
            if (pathSuffix != null) {
                String packageName = BoardManager.parentAppPackageName;
                if (packageName == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("parentAppPackageName");
                    throw null;
                }

                // This Single is returned with no scheduler operators, but BoardManager's chain
                // still delivers its result on the main thread.
                source = api.getMessageWithPathChunk(pathSuffix, "2.0.2", packageName);
                if (source != null) {
                    return source;
                }
            }

            String packageName = BoardManager.parentAppPackageName;
            if (packageName == null) {
                Intrinsics.throwUninitializedPropertyAccessException("parentAppPackageName");
                throw null;
            } else {
                Single src = api.getMessage("2.0.2", packageName);
                Scheduler scheduleTmp = Schedulers.io();
                Objects.requireNonNull(src);
                Objects.requireNonNull(scheduleTmp, "scheduler is null");

                // Equivalent to src.subscribeOn(io()).observeOn(mainThread()): the request runs on
                // an I/O thread and its result is handed to the main thread.
                SingleSubscribeOn souce = new SingleSubscribeOn(src, scheduleTmp);
                Scheduler schedule = AndroidSchedulers.mainThread();
                Objects.requireNonNull(schedule, "scheduler is null");
                return new SingleObserveOn(souce, schedule);
            }
        }
    }

    public FetchBoardFunction() {
        super(1);
    }

    static {
        instance = new FetchBoardFunction();
    }
}
