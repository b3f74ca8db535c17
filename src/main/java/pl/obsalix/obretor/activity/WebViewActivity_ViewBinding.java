/*
 * Wires the web-view screen's views on top of the shared header bindings. The constructor first
 * lets the parent binding fill the common fields, then fetches the web view, loader and back view,
 * and gives the back view a debounced listener that calls onBackClick. unbind undoes this in
 * order: it clears this class's fields and listener before delegating to the parent, and a second
 * call throws.
 */
package pl.obsalix.obretor.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pl.obsalix.obretor.R;
import pl.obsalix.obretor.activity.base.BaseActivity_ViewBinding;

/**
 * For injecting view objects
 *
 */
public class WebViewActivity_ViewBinding extends BaseActivity_ViewBinding {

  public WebViewActivity target;

  public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
    super(target, source);
    this.target = target;

    // Required lookups throw when the layout lacks the id, unlike the optional lookups used by the
    // base binding.
    target.webView = ((WebView) Utils.<WebView>findRequiredViewAsType(source, R.id.webView, "field \'webView\'", WebView.class));
    target.loader = Utils.findRequiredView(source, R.id.loader, "field \'loader\'");

    back = Utils.findRequiredView(source, R.id.back, "method \'onBackClick\'");

    back.setOnClickListener(new BackClickListener(target));
  }

  @Override
  public final void unbind() {
    WebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.loader = null;

    back.setOnClickListener(null);
    back = null;

    super.unbind();
  }

  public View back;

  public static final class BackClickListener extends DebouncingOnClickListener {

    public final WebViewActivity activity;

    public BackClickListener(WebViewActivity activity) {
      this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
      activity.onBackClick();
    }
  }
}
