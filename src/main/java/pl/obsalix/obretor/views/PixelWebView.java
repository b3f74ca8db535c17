/*
 * Web view with a transparent background and JavaScript enabled; PixelWebViewClient handles its
 * page loading. loadUrls builds a PixelUrlSource from the given urls and this view's context, then
 * runs it as a background callable. The result goes to a PixelEventConsumer on the main thread,
 * together with this view.
 */
package pl.obsalix.obretor.views;

import consumers.PixelEventConsumer;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.webkit.WebView;

import app.offers.OfferRepository;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import sources.PixelUrlSource;

import java.util.ArrayList;
import java.util.Objects;

import helpers.PixelWebViewClient;

public class PixelWebView extends WebView {
  public static final int DEFAULT_VALUE = 0;
  public final ArrayList items = new ArrayList<>();
  public boolean loaded = false;

  public PixelWebView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setBackgroundColor(Color.TRANSPARENT);
    getSettings().setJavaScriptEnabled(true);
    setWebViewClient(new PixelWebViewClient(this));
  }

  public final void loadUrls(String... urls) {
    OfferRepository repository = OfferRepository.getInstance(getContext());
    Context context = getContext();
    // If the repository lookup returns no instance, loadUrls throws NullPointerException before
    // any work is scheduled.
    Objects.requireNonNull(repository);
    PixelUrlSource urlSource = new PixelUrlSource(urls, context);
    // Runs the source on a background scheduler and delivers its page on the main thread.
    Observable.fromCallable(urlSource)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new PixelEventConsumer(this, 0));
  }
}
