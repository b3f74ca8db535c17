/*
 * Row showing one category: its name, icon, favorite star and offer count. The name is colored by
 * whether its id matches the repository's selected category. While attached, the row listens on
 * the default EventBus on the main thread. It updates the star when a favorite change names its
 * category and recolors the name when the selected category changes. setCategory needs the views
 * bound in onFinishInflate, and setFromShops must come first because the count text is only
 * written there.
 */
package pl.obsalix.obretor.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import events.CategoryChangedEvent;

import favorites.FavoriteChangedEvent;

import listeners.CategoryClickListener;
import listeners.FavoriteClickListener;

import ui.Category;

import app.offers.OfferRepository;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.obsalix.obretor.R;

import app.ui.AppUtils;

public class CategoryRowView extends RelativeLayout {

    @BindView(R.id.icon)
    public ImageLoaderView icon;

    @BindView(R.id.name)
    public TextView name;

    @BindView(R.id.favorite)
    public ImageView favorite;

    @BindView(R.id.paperCount)
    public TextView paperCount;

    @BindColor(R.color.categoryItemNameTextUnselected)
    public int textUnselectedColor;

    @BindColor(R.color.categoryItemNameTextSelected)
    public int textSelectedColor;

    public Category category;
    public boolean fromShops;

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering on attach and unregistering on detach limits events to rows that are on
        // screen and releases the bus's reference when the row leaves.
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FavoriteChangedEvent event) {
        // Rows without a category yet ignore the event; a favorite value of 1 means filled, and
        // any other value means empty.
        if (category != null && event.categoryId == category.getId()) {
            boolean active = event.favorite == 1;
            favorite.setImageResource(AppUtils.favoriteIconFilled(active));
        }
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
    }

    public void setCategory(Category category) {
        this.category = category;
        name.setText(category.getName());
        // Compares by id, so a different object with the selected category's id still counts as
        // selected.
        boolean active = OfferRepository.getInstance(getContext()).selectedCategory.getId() == category.getId();
        name.setTextColor(active ? this.textSelectedColor : this.textUnselectedColor);
        this.setOnClickListener(new CategoryClickListener(this, category));
        // The ALL entry is matched by reference and gets no star; setting resource 0 clears the
        // icon and cancels any pending image load.
        if (category == Category.ALL) {
            icon.setImageResource(0);
            favorite.setVisibility(GONE);
        } else {
            icon.loadImage(category.getImage(), 3);
            // Star state comes from the category's own flag here, and later changes arrive through
            // FavoriteChangedEvent.
            active = category.favorite;
            favorite.setImageResource(AppUtils.favoriteIconFilled(active));
            favorite.setVisibility(VISIBLE);
            favorite.setOnClickListener(new FavoriteClickListener(this, category));
        }
        // For example, a paper count of 12 shows "(12)"; in shops mode the text is cleared.
        paperCount.setText(fromShops ? "" : '(' + String.valueOf(category.getPaperCount()) + ')');
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CategoryChangedEvent event) {
        // A row without a category falls back to the unselected color.
        boolean active = category != null && event.category.getId() == category.getId();
        name.setTextColor(active ? this.textSelectedColor : this.textUnselectedColor);
    }

    public CategoryRowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFromShops(boolean fromShops) {
        this.fromShops = fromShops;
    }
}
