/*
 * Feeds a ViewPager with pages built from PageAdapter items: a paper page whose images load
 * through a PaperPageImageLoader together with that page's links, a recommendations list, an ad
 * between pages with previous and next buttons, or an HTML insert in a WebView. The paused flag
 * starts true, so no page is built until selectPage clears it. Because getItemPosition always
 * answers POSITION_NONE, each notifyDataSetChanged rebuilds all pages. currentPage is shared
 * state: paper pages set it when added and inserts read it for their scale. updateVisiblePages
 * marks which paper page is current for image and video handling.
 */
package app.papers;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import app.offers.OfferRepository;
import database.Link;
import analytics.Analytics;
import app.ui.AppUtils;
import paper.overlay.PaperPageImageLoader;
import app.image.ImageCacheManager;
import androidx.viewpager.widget.PagerAdapter;
import ui.Category;
import app.content.ContentItem;
import app.content.MediaItem;
import app.content.Issue;
import app.content.PageAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import pl.obsalix.obretor.R;
import pl.obsalix.obretor.views.PagesImageView;
import pl.obsalix.obretor.views.ad.CustomAdView;
import pl.obsalix.obretor.views.paper.ContainerVideoView;
import pl.obsalix.obretor.views.paper.PaperPageView;

/** Adapter of ViewPager
 *
 */
public final class PaperPagerAdapter extends PagerAdapter
{
    public final PageAdapter pageList;
    public final RecommendedPapersAdapter recommendedAdapter;
    public final GestureDetector.OnDoubleTapListener doubleTapListener;
    /**
     * True at construction; while it is set, instantiateItem builds nothing and returns null.
     */
    public boolean paused = true;
    public final LayoutInflater inflater;
    public final ViewPager pager;
    /**
     * Cleared by startUpdate once the pager has children; until then every startUpdate also runs
     * updateVisiblePages.
     */
    public boolean initialLoad = true;
    /**
     * Links for the whole issue; instantiateItem picks those of one page by their one-based
     * pageNumber.
     */
    public List<Link> items;
    /**
     * Set when a paper page is added; an insert reads its scale or leaves its ScaleCallback in its
     * slot.
     */
    public PageAdapter.Item currentPage;
    public Activity activity;

    /** konstruktor
     *
     */
    public PaperPagerAdapter(final Activity activity,
                             final GestureDetector.OnDoubleTapListener doubleTapListener,
                             final ViewPager pager,
                             final RecommendedPapersAdapter recommendedAdapter,
                             final PageAdapter pageList,
                             final List<Link> itemsLinks) {
        this.pager = pager;
        this.items = itemsLinks;
        this.pageList = pageList;
        this.recommendedAdapter = recommendedAdapter;
        inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.doubleTapListener = doubleTapListener;
        this.activity = activity;
    }

    @Override
    public final void startUpdate(final ViewGroup container) {
        if (initialLoad) {
            // The flag clears on the call that first sees children, and updateVisiblePages still
            // runs on that call.
            if (pager.getChildCount() > 0) {
                initialLoad = false;
            }
            updateVisiblePages();
        }
    }

    @Override
    public final int getCount() {
        // Counts PageAdapter items, not issue pages: one item may show several pages, an ad, an
        // insert or the recommendations.
        return pageList.items.size();
    }

    @Override
    public final Object instantiateItem(final ViewGroup container,
                                  final int position) {
        // nie twórz kolejnych stron, jeśli adapter jest wstrzymany
        if (paused)
            return null;
        final PageAdapter.Item item = pageList.items.get(position);
        ViewGroup pageView = null;

        // linki należące do pierwszej strony wyświetlanej na tej pozycji
        List<Link> pageLinks = new ArrayList<>();
        // getPageNumbers is zero-based and Link.pageNumber is one-based. For an item showing pages
        // {4, 5}, links with pageNumber 5 are kept; a null pageNumber or an item with no pages
        // keeps none.
        for (Link itemLink : this.items) {
            if (itemLink.pageNumber != null
                    && pageList.getPageNumbers(position).length > 0
                    && itemLink.pageNumber == (pageList.getPageNumbers(position)[0] + 1)) {
                pageLinks.add(itemLink);
            }
        }

        if (item.type == PageAdapter.Item.ItemType.PAPER_PAGE) {
            PaperPageView layout = (PaperPageView)inflater.inflate(R.layout.paper_page_view, container, false);
            pageView = layout;
            FrameLayout p = pageView.findViewById(R.id.clickAddProgressBarView);
            ImageView ip = pageView.findViewById(R.id.longClickIconView);
            ProgressBar pp = pageView.findViewById(R.id.longClickProgressBar);

            // updateVisiblePages compares this tag with the pager's current item.
            pageView.setTag(position);
            layout.setDoubleTabListener(doubleTapListener);
            layout.setOnTapListener(new PageTapListener(this));

            final Issue issue = pageList.issue;
            final int[] pageNumbers = pageList.getPageNumbers(position);
            // Sends one pair of analytics events per page shown, labelled with the one-based
            // number. For pages {4, 5} the labels are "5" and "6", each under the name and id
            // joined by an underscore.
            for (final int pageNumber : pageNumbers) {
                final String s = issue.progressTracker.getName();
                final int id = issue.getId();
                final int selectedPageNumber = pageNumber + 1;
                Analytics.sendEvent(s + "_" + id, "przegladanie_stron_gazetki", String.valueOf(selectedPageNumber));
                Analytics.sendJoinedEvent(s + "_" + id, "Przeglądanie stron gazetki", String.valueOf(selectedPageNumber));
            }

            // zwolnij poprzedni loader tego widoku
            if (layout.pageLoader != null) {
                layout.pageLoader.destroyed = true;
                layout.pageLoader.releasePageImages();
                layout.pageLoader = null;
            }
            final PaperPageImageLoader pageLoader = new PaperPageImageLoader(layout, item, pageLinks);
            layout.pageLoader = pageLoader;
            // Index i of pageElements, pageImages and the display request refers to the same page,
            // so the arrays take the length of pageNumbers.
            pageLoader.pageImages = new PaperPageImageLoader.PageImageTarget[pageNumbers.length];
            pageLoader.pageElements = new ContentItem[pageNumbers.length];
            for (int i = 0; i < pageLoader.pageElements.length; i++)
                pageLoader.pageElements[i] = issue.pages.get(pageNumbers[i]);
            for (int i = 0; i < pageLoader.pageElements.length; i++) {
                final ContentItem element = pageLoader.pageElements[i];
                final PaperPageImageLoader.PageImageTarget target = new PaperPageImageLoader.PageImageTarget(pageLoader.pageView.imageView);
                pageLoader.pageImages[i] = target;
                // The element's summary is the address handed to the image cache; every target
                // wraps the page's single imageView.
                ImageCacheManager.getInstance(pageLoader.context).displayImage(element.getSummary(), target, PaperPageImageLoader.IMAGE_OPTIONS, pageLoader);
            }
        } else if (item.type == PageAdapter.Item.ItemType.RECOMMENDATED_PAGE) {
            RelativeLayout layout = (RelativeLayout) inflater.inflate(R.layout.recomended_papers, container, false);
            ListView recommendedListView = layout.findViewById(R.id.recommendedListView);
            TextView emptyView = layout.findViewById(R.id.emptyView);
            // The one shared recommendedAdapter is attached to each new list view, so a rebuilt
            // recommendations page takes over the same data.
            recommendedAdapter.attachListView(recommendedListView);
            recommendedListView.setAdapter(recommendedAdapter);
            recommendedAdapter.setEmptyView(emptyView, false);
            pageView = layout;
        } else if(item.type == PageAdapter.Item.ItemType.ADS) {
            RelativeLayout layout = (RelativeLayout) inflater.inflate(R.layout.ad_between_pages, container, false);
            CustomAdView ad = layout.findViewById(R.id.AdViewInsert);
            final Issue issue = pageList.issue;
            Category keyCategory = OfferRepository.getInstance(container.getContext()).getCategoryById(issue.progressTracker.getCategoryId());
            Category siteCategory = OfferRepository.getInstance(container.getContext()).getCategoryById(issue.getCddCategoryId());
            // Each category value falls back to an empty string when its category id is not found.
            // The network value is the lowercased name passed through AppUtils.toAscii, with
            // spaces turned into hyphens and the prefix "siec_".
            ad.scheduleLoad(0, keyCategory != null ? "ks_" + keyCategory.getName() : "", "siec_" + AppUtils.toAscii(issue.progressTracker.getName().toLowerCase(Locale.getDefault())).replaceAll(" ", "-"), siteCategory != null ? "kg_" + siteCategory.getName() : "", String.valueOf(issue.getId()));

            TextView prev = layout.findViewById(R.id.left);
            TextView next = layout.findViewById(R.id.right);
            // Button labels use the neighbouring items' titles. getPageTitle gives an empty title
            // outside 0..getCount()-1, so an ad at either end gets a bare label.
            prev.setText("❮ " + activity.getResources().getString(R.string.search_page) + " " + pageList.getPageTitle(position-1));
            prev.setOnClickListener(v -> {
                // Moves one step from the pager's current item, not from this ad's position.
                pager.setCurrentItem(pager.getCurrentItem()-1);
            });
            next.setText(activity.getResources().getString(R.string.search_page) + " " + pageList.getPageTitle(position+1)  + " ❯");
            next.setOnClickListener(v -> {
                pager.setCurrentItem(pager.getCurrentItem()+1);
            });
            pageView = layout;
        } else if (item.type == PageAdapter.Item.ItemType.INSERT) {
            final MediaItem head = (MediaItem) item.payload;
            ConstraintLayout layout = (ConstraintLayout) inflater.inflate(R.layout.paper_insert_view, container, false);
            WebView w = layout.findViewById(R.id.webView);

            // JavaScript and DOM storage are switched on for the insert's content; the transparent
            // background lets the layout behind show through.
            w.getSettings().setJavaScriptEnabled(true);
            w.getSettings().setDomStorageEnabled(true);
            w.setBackgroundColor(Color.TRANSPARENT);
            pageView = layout;

            w.setWebViewClient(new InsertWebViewClient(this, head, item));

            ScaleCallback scaleCallback = new ScaleCallback(w, head, 7);
            // Uses currentPage set by a paper page instantiated earlier; before any, the insert's
            // own page. A known scale is applied at once; otherwise the callback waits in slot.
            if (this.currentPage == null) {
                this.currentPage = pageList.getItem(pageList.indexOfPage(item.pages[0]));
            }
            // A scale of 0 means the page has none yet. The slot holds one callback, so a later
            // insert replaces an earlier waiting one.
            if (this.currentPage.scale != 0) {
                scaleCallback.onScale(this.currentPage.scale);
            } else {
                this.currentPage.slot = scaleCallback;
            }
        }

        container.addView(pageView);
        // Only paper pages update currentPage. With neighbours built ahead, it is the last paper
        // page built, which need not be the one on screen.
        if(pageView instanceof PaperPageView) {
            currentPage = pageList.getItem(position);
        }
        return pageView;
    }

    /**
     * Shows the item's text over the issue's page count, e.g. "5" with 20 pages gives "5/20". An
     * empty item text stays empty, and an out-of-range position yields an empty title.
     */
    public final CharSequence getPageTitle(final int position) {
        String title;
        if (position < pageList.items.size() && position >= 0) {
            title = pageList.items.get(position).toString();
            if (!title.isEmpty()) {
                title = title + "/" + pageList.issue.getPageCount();
            }
        } else {
            title = "";
        }
        return title;
    }

    @Override
    public final void destroyItem(final ViewGroup container,
                            final int position,
                            final Object any) {
        // Removes the view that instantiateItem returned for this position.
        container.removeView((View) any);
    }

    @Override
    public final boolean isViewFromObject(final View view,
                                    final Object any) {
        return view == any;
    }

    @Override
    public final int getItemPosition(final Object object) {
        // Reported for every page, so each notifyDataSetChanged destroys and rebuilds all pages;
        // selectPage relies on this.
        return POSITION_NONE;
    }

    /** przełącza pager na podaną stronę i odświeża adapter
     *
     * @param position pozycja strony
     */
    public final void selectPage(final int position)
    {
        // When pages are live, the adapter is first paused and refreshed, so pages are torn down
        // and any requested during the jump come back null. Then it is unpaused and refreshed
        // again to build pages around the new position.
        if (!paused) {
            paused = true;
            notifyDataSetChanged();
        }
        pager.setCurrentItem(position);
        paused = false;
        notifyDataSetChanged();
    }

    /** ustaw widoczność plansz
     *
     */
    public final void updateVisiblePages()
    {
        // Only PaperPageView children are touched; ads, inserts and recommendations are skipped.
        for (int i = 0; i < pager.getChildCount(); i++) {
            final View childView = pager.getChildAt(i);
            if (childView instanceof PaperPageView) {
                final PaperPageView pageView = (PaperPageView)childView;
                final boolean isCurrentPage = (int)childView.getTag() == pager.getCurrentItem();
                final PagesImageView imageView = pageView.imageView;
                imageView.pageVisible = isCurrentPage;
                // A page that is not current drops its pending request and any drag or scale in
                // progress; the current one is refreshed.
                if (!isCurrentPage) {
                    imageView.pendingRequest = null;
                    imageView.dragging = false;
                    imageView.scaling = false;
                } else {
                    imageView.refresh();
                }
                final ContainerVideoView videoView = pageView.videoView;
                // The video view counts as prepared only on the current page.
                videoView.prepared = isCurrentPage;
                // A page preloaded beside the current one got its image while not current: its
                // players are set up now (setupVideoPlayers does nothing before the image or twice).
                if (isCurrentPage)
                    new Handler(Looper.getMainLooper()).postDelayed(videoView::setupVideoPlayers, 300L);
                // Playback waiting to start begins after the same 300 ms delay, and only on the
                // current page.
                if(isCurrentPage && videoView.pendingStart)
                    new Handler(Looper.getMainLooper()).postDelayed(videoView::startPlayback, 300);
            }
        }
    }
}
