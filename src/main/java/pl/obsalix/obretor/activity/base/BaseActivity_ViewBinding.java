/*
 * Fills BaseActivity's header fields from the inflated view and connects the click listeners of
 * its search controls. Every lookup is optional: a missing id leaves the field null and attaches
 * no listener. The three views that get listeners are kept in fields so that unbind can detach
 * them. unbind works once, clearing the activity's fields and listeners, and throws if called
 * again.
 */
package pl.obsalix.obretor.activity.base;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pl.obsalix.obretor.R;

/**
 * For injecting view objects
 *
 */
public class BaseActivity_ViewBinding implements Unbinder {

    public BaseActivity target;

    public BaseActivity_ViewBinding(BaseActivity target, View source) {
        this.target = target;

        // An optional lookup returns null for a missing id but throws if the view exists with a
        // different type.
        target.searchLayout =
                Utils.findOptionalViewAsType(source, R.id.searchLayout, "field 'searchLayout'", RelativeLayout.class);
        target.searchText =
                Utils.findOptionalViewAsType(source, R.id.searchText, "field 'searchText'",
                        AutoCompleteTextView.class);
        target.popupMenu =
                Utils.findOptionalViewAsType(source, R.id.popupMenu, "field 'popupMenu'", ImageView.class);
        // The view is looked up directly so the same object serves as the field value and the
        // click target. castView passes a null view through as null.
        View searchCloseView = source.findViewById(R.id.searchClose);
        target.searchClose = Utils.castView(searchCloseView, R.id.searchClose, "field 'searchClose'", ImageView.class);
        if (searchCloseView != null) {
            this.searchCloseView = searchCloseView;
            // Debounced listeners ignore a click that arrives before the previous click has
            // re-enabled them on the main thread.
            searchCloseView.setOnClickListener(new SearchCloseListener(target));
        }
        target.logo = Utils.findOptionalViewAsType(source, R.id.logo, "field 'logo'", ImageView.class);
        View searchButton = source.findViewById(R.id.search);
        target.search = Utils.castView(searchButton, R.id.search, "field 'search'", ImageView.class);
        if (searchButton != null) {
            searchView = searchButton;
            searchButton.setOnClickListener(new SearchClickListener(target));
        }
        target.back = Utils.findOptionalViewAsType(source, R.id.back, "field 'back'", ImageView.class);
        target.name = Utils.findOptionalViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.version = Utils.findOptionalViewAsType(source, R.id.version, "field 'version'", TextView.class);
        target.copyright = Utils.findOptionalViewAsType(source, R.id.copyright, "field 'copyright'", TextView.class);
        // searchBack has no field on the activity; only its listener is attached, and it calls
        // onSearchBackClick.
        View searchBack = source.findViewById(R.id.searchBack);
        if (searchBack != null) {
            searchBackView = searchBack;
            searchBack.setOnClickListener(new SearchBackListener(target));
        }

        // Read from the resources of the source view's context, which fills the activity's
        // @BindString field.
        target.versionTxt = source.getContext().getResources().getString(R.string.version);
    }

    @Override
    public void unbind() {
        BaseActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before the fields makes any later unbind call fail the check above.
        this.target = null;

        target.searchLayout = null;
        target.searchText = null;
        target.popupMenu = null;
        target.searchClose = null;
        target.logo = null;
        target.search = null;
        target.back = null;
        target.name = null;
        target.version = null;
        target.copyright = null;

        // Each null check is needed because a view was stored only when the layout contained it.
        if (searchCloseView != null) {
            searchCloseView.setOnClickListener(null);
            searchCloseView = null;
        }
        if (searchView != null) {
            searchView.setOnClickListener(null);
            searchView = null;
        }
        if (this.searchBackView != null) {
            this.searchBackView.setOnClickListener(null);
            this.searchBackView = null;
        }
    }

    public View searchCloseView;
    public View searchView;
    public View searchBackView;

    public static final class SearchCloseListener extends DebouncingOnClickListener {

        public final BaseActivity activity;

        public SearchCloseListener(BaseActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void doClick(View view) {
            activity.onSearchCloseClick();
        }
    }

    public static final class SearchClickListener extends DebouncingOnClickListener {

        public final BaseActivity activity;

        public SearchClickListener(BaseActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void doClick(View view) {
            activity.onSearchClick();
        }
    }

    public static final class SearchBackListener extends DebouncingOnClickListener {

        public final BaseActivity activity;

        public SearchBackListener(BaseActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void doClick(View view) {
            activity.onSearchBackClick();
        }
    }
}
