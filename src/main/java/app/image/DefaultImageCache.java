/*
 * Builds a Universal Image Loader that caches images on disk by default and gives downloads 3 s to
 * connect and 5 s to read. getInstance creates it lazily, once per process, and the Context given
 * on the first call is the one kept in its configuration.
 */
package app.image;

import android.content.Context;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

public final class DefaultImageCache extends ImageLoader {
    public static volatile DefaultImageCache instance;

    public DefaultImageCache(Context context) {
        DisplayImageOptions.Builder optionsBuilder = new DisplayImageOptions.Builder();
        optionsBuilder.cacheOnDisk(true);
        DisplayImageOptions defaultOptions = optionsBuilder.build();
        ImageLoaderConfiguration.Builder configBuilder = new ImageLoaderConfiguration.Builder(context);
        configBuilder.defaultDisplayImageOptions(defaultOptions);
        configBuilder.imageDownloader(new BaseImageDownloader(context, 3000, 5000));
        init(configBuilder.build());
    }

    /**
     * With double-checked locking, the volatile field lets callers skip the lock once the instance
     * exists. The second check stops two threads that both saw null from building two loaders.
     * Context arguments after the first call are ignored.
     */
    public static DefaultImageCache getInstance(Context context) {
        if (instance == null) {
            synchronized (DefaultImageCache.class) {
                if (instance == null) {
                    instance = new DefaultImageCache(context);
                }
            }
        }
        return instance;
    }
}
