/*
 * A TextView that, when inflated with layout attributes, applies the typeface
 * AdLoadCallbackWrapper.loadFont returns for those attributes, keeping the default font when it
 * returns null.
 */
package pl.obsalix.obretor.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import ads.mediation.AdLoadCallbackWrapper;

public class TextViewEx extends TextView
{
  public TextViewEx(final Context context, final AttributeSet attrs)
  {
    super(context, attrs);

    final Typeface typeface = AdLoadCallbackWrapper.loadFont(attrs, getContext());
    if(typeface != null) setTypeface(typeface);
  }
}
