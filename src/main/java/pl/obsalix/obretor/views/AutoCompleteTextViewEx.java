/*
 * Autocomplete text field that, when inflated from layout attributes, applies a typeface resolved
 * from those attributes and keeps the default typeface when none is returned.
 */
package pl.obsalix.obretor.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.AutoCompleteTextView;

import ads.mediation.AdLoadCallbackWrapper;

public class AutoCompleteTextViewEx extends AutoCompleteTextView {

    public AutoCompleteTextViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
        Typeface typeface = AdLoadCallbackWrapper.loadFont(attrs, getContext());
        if (typeface != null) {
            setTypeface(typeface);
        }
    }
}
