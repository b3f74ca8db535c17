/*
 * Shared activity behaviour: once a subclass calls setContentView, the header views are bound and
 * the search field gets its adapter, editor action and clear-button watcher. Every bound view may
 * be absent, so each use is null-checked. setSearchMode swaps between the search bar and the
 * normal header and opens or closes the keyboard. Error dialogs go through showDialog into a list
 * that is shown on resume, hidden on pause and dismissed on destroy. onResume and onPause also
 * keep a count of resumed activities on the application object and record when it reaches zero, so
 * a return after more than ONE_MINUTE resets the stored preferences.
 */
package pl.obsalix.obretor.activity.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import app.offers.AppPreferences;
import app.ui.AppUtils;
import app.ui2.DialogRunDismissListener;
import app.ui2.RunAndDismissListener;
import app.ui2.SearchEditorActionListener;
import analytics.Analytics;

import java.io.IOException;
import java.util.ArrayList;

import sdk.SdkHolder;

import kotlin.jvm.internal.Intrinsics;

import pl.obsalix.obretor.ObretorApplication;
import pl.obsalix.obretor.R;
import pl.obsalix.obretor.views.adapters.SearchAdapter;

/**
 * Base class for the app's activities
 *
 */
public class BaseActivity extends AppCompatActivity {

    public static final int DEFAULT_FLAGS = 0;

    /**
     * Holds dialogs created by showDialog. Entries leave only through dismissDialog or onDestroy,
     * so a dialog dismissed any other way stays listed and is shown again on every onResume.
     */
    public final ArrayList<AlertDialog> dialogs = new ArrayList<>();

    /**
     * resumed turns true at the end of onResume and false in onPause. stateSaved turns true in
     * onSaveInstanceState and is never reset in this class.
     */
    public boolean resumed = false;
    public boolean stateSaved = false;

    /**
     * All these fields are bound optionally, so each one is null when the current layout has no
     * view with that id.
     */
    @BindView(R.id.searchLayout)
    public RelativeLayout searchLayout;
    @BindView(R.id.searchText)
    public AutoCompleteTextView searchText;
    @BindView(R.id.popupMenu)
    public ImageView popupMenu;
    @BindView(R.id.searchClose)
    public ImageView searchClose;
    @BindView(R.id.logo)
    public ImageView logo;
    @BindView(R.id.search)
    public ImageView search;
    @BindView(R.id.back)
    public ImageView back;
    @BindView(R.id.name)
    public TextView name;
    @BindView(R.id.version)
    public TextView version;
    @BindView(R.id.copyright)
    public TextView copyright;

    @BindString(R.string.version)
    public String versionTxt;

    /**
     * @return function which finishes this activity
     */
    public final Runnable createFinisher() {
        // The method reference captures this activity and serves as the Close action of error
        // dialogs.
        return this::finish;
    }

    /**
     * Hook for subclasses; does nothing by default
     */
    public void onUiReady() {}

    /**
     * Close search mode
     */
    @Optional
    @OnClick(R.id.searchBack)
    public void onSearchBackClick() {
        // Leaving search mode also empties the query, because setSearchMode(false) calls
        // onSearchCloseClick.
        setSearchMode(false);
    }

    /**
     * Entering search mode
     */
    @Optional
    @OnClick(R.id.search)
    public void onSearchClick() {
        Analytics.sendFirebaseEvent("wyszukiwarka klik w lupe", null);
        setSearchMode(true);
    }

    public final void showErrorDialog(Throwable t, Runnable finisher,
                                      Runnable tryAgain) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(BaseActivity.this);
        final String text;
        final String title;
        // An IOException or any subclass gets the I/O wording. Any other throwable, including null
        // (instanceof is false for null), gets the generic wording.
        if (t instanceof IOException) {
            text = getResources().getString(R.string.iOExceptionMsg);
            title = getResources().getString(R.string.iOExceptionTitle);
        } else {
            text = getResources().getString(R.string.unknownExceptionMsg);
            title = getResources().getString(R.string.unknownExceptionTitle);
        }
        builder.setTitle(title);
        builder.setMessage(text);
        // Because the dialog is not cancelable, back presses and outside taps cannot close it; the
        // user must pick one of the two buttons.
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.dialogTryAgain, new RunAndDismissListener(this, tryAgain))
                .setNegativeButton(R.string.dialogClose, new DialogRunDismissListener(this, finisher));
        showDialog(this, builder);
    }

    /**
     * Error dialog whose "Try again" runs retry and whose "Close" finishes the activity. The view
     * names where the error belongs; the dialog covers the whole screen.
     */
    public final void showError(Throwable t, View container, Runnable retry) {
        showErrorDialog(t, createFinisher(), retry);
    }

    public final void showErrorWithRetry(Throwable t, View root, Runnable retry) {
        showErrorDialog(t, createFinisher(), retry);
    }

    public final View getRootView() {
        return getWindow().getDecorView().getRootView();
    }

    public final View errorContainer() {
        return findViewById(android.R.id.content);
    }

    public final void showDialog(Activity activity, AlertDialog.Builder builder) {
        final AlertDialog dialog = builder.create();
        // A finishing activity skips show(), but the dialog is still listed so that onDestroy
        // dismisses it.
        if (!activity.isFinishing()) {
            dialog.show();
        }
        dialogs.add(dialog);
    }

    public final void dismissDialog(DialogInterface dialog) {
        dialog.dismiss();
        // Removing the dialog from the list stops onResume from showing it again.
        dialogs.remove(dialog);
    }

    public final void setSearchMode(boolean isSearch) {
        final InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (isSearch) {
            if (searchLayout != null) searchLayout.setVisibility(View.VISIBLE);
            if (searchText != null) {
                // The field takes focus before showSoftInput, because the input method acts on the
                // focused view.
                searchText.requestFocus();
                imm.showSoftInput(searchText, 0);
            }

            if (search != null) search.setVisibility(View.GONE);
            if (logo != null) logo.setVisibility(View.GONE);
            if (popupMenu != null) popupMenu.setVisibility(View.GONE);
            if (back != null) back.setVisibility(View.GONE);
            if (name != null) name.setVisibility(View.GONE);
        } else {
            // The query is cleared first, so reopening search starts empty and the text watcher
            // hides the clear button.
            onSearchCloseClick();

            if (searchLayout != null) searchLayout.setVisibility(View.GONE);
            if (search != null) search.setVisibility(View.VISIBLE);
            if (logo != null) logo.setVisibility(View.VISIBLE);
            if (popupMenu != null) popupMenu.setVisibility(View.VISIBLE);
            if (back != null) back.setVisibility(View.VISIBLE);
            if (name != null) name.setVisibility(View.VISIBLE);
            if (searchText != null) imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
        }
    }

    @Optional
    @OnClick(R.id.searchClose)
    public void onSearchCloseClick() {
        // Setting empty text fires onTextChanged, which makes searchClose invisible.
        if (searchText != null) searchText.setText("");
    }

    @Override
    public final void setContentView(int layoutResId) {
        super.setContentView(layoutResId);
        // Binding must come after super.setContentView, because the views exist only once the
        // layout is inflated. Every @BindView and @BindString field is filled here.
        ButterKnife.bind(this);

        // searchText is null when the layout has no search bar, and then the whole search setup is
        // skipped.
        if (searchText != null) {
            final SearchAdapter searchAdapter = new SearchAdapter(this, searchText);
            searchText.setOnEditorActionListener(new SearchEditorActionListener(searchAdapter));
            searchText.addTextChangedListener(new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (searchClose != null) {
                        // For example, typing "a" gives length 1 and makes the button VISIBLE.
                        // Deleting it gives length 0 and makes it INVISIBLE, which keeps its space
                        // in the layout.
                        searchClose.setVisibility(s == null || s.length() == 0 ? View.INVISIBLE : View.VISIBLE);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {}
            });
            searchText.setAdapter(searchAdapter);
            // The dropdown spans the full screen width. onConfigurationChanged recomputes it,
            // because the width changes on rotation.
            searchText.setDropDownWidth(AppUtils.getScreenWidth(this));
            searchText.setDropDownVerticalOffset(0);
        }

        if (version != null) version.setText(versionTxt + "1.11.24");
        if (copyright != null) copyright.setText(getString(R.string.copyrightString));
    }

    @Override
    public void onResume() {
        super.onResume();

        final Application application = getApplication();
        // Throws a NullPointerException before the SDK init if there is no application object. The
        // init runs on every resume.
        Intrinsics.checkNotNull(application, "application");
        SdkHolder.INSTANCE.init(application, null);

        for (AlertDialog dialog : dialogs) {
            // Re-shows the dialogs that onPause hid.
            dialog.show();
        }

        resumed = true;
        final ObretorApplication obretorApplication = (ObretorApplication) getApplicationContext();
        // The counter is shared by all activities built on this class: it goes up here and down in
        // onPause.
        obretorApplication.counter++;

        // For example, if the last pause was stored at time T, resuming at T plus ONE_MINUTE plus
        // 1 ms resets the preferences, and resuming sooner keeps them. When moving between
        // activities, the old one pauses before the new one resumes, so the counter briefly
        // reaches zero and the pause time is refreshed then too.
        if (System.currentTimeMillis() > AppPreferences.getInstance(obretorApplication).lastAppPauseTime
                + ObretorApplication.ONE_MINUTE) {
            AppPreferences.getInstance(obretorApplication).reset(obretorApplication, true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        for (AlertDialog dialog : dialogs) {
            // hide() keeps each dialog alive so that onResume can show it again.
            dialog.hide();
        }
        resumed = false;

        final ObretorApplication obretorApplication = (ObretorApplication) getApplicationContext();
        obretorApplication.counter--;

        // Clamping at zero keeps an unmatched pause from driving the count negative. Only at zero
        // is the pause time stored and saved under "lastAppPauseTime".
        if (obretorApplication.counter <= 0) {
            obretorApplication.counter = 0;
            final AppPreferences appPreferences = AppPreferences.getInstance(obretorApplication);
            appPreferences.lastAppPauseTime = System.currentTimeMillis();
            appPreferences.saveLong("lastAppPauseTime", appPreferences.lastAppPauseTime);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Every remaining dialog is dismissed before the list is cleared, so no dialog window
        // outlives the destroyed activity.
        for (AlertDialog d : dialogs) {
            d.dismiss();
        }
        dialogs.clear();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (searchText != null) {
            searchText.setDropDownWidth(AppUtils.getScreenWidth(this));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back presses set RESULT_CANCELED and finish the activity. An IllegalStateException from
        // either call is logged rather than propagated.
        BackPressHelper.register(this, new OnBackPressedCallback(true) {

            @Override
            public void handleOnBackPressed() {
                try {
                    setResult(RESULT_CANCELED);
                    finish();
                } catch (IllegalStateException e) {
                    Log.e("BaseActivity", e.getMessage(), e);
                }
            }
        });
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        stateSaved = true;
    }
}
