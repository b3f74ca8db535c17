package pl.obsalix.obretor.views;

import consumers.PixelEventConsumer;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.webkit.WebView;

import app.offers.OfferRepository;

import sources.PixelUrlSource;

import schedulers.SchedulerHolder;

import java.util.ArrayList;
import java.util.Objects;

import helpers.PixelWebViewClient;

import rxcore.PixelScheduler;

import mainthread.ObserveSchedulers;

import disposables.PixelDisposable;

import disposal.DisposableRefs;

import observers.PixelConsumerObserver;

import errors.FatalErrors;

import observables.PixelObservable;
import observables.PixelObserveOp;
import observables.PixelSubscribeOp;

/**
 * Transparent WebView with JavaScript enabled. Its page events are handled by PixelWebViewClient.
 */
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

  /**
   * Loads the given urls through PixelUrlSource. The repository must be non-null here or an
   * NullPointerException is thrown before any work is scheduled.
   */
  public final void loadUrls(String... urls) {
    OfferRepository repository = OfferRepository.getInstance(getContext());
    Context context = getContext();
    Objects.requireNonNull(repository);
    PixelUrlSource urlSource = new PixelUrlSource(urls, context);
    PixelObservable observable = new PixelObservable<>(urlSource);
    PixelScheduler subscribeScheduler = SchedulerHolder.background;
    Objects.requireNonNull(subscribeScheduler, "scheduler is null");
    PixelScheduler observeScheduler = ObserveSchedulers.mainThread();
    PixelEventConsumer consumer = new PixelEventConsumer(this, 0);
    PixelConsumerObserver observer = new PixelConsumerObserver<>(consumer);
    // Runs the source on the background scheduler and delivers its result on the main thread
    try {
      PixelObserveOp.ObserveOnObserver observeOnObserver =
          new PixelObserveOp.ObserveOnObserver<>(observer, observeScheduler);
      try {
        PixelSubscribeOp.SubscribeOnObserver subscribeOnObserver =
            new PixelSubscribeOp.SubscribeOnObserver<>(observeOnObserver, observable);
        // onSubscribe is called before scheduling, so the downstream holds the disposable before
        // the background task can emit anything.
        observeOnObserver.onSubscribe(subscribeOnObserver);
        PixelDisposable disposable = subscribeScheduler.schedule(subscribeOnObserver);
        // The scheduled task's disposable is stored, so disposing the chain also cancels the
        // background work.
        DisposableRefs.assign(subscribeOnObserver.taskDisposable, disposable);
      } catch (NullPointerException e) {
        throw e;
      } catch (Throwable e) {
        FatalErrors.rethrowIfFatal(e);
        NullPointerException npe = new NullPointerException("subscribeActual failed");
        npe.initCause(e);
        throw npe;
      }
    } catch (NullPointerException e) {
      throw e;
    } catch (Throwable e) {
      FatalErrors.rethrowIfFatal(e);
      NullPointerException npe = new NullPointerException("subscribeActual failed");
      npe.initCause(e);
      throw npe;
    }
  }
}
