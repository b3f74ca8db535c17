package pl.obsalix.obretor.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Taps arriving before clicks are re-enabled are dropped. Only the first calls onBackClick.
 */
public final class SearchResultActivity_ViewBinding$BackClickListener extends DebouncingOnClickListener {
  public final SearchResultActivity activity;

  public SearchResultActivity_ViewBinding$BackClickListener(SearchResultActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    activity.onBackClick();
  }
}
