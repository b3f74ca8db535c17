/*
 * Adapts an ActionBarContextView to the ActionMode contract. Title, subtitle and custom view go
 * straight to the view, and menu events go to the ActionMode.Callback given at construction. The
 * constructor builds a MenuBuilder on the view's context. As a MenuBuilder.Callback this class
 * receives item selections in onMenuItemSelected and forwards them to onActionItemClicked.
 * invalidate and onMenuModeChange make the callback prepare the menu again, and finish tells the
 * callback once that the mode is over.
 */
package view;

import android.content.Context;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.ActionBarContextView;
import androidx.appcompat.widget.ActionMenuPresenter;

import java.lang.ref.WeakReference;

public final class ContextActionMode extends ActionMode implements MenuBuilder.Callback {
    public Context context;
    public ActionBarContextView contextView;
    public ActionMode.Callback callback;
    /**
     * Set by the first finish call, after which later calls do nothing, so onDestroyActionMode
     * runs at most once per instance.
     */
    public boolean finished;
    public MenuBuilder menu;
    /**
     * Held weakly, so getCustomView returns null if no view was set, if it was cleared with null,
     * or if the view has been collected.
     */
    public WeakReference<View> customView;

    public ContextActionMode(Context context, ActionBarContextView actionBarContextView, ActionMode.Callback callback) {
        this.context = context;
        this.contextView = actionBarContextView;
        this.callback = callback;
        MenuBuilder menuBuilder = new MenuBuilder(actionBarContextView.getContext());
        menuBuilder.l = 1;
        this.menu = menuBuilder;
        menuBuilder.e = this;
    }

    @Override
    public final void onMenuModeChange(MenuBuilder menuBuilder) {
        // The callback prepares the menu again before the view's presenter, when there is one, is
        // called.
        invalidate();
        ActionMenuPresenter actionMenuPresenter = this.contextView.n;
        if (actionMenuPresenter != null) {
            actionMenuPresenter.p();
        }
    }

    @Override
    public final void finish() {
        if (!this.finished) {
            this.finished = true;
            this.callback.onDestroyActionMode(this);
        }
    }

    @Override
    public final View getCustomView() {
        WeakReference<View> weakReference = this.customView;
        if (weakReference != null) {
            return weakReference.get();
        }
        return null;
    }

    @Override
    public final Menu getMenu() {
        return this.menu;
    }

    @Override
    public final MenuInflater getMenuInflater() {
        // Builds a new inflater on each call, on the view's context rather than the context passed
        // to the constructor.
        return new ActionMenuInflater(this.contextView.getContext());
    }

    @Override
    public final CharSequence getSubtitle() {
        return this.contextView.getSubtitle();
    }

    @Override
    public final CharSequence getTitle() {
        return this.contextView.getTitle();
    }

    @Override
    public final void invalidate() {
        this.callback.onPrepareActionMode(this, this.menu);
    }

    @Override
    public final boolean isTitleOptional() {
        return this.contextView.C;
    }

    @Override
    public final void setCustomView(View view) {
        this.contextView.setCustomView(view);
        this.customView = view != null ? new WeakReference<>(view) : null;
    }

    @Override
    public final void setSubtitle(int resId) {
        // The int overloads resolve the string through the constructor's context, while the
        // CharSequence overloads pass the text straight to the view.
        String string = this.context.getString(resId);
        this.contextView.setSubtitle(string);
    }

    @Override
    public final void setTitle(int resId) {
        String string = this.context.getString(resId);
        this.contextView.setTitle(string);
    }

    @Override
    public final void setTitleOptional(boolean titleOptional) {
        // The flag is kept here and on the view, but isTitleOptional does not read this field and
        // returns the view's C value instead.
        this.titleOptional = titleOptional;
        this.contextView.setTitleOptional(titleOptional);
    }

    @Override
	public final boolean onMenuItemSelected(MenuBuilder menuBuilder, MenuItem menuItem) {
        return this.callback.onActionItemClicked(this, menuItem);
    }

    @Override
	public final void setSubtitle(CharSequence charSequence) {
        this.contextView.setSubtitle(charSequence);
    }

    @Override
	public final void setTitle(CharSequence charSequence) {
        this.contextView.setTitle(charSequence);
    }
}
