/*
 * Builds a lazily created Universal Image Loader with the same disk-cache default and 3 s / 5 s
 * download timeouts as DefaultImageCache. It differs in allowing only one loading thread and a
 * disk cache of 62914560 bytes, which is 60 × 1024 × 1024, or 60 MiB. getInstance builds it once,
 * using the first caller's Context.
 */
package app.image;

import android.content.Context;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

public final class ImageCacheManager extends ImageLoader {
    public static volatile ImageCacheManager instance;

    public ImageCacheManager(Context context) {
        DisplayImageOptions.Builder optionsBuilder = new DisplayImageOptions.Builder();
        optionsBuilder.cacheOnDisk(true);
        DisplayImageOptions defaultOptions = optionsBuilder.build();
        ImageLoaderConfiguration.Builder configBuilder = new ImageLoaderConfiguration.Builder(context);
        configBuilder.imageDownloader(new BaseImageDownloader(context, 3000, 5000));
        configBuilder.defaultDisplayImageOptions(defaultOptions);
        // The builder itself warns where these settings overlap an executor or disk cache.
        configBuilder.threadPoolSize(1);
        configBuilder.diskCacheSize(62914560);
        ImageLoaderConfiguration config = configBuilder.build();

        // A newly constructed instance is normally uninitialized, so init runs here, and the check
        // limits init to one call per instance.
        boolean initialized = isInited();
        if (!initialized) {
            init(config);
        }
    }

    /**
     * Uses the same double-checked locking as DefaultImageCache; the volatile field makes the
     * finished instance visible to other threads.
     */
    public static ImageCacheManager getInstance(Context context) {
        if (instance == null) {
            synchronized (ImageCacheManager.class) {
                if (instance == null) {
                    instance = new ImageCacheManager(context);
                }
            }
        }
        return instance;
    }
}
