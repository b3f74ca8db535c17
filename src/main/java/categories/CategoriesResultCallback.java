package categories;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import java.util.Objects;

import pl.obsalix.obretor.activity.MainActivity;

/**
 * The category filter's result; kind picks the owner, and target's type depends on it: 7 the main
 * screen (MainActivity), whose bottom ad follows a chosen filter.
 */
public final class CategoriesResultCallback implements ActivityResultCallback {

    public final int kind;
    public final Object target;

    public CategoriesResultCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onActivityResult(Object o) {
        ActivityResult result = (ActivityResult) o;
        MainActivity activity = (MainActivity) target;
        Objects.requireNonNull(activity);
        // Only a chosen category (RESULT_OK) changes the filter; a back press leaves it.
        if (result.getResultCode() == Activity.RESULT_OK) {
            activity.updateBottomAd(activity.offerRepository.filterState);
        }
    }
}
