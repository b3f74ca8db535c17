/*
 * Draws a zoomable page bitmap with two overlays, module rectangles and shopping markers, and
 * routes single taps among them. onDraw paints both overlays in page coordinates through
 * drawMatrix. It also refreshes each module's areaRect in view coordinates, which the tap handler
 * tests, so hits follow the last drawn frame. A tap on a marker's heart sets or clears its item's
 * bought flag. A tap on a module fades it in, a second tap posts a ModuleClickEvent, and
 * hideRunnable fades it out four seconds later. A one-time blink fades all modules in and out.
 */
package pl.obsalix.obretor.views;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import analytics.Analytics;

import butterknife.BindColor;
import butterknife.ButterKnife;

import app.content.ContentItem;
import app.content.Hotspot;

import events.ModuleClickEvent;
import events.StoreUpdatedEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import paper.overlay.ModuleLinkDrawable;
import paper.overlay.ShoppingMarker;

import pl.obsalix.obretor.R;

import database.Link;

import app.ui.AppUtils;

public class PagesImageView extends ZoomImageView {

    public Bitmap bitmap;
    /**
     * Input to createModules, so it must be set before that call.
     */
    public ContentItem[] sections;
    /**
     * Input to createLinks, which makes one marker per entry in list order, so it must be set
     * before that call.
     */
    public List<Link> links;
    /**
     * Shared empty defaults let onDraw and the tap handler loop over modules and moduleLinks
     * before any are assigned.
     */
    public static final ModuleLinkDrawable[] emptyModules = new ModuleLinkDrawable[]{};
    public ModuleLinkDrawable[] modules = emptyModules;

    public static final ShoppingMarker[] emptyLinks = new ShoppingMarker[]{};
    public ShoppingMarker[] moduleLinks = emptyLinks;
    /**
     * While true, a module tap posts a ModuleClickEvent for it, any other tap clears the flag, and
     * startBlikIfReady plays nothing.
     */
    public boolean modulesHidden;

    public AnimatorSet blikAnimation;
    /**
     * Set true when the blink starts, is skipped or is cut short by a tap; nothing here resets it,
     * so startBlikIfReady starts the blink at most once.
     */
    public boolean blikRunning;
    public boolean blikEnabled;
    public boolean viewVisible;

    public boolean animationsEnabled = true;


    @BindColor(R.color.moduleBoarder)
    public int boarderColor;
    @BindColor(R.color.moduleRectBackground)
    public int moduleRectBackground;

    public ModuleLinkDrawable selectedModule = null;


    /**
     * ButterKnife.bind fills boarderColor and moduleRectBackground, which createModules passes to
     * every module it builds.
     */
    public PagesImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        modulesHidden = false;
        blikRunning = false;
        blikEnabled = false;
        viewVisible = false;

        ButterKnife.bind(this);
    }

    @Override
    public final void setScale(int scale) {

        // Scale is relative to 126 dp: a scale of dpToPx(126) gives moduleScale 1, so strokes are
        // 1 dp and icons 9 dp high; half that scale halves both.
        float moduleScale = ((float)scale) / AppUtils.dpToPx(126f);

       int strokeWidth = AppUtils.dpToPx(1f * moduleScale);

        for(ModuleLinkDrawable module : modules)
        {
            module.strokePaint.setStrokeWidth(strokeWidth);
            // Example at moduleScale 1: an icon with intrinsic size 20x40 gets height 9 dp and
            // width 9 / 40 * 20 = 4.5 dp before dpToPx.
            float iconHeight = 9f * moduleScale;
            module.iconHeight = AppUtils.dpToPx(iconHeight);
            // icon width keeps the icon's aspect ratio
            module.iconWidth = AppUtils.dpToPx(iconHeight / module.icon.getIntrinsicHeight() * module.icon.getIntrinsicWidth());
        }
    }

    /**
     * Returned unstarted; each frame applies the same alpha to all modules and invalidates, and
     * getShowAnimation is the 0-to-1 mirror of this.
     */
    private ValueAnimator getHideAnimation() {
        ValueAnimator hideAnimation = ValueAnimator.ofFloat(1f, 0f);
        hideAnimation.addUpdateListener(animation -> setVisibilityAllModules((float) animation.getAnimatedValue()));

        return hideAnimation;
    }


    private ValueAnimator getShowAnimation() {
        ValueAnimator showAnimation = ValueAnimator.ofFloat(0f, 1f);
        showAnimation.addUpdateListener(animation -> setVisibilityAllModules((float) animation.getAnimatedValue()));
        return showAnimation;
    }

    private void setVisibilityAllModules(float alpha) {
        for(ModuleLinkDrawable module : modules)
        {
            module.setAlphaFraction(alpha);
        }
        invalidate();
    }

    /*start the blink animation once, when it is enabled and the view is visible*/
    public final void startBlikIfReady()
    {
        if(blikEnabled && viewVisible && !blikRunning)
        {
            // With modules hidden nothing plays, yet blikRunning is still set below, so the blink
            // is dropped rather than deferred.
            if(!modulesHidden) {
                if (blikAnimation != null && blikAnimation.isStarted())
                    blikAnimation.end();

                blikRunning = true;

                blikAnimation = getBlikAnimation();
                blikAnimation.start();
            }
            blikRunning = true;
        }
    }

    /**
     * Plays the show fade, then the hide fade after a 500 ms start delay, so modules appear, stay
     * for half a second, then vanish.
     */
    public AnimatorSet getBlikAnimation() {
        AnimatorSet blikAnimation = new AnimatorSet();

        ValueAnimator showAnimation = getShowAnimation();
        ValueAnimator hideAnimation = getHideAnimation();
        hideAnimation.setStartDelay(500);

        blikAnimation.playSequentially(showAnimation, hideAnimation);
        return blikAnimation;
    }

    @Override
    public void setOnDoubleTapListener(final GestureDetector.OnDoubleTapListener tapListener)
    {
        // Overlay taps are handled here first; double taps, and single taps that are not consumed,
        // go to tapListener, which may be null.
        super.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Picks the first module whose areaRect, set by the last onDraw, contains the tap.
                ModuleLinkDrawable tappedModule = null;
                for(ModuleLinkDrawable module :  modules)
                {
                    if(module.areaRect.contains(e.getX(), e.getY()))
                    {
                        tappedModule = module;
                        break;
                    }
                }

                // hit test result 4 means the marker was not hit, 2 and 3 are its heart icon hits
                ShoppingMarker tappedLink = null;
                int res = 4;
                // res keeps the last result, so it is 4 when no marker is hit; a hit returning
                // neither 2 nor 3 falls through to the module handling below.
                for(ShoppingMarker moduleLink :  moduleLinks)
                {
                    res = moduleLink.hitTest(e.getX(), e.getY());

                    if(res != 4)
                    {
                        tappedLink = moduleLink;
                        break;
                    }
                }

                if(tappedLink != null)
                {
                    Link shoppingItem = tappedLink.shoppingItem;

                    // Result 2 clears bought, result 3 sets it; either change is posted as a
                    // StoreUpdatedEvent and the tap is consumed.
                    if(res == 2)
                    {
                        shoppingItem.bought = false;
                        EventBus.getDefault().post(new StoreUpdatedEvent(shoppingItem, getContext()));
                        return true;
                    }
                    if(res == 3)
                    {
                        shoppingItem.bought = true;
                        EventBus.getDefault().post(new StoreUpdatedEvent(shoppingItem, getContext()));
                        return true;
                    }
                }

                // Modules hidden: a module tap posts its click event, and any other tap clears
                // modulesHidden and runs the all-module fade-out; the tap is consumed either way.
                if(modulesHidden)
                {
                    if(tappedModule != null)
                    {
                        EventBus.getDefault().post(new ModuleClickEvent(tappedModule.item, getContext()));
                        Analytics.sendJoinedEvent("wlacz moduly");
                    }
                    else
                    {
                        modulesHidden = false;

                        getHideAnimation().start();
                    }
                    return true;
                }

                // Tap on the empty page: the blink is ended for good. Without a selection the tap
                // is forwarded; otherwise the pending hide is cancelled and the selection fades
                // out now.
                if(tappedModule == null)
                {
                    if (blikAnimation != null && blikAnimation.isStarted())
                        blikAnimation.end();

                    blikRunning = true;

                    if(selectedModule == null)
                        return tapListener != null && tapListener.onSingleTapConfirmed(e);

                    removeCallbacks(hideRunnable);
                    createModuleAnimation(selectedModule).start();
                    selectedModule = null;
                }
                else if(tappedModule == selectedModule)
                {
                    // tappedModule is non-null here, so a second tap on the selection posts its
                    // ModuleClickEvent; the selection and its hide timer stay.
                    EventBus.getDefault().post(new ModuleClickEvent(tappedModule.item, getContext()));
                    Analytics.sendJoinedEvent("wylacz moduly");
                }
                else
                {
                    // New selection: the old one fades out and the new one fades in;
                    // removeCallbacks before postDelayed keeps one pending hide, due 4000 ms after
                    // this tap.
                    if (blikAnimation != null && blikAnimation.isStarted())
                        blikAnimation.end();

                    blikRunning = true;

                    if(selectedModule != null)
                        createModuleAnimation(selectedModule).start();

                    selectedModule = tappedModule;
                    removeCallbacks(hideRunnable);

                    // Pins the module for the lambda, since selectedModule may change or be
                    // cleared while the fade runs.
                    final ModuleLinkDrawable shownModule = selectedModule;
                    ValueAnimator showAnimation = ValueAnimator.ofFloat(0f, 1f);
                    showAnimation.addUpdateListener(a -> {
                        shownModule.setAlphaFraction((float) a.getAnimatedValue());
                        invalidate();
                    });
                    showAnimation.start();

                    postDelayed(hideRunnable, 4000);
                }

                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                return tapListener != null && tapListener.onDoubleTap(e);
            }

            @Override
            public boolean onDoubleTapEvent(MotionEvent e) {
                return tapListener != null && tapListener.onDoubleTapEvent(e);
            }
        });
    }

    public void setOnTapListener(final TapListener tapListener) {
        super.setLongClickActionListener(tapListener);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if(getDrawable() == null)
            return;

        canvas.save();

        // After concat, overlays draw in page pixel coordinates; save and restore keep the matrix
        // from affecting later drawing. Markers go first, so modules paint over them.
        canvas.concat(drawMatrix);

        for (ShoppingMarker moduleLink : moduleLinks) {
            moduleLink.draw(canvas, drawMatrix);
        }

        for(ModuleLinkDrawable module: modules)
        {
            // Bounds are truncated to int; areaRect is recomputed every frame as the bounds mapped
            // into view coordinates.
            module.setBounds((int)module.item.bounds.left, (int)module.item.bounds.top, (int)module.item.bounds.right, (int)module.item.bounds.bottom);
            drawMatrix.mapRect(module.areaRect, module.item.bounds);

            module.draw(canvas);
        }
        canvas.restore();
    }


    public final ModuleLinkDrawable[] createModules()
    {
        // Counts, then fills, using the same filter (video URL null or empty), so the array ends
        // up exactly full. Example: sections of 3 and 2 hotspots, one with a video URL, give 4
        // modules.
        int nOfModules = 0;

        for(ContentItem section : sections)
        {
            for(Hotspot module : section.getModules())
            {
                if(module.getVideoUrl() == null || module.getVideoUrl().isEmpty())
                {
                    nOfModules++;
                }
            }
        }

        ModuleLinkDrawable[] modulesTab = new ModuleLinkDrawable[nOfModules];


        int i=0;
        for(ContentItem section : sections)
        {
            for(Hotspot module : section.getModules())
            {
                if(module.getVideoUrl() == null || module.getVideoUrl().isEmpty())
                {
                    modulesTab[i++] = new ModuleLinkDrawable(getContext(), module, boarderColor, moduleRectBackground);
                }
            }
        }

        return modulesTab;
    }

    public final ShoppingMarker[] createLinks()
    {
        // An empty list gives an empty array.
        ShoppingMarker[] shoppingMarkers = new ShoppingMarker[links.size()];

        int i=0;

        for(Link link : links)
        {
            ShoppingMarker shoppingMarker = new ShoppingMarker(getContext(), link);
            shoppingMarkers[i++] = shoppingMarker;
        }

        return shoppingMarkers;
    }

    public int firstPageWidth;

    /**
     * One page: hotspot bounds in the page bitmap's pixels, then the bitmap is shown.
     */
    public final void showSinglePage(Bitmap pageBitmap, ContentItem[] elements)
    {
        for (Hotspot module : elements[0].getModules()) {
            module.page = elements[0];
            module.updateBounds(pageBitmap.getWidth(), pageBitmap.getHeight(), 0, 0);
        }
        setImageBitmap(pageBitmap);
    }

    /**
     * A spread: the second page's hotspots sit right of the first page.
     */
    public final void setupTwoPages(int widthA, int heightA, int widthB, int heightB, ContentItem[] elements)
    {
        // Sets no bitmap. Example: pages 800x1200 and 820x1200 give offset 0 to the first page's
        // hotspots and 800 to the second's.
        for (Hotspot module : elements[0].getModules()) {
            module.page = elements[0];
            module.updateBounds(widthA, heightA, 0, 0);
        }
        for (Hotspot module : elements[1].getModules()) {
            module.page = elements[1];
            module.updateBounds(widthB, heightB, widthA, 0);
        }
    }

    public final void setFirstPageWidth(int width)
    {
        firstPageWidth = width;
    }

    public boolean loadHighQualityImages = false;
    public void setLoadHighQualityImages(boolean loadHighQualityImages)
    {
        // Only markers already in moduleLinks change: true marks them highlighted at twice the
        // base size, e.g. 24 px becomes 48 px; false restores the base size.
        this.loadHighQualityImages = loadHighQualityImages;

        for(ShoppingMarker shoppingMarker : moduleLinks)
        {
            shoppingMarker.highlighted = loadHighQualityImages;
            shoppingMarker.iconSize = loadHighQualityImages ?
                    2 * shoppingMarker.context.getResources().getDimensionPixelSize(R.dimen.base_module_link_size) :
                    shoppingMarker.context.getResources().getDimensionPixelSize(R.dimen.base_module_link_size);
        }
    }


    /**
     * Unstarted 1-to-0 fade of one module; other modules keep their alpha.
     */
    public final ValueAnimator createModuleAnimation(final ModuleLinkDrawable module)
    {
        ValueAnimator animator = ValueAnimator.ofFloat(1f, 0f);

        animator.addUpdateListener(a -> {
            module.setAlphaFraction((float) a.getAnimatedValue());
            invalidate();
        });

        return animator;
    }

    /**
     * Every path here that clears selectedModule first removes this callback, so when it runs it
     * fades the module that was selected when it was posted.
     */
    public final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            createModuleAnimation(selectedModule).start();
            selectedModule = null;
        }
    };

    /**
     * Told of a long press on the page (LongClickActionListener).
     */
    public interface TapListener extends LongClickActionListener
    {

    }
}
