/*
 * A typeface span that clears the paint's typeface when text is measured and drawn. Setting null
 * makes the text use the default typeface.
 */
package pl.obsalix.obretor.utils.span;

import android.text.TextPaint;
import android.text.style.TypefaceSpan;

public class CustomTypefaceSpan extends TypefaceSpan {
  @Override
  public final void updateDrawState(TextPaint ds) {
    ds.setTypeface(null);
  }

  @Override
  public final void updateMeasureState(TextPaint paint) {
    paint.setTypeface(null);
  }

  protected CustomTypefaceSpan() {
    super((String) null);
  }
}
