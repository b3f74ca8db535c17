/*
 * Receives the results of one or two page-image loads, each written into a PageImageTarget that
 * keeps the bitmap instead of displaying it. Once every target holds a bitmap, it builds either a
 * single page, with a video layer when any module has a video URL, or pages placed side by side.
 * It then shows the matching child views, hands the page's height-to-width scale to the adapter
 * item and cancels the targets' display tasks. A failure shows an error text unless a high-quality
 * load was running, and a cancellation sets destroyed, after which the failure and completion
 * callbacks do nothing.
 */
package paper.overlay;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import app.content.ContentItem;
import app.content.Hotspot;
import app.content.PageAdapter;
import app.deferred.DeferredPagesSetup;
import app.image.ImageCacheManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import database.Link;

import java.util.List;

import pl.obsalix.obretor.R;
import pl.obsalix.obretor.views.PagesImageView;
import pl.obsalix.obretor.views.ZoomImageView;
import pl.obsalix.obretor.views.paper.ContainerVideoView;
import pl.obsalix.obretor.views.paper.PaperPageView;

public final class PaperPageImageLoader implements ImageLoadingListener {
    public final PageAdapter.Item callback;
    public final PaperPageView pageView;
    public final Context context;

    /**
     * Filled in by the caller; onLoadingComplete waits until each entry is non-null and holds a
     * bitmap.
     */
    public PageImageTarget[] pageImages;
    /**
     * Sections of the shown pages; their modules decide whether the video layer is built.
     */
    public ContentItem[] pageElements;
    public List<Link> shoppingItems;

    /**
     * Set by onLoadingCancelled; once true, the failure and completion callbacks return without
     * touching the view.
     */
    public boolean destroyed = false;
    /**
     * When true, a failure leaves the page already on screen in place, and completion re-enables
     * high-quality loading at its end.
     */
    public boolean highQuality = false;

    /**
     * Boxed indices of the two pages read in the two-page layout; they unbox to 0 and 1 when used
     * as array indices.
     */
    public static final Integer FIRST_PAGE_INDEX = 0;
    public static final Integer SECOND_PAGE_INDEX = 1;

    public static final DisplayImageOptions IMAGE_OPTIONS;

    static {
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        // Images are cached on disk, and NONE_SAFE keeps their size apart from the library's own
        // downscaling of bitmaps too large to draw.
        builder.cacheOnDisk(true);
        builder.imageScaleType(ImageScaleType.NONE_SAFE);
        IMAGE_OPTIONS = builder.build();
    }

    public PaperPageImageLoader(
            PaperPageView view,
            PageAdapter.Item callback,
            List<Link> shoppingItems
    ) {
        this.context = view.getContext();
        this.pageView = view;
        this.callback = callback;
        this.shoppingItems = shoppingItems;
    }

    public final void releasePageImages() {
        // Also switches off high-quality loading; onLoadingComplete turns it back on afterwards
        // when highQuality is set.
        pageView.imageView.setLoadHighQualityImages(false);
        if (pageImages != null) {
            for (PageImageTarget target : pageImages) {
                if (target != null) {
                    // Cancelling by target works per target because each PageImageTarget reports
                    // its own id.
                    ImageCacheManager.getInstance(context).cancelDisplayTask(target);
                }
            }
        }
    }

    @Override
    public final void onLoadingFailed(String imageUri, View view, FailReason e) {
        if (!destroyed) {
            if (!highQuality) {
                int errorRes;
                // IO and denied-network failures get their own message; any other failure type
                // gets the generic one.
                if (e.getType() == FailReason.FailType.IO_ERROR || e.getType() == FailReason.FailType.NETWORK_DENIED) {
                    errorRes = R.string.errorPaperPageImageIO;
                } else {
                    errorRes = R.string.errorPaperPageImage;
                }

                pageView.imageView.setVisibility(View.INVISIBLE);
                pageView.drawableImageView.setVisibility(View.INVISIBLE);
                pageView.progress.setVisibility(View.GONE);
                pageView.error.setText(errorRes);
                pageView.error.setVisibility(View.VISIBLE);
            }
            releasePageImages();
        }
    }

    @Override
    public final void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        if (!destroyed) {
            // Each finished image calls this method, and it returns until every target holds a
            // bitmap, so only the last arrival lays out the page: with two targets, the first
            // completion returns here and the second passes.
            for (PageImageTarget target : pageImages) {
                if (target == null || target.bitmap == null) {
                    return;
                }
            }

            boolean hasVideo = false;
            // Any module with a non-empty video URL in any section turns on the video layer.
            for (ContentItem pageElement : pageElements) {
                for (Hotspot module : pageElement.getModules()) {
                    if (module.getVideoUrl() != null && !module.getVideoUrl().isEmpty()) {
                        hasVideo = true;
                        break;
                    }
                }
            }

            float scale = 0;
            // One target means a single page; otherwise the targets are laid out in a row.
            if (pageImages.length == 1) {
                Bitmap source = pageImages[0].bitmap;
                // For one page the scale is simply height over width, for example 1200 / 800 =
                // 1.5.
                scale = (float) source.getHeight() / source.getWidth();

                PagesImageView imageView = pageView.imageView;
                Bitmap pageBitmap = pageImages[0].bitmap;
                imageView.sections = pageElements;
                imageView.links = shoppingItems;
                imageView.modules = imageView.createModules();
                imageView.moduleLinks = imageView.createLinks();
                imageView.bitmap = pageBitmap;
                if (!hasVideo) {
                    imageView.showSinglePage(pageBitmap, imageView.sections);
                } else {
                    // Pages with videos get a transparent copy; the original goes to the drawable view below
                    Bitmap blank = pageBitmap.copy(Bitmap.Config.ARGB_8888, true);
                    blank.setHasAlpha(true);
                    // eraseColor with TRANSPARENT clears every pixel, while the copy keeps the
                    // page's dimensions, matching the bitmap given to drawableImageView.
                    blank.eraseColor(Color.TRANSPARENT);
                    imageView.showSinglePage(blank, imageView.sections);
                }

                imageView.blikEnabled = true;
                imageView.startBlikIfReady();
                pageView.zoomed = hasVideo;
                if (hasVideo) {
                    pageView.drawableImageView.setPageBitmap(pageImages[0].bitmap);

                    ContainerVideoView videoView = pageView.videoView;
                    Bitmap videoPageBitmap = pageImages[0].bitmap;
                    ContentItem[] elements = pageElements;
                    // Counting first sizes the array exactly; the second pass fills it in the same
                    // section and module order, so index ends equal to videoCount. Sections with 1
                    // and 2 video modules give three drawables at indices 0 to 2.
                    int videoCount = 0;
                    for (ContentItem element : elements) {
                        Hotspot[] modules = element.getModules();
                        int elementVideos = 0;
                        for (Hotspot module : modules) {
                            if (module.getVideoUrl() != null && !module.getVideoUrl().isEmpty()) {
                                elementVideos++;
                            }
                        }
                        videoCount += elementVideos;
                    }
                    ModuleLinkDrawable[] links = new ModuleLinkDrawable[videoCount];
                    int index = 0;
                    for (ContentItem element : elements) {
                        for (Hotspot module : element.getModules()) {
                            if (module.getVideoUrl() != null && !module.getVideoUrl().isEmpty()) {
                                // Each drawable takes the video view's border colour as stroke and
                                // its module background as fill.
                                links[index] = new ModuleLinkDrawable(videoView.getContext(), module,
                                        videoView.boarderColor, videoView.moduleRectBackground);
                                index++;
                            }
                        }
                    }
                    videoView.videoEntries = links;
                    videoView.sourceImage = videoPageBitmap;
                    // When the video view is not prepared yet, only videoEntries and sourceImage
                    // are stored here.
                    if (videoView.prepared) {
                        // Sets the videos up after a 300 ms delay on the main thread, and only if
                        // the page is the current one.
                        new Handler(Looper.getMainLooper()).postDelayed(videoView::setupVideoPlayers, 300L);
                    }
                }

            } else {
                // Each page becomes a START-aligned layer, and scale keeps the smallest
                // height-to-width ratio, with 0 meaning none yet: pages of 800x1100 and 820x1120
                // give 1.375 then about 1.366, so scale ends at 1.366.
                Drawable[] layers = new Drawable[pageImages.length];
                for (int i = 0; i < pageImages.length; i++) {
                    Bitmap source = pageImages[i].bitmap;
                    BitmapDrawable bitmapDrawable = new BitmapDrawable(context.getResources(), source);
                    bitmapDrawable.setGravity(Gravity.START);
                    layers[i] = bitmapDrawable;

                    float aspectRatio = (float) source.getHeight() / source.getWidth();
                    // Use the smallest height/width ratio of the pages
                    if (scale == 0 || aspectRatio < scale)
                        scale = aspectRatio;
                }

                // Place each page to the right of the previous one
                LayerDrawable drawable = new LayerDrawable(layers);
                // dx sums the widths of the pages before layer i and becomes its left inset, while
                // the first layer stays at 0; widths 800 and 820 put the second page at 800.
                int dx = 0;
                for (int i = 0; i < layers.length; i++) {
                    Bitmap source = pageImages[i].bitmap;
                    if (i != 0)
                        drawable.setLayerInset(i, dx, 0, 0, 0);
                    dx += source.getWidth();
                }
                PagesImageView imageView = pageView.imageView;

                Integer firstIndex = FIRST_PAGE_INDEX;
                Integer secondIndex = SECOND_PAGE_INDEX;

                // Sizes for setupTwoPages come from the first two targets only.
                int widthA = pageImages[firstIndex].bitmap.getWidth();
                int heightA = pageImages[firstIndex].bitmap.getHeight();
                int widthB = pageImages[secondIndex].bitmap.getWidth();
                int heightB = pageImages[secondIndex].bitmap.getHeight();

                imageView.sections = pageElements;
                imageView.links = shoppingItems;
                imageView.modules = imageView.createModules();
                imageView.moduleLinks = imageView.createLinks();
                ContentItem[] elements = imageView.sections;
                // While a zoom animation runs, the sizes, sections and drawable are stored in a
                // DeferredPagesSetup instead of being applied now.
                if (imageView.state == ZoomImageView.State.ANIMATE_ZOOM) {
                    // Set up later while the zoom animation is running
                    imageView.pendingPagesSetup = new DeferredPagesSetup(imageView, widthA, heightA, widthB, heightB,
                            elements, drawable);
                } else {
                    imageView.setupTwoPages(widthA, heightA, widthB, heightB, elements);
                    imageView.setFirstPageWidth(widthA);
                    imageView.setImageDrawable(drawable);
                }
                imageView.blikEnabled = true;
                imageView.startBlikIfReady();
            }

            // With video, the video view and the drawable view holding the real page are shown
            // along with the image view; without video, both are hidden. The progress view and
            // error text are hidden either way.
            if (hasVideo) {
                pageView.imageView.setVisibility(View.VISIBLE);
                pageView.videoView.setVisibility(View.VISIBLE);
                pageView.drawableImageView.setVisibility(View.VISIBLE);
                pageView.progress.setVisibility(View.GONE);
                pageView.error.setVisibility(View.GONE);
            } else {
                pageView.imageView.setVisibility(View.VISIBLE);
                pageView.videoView.setVisibility(View.INVISIBLE);
                pageView.drawableImageView.setVisibility(View.INVISIBLE);
                pageView.progress.setVisibility(View.GONE);
                pageView.error.setVisibility(View.GONE);
            }

            // Every bitmap is held by now, so the display tasks are cancelled; this also turns
            // high-quality loading off until the check below.
            releasePageImages();

            // Store the scale and hand it to a waiting listener once
            callback.scale = scale;
            // The scale is always stored on the item, but a waiting Marker is called once and then
            // cleared, so a later load only updates item.scale until a new slot is set.
            PageAdapter.Item.Marker listener = callback.slot;
            if (listener != null) {
                listener.onScale(scale);
                callback.slot = null;
            }

            // Re-enables the high-quality loading that releasePageImages just turned off.
            if (highQuality)
                pageView.imageView.setLoadHighQualityImages(true);
        }
    }

    @Override
    public final void onLoadingCancelled(String imageUri, View view) {
        // Marks the loader dead so later results for its other targets are ignored.
        destroyed = true;
        releasePageImages();
    }

    /**
     * Load target that keeps the decoded bitmap in a field rather than putting it into the wrapped
     * ImageView; onLoadingComplete reads it from there.
     */
    public static final class PageImageTarget extends ImageViewAware {
        public Bitmap bitmap;

        public PageImageTarget(ImageView imageView) {
            super(imageView);
        }

        @Override
        public final int getId() {
            // The target's own hash is its id, so two targets wrapping the same ImageView count as
            // separate tasks and loading one does not cancel the other.
            return hashCode();
        }

        @Override
        public final void setImageBitmapInto(Bitmap bitmap, View view) {
            // Only stores the bitmap; the view is left unchanged.
            this.bitmap = bitmap;
        }

        /**
         * Drawables the loader would set, such as stub images, are ignored.
         */
        @Override
        public final void setImageDrawableInto(Drawable drawable, View view) {
        }
    }
}
