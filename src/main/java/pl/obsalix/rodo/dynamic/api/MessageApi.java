package pl.obsalix.rodo.dynamic.api;

import io.reactivex.Single;
import pl.obsalix.rodo.dynamic.DynamicMessageData;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The consent board API (base address in FetchBoardFunction): the current dynamic message for an
 * app, asked with the SDK version and the app's package name; a client with a path suffix
 * ("mobiem") asks under that suffix.
 */
public interface MessageApi {

    @GET("message")
    Single<DynamicMessageData> getMessage(@Query("sdkVersion") String sdkVersion, @Query("package") String packageName);

    @GET("{pathChunk}/message")
    Single<DynamicMessageData> getMessageWithPathChunk(@Path("pathChunk") String pathChunk, @Query("sdkVersion") String sdkVersion,
                                                       @Query("package") String packageName);
}
