/*
 * Adapts a list of Link records into a RecyclerView list with a "to buy" section and a "bought"
 * section, each under a header row. updateItems builds the rows, and AsyncListDiffer diffs them
 * and publishes the current list that every other method reads through getItems. Drag support uses
 * a fixed order of calls: onItemSelected records the range of not-bought rows, then canDropOver
 * and onItemMoved keep moves inside it, then onItemCleared makes the dragged holder report the new
 * order through onOrderChanged. Header menus, check boxes, logo taps and swipes are forwarded to
 * the function callbacks given to the constructor.
 */
package app.papers;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.AdapterListUpdateCallback;
import androidx.recyclerview.widget.AsyncDifferConfig;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import org.joda.time.LocalDate;

import ads.mediation.AdLoadCallbackWrapper;
import ads.mediation.ViewIds;
import app.offers.AppPreferences;
import app.shopping.views.BaseViewHolder;
import app.ui.AppUtils;
import database.Link;
import app.shoppinglist.SwipeCallback;

import pl.obsalix.obretor.R;
import pl.obsalix.obretor.views.ImageLoaderView;
import pl.obsalix.obretor.views.TextViewEx;

public final class ShoppingListAdapter extends RecyclerView.Adapter implements SwipeCallback.SwipeListener {
    public final Context context;
    public final Function1<Map<Integer, Integer>, Unit> onOrderChanged;
    public final Function1<Link, Unit> onItemClick;
    public final Function1<Link, Unit> onItemInfoClick;
    public final Function1<Link, Unit> onItemSwiped;
    public final Function1<Link, Unit> onItemDismissed;
    public final Function1<Boolean, Unit> onDeleteAllToBuy;
    public final Function1<Boolean, Unit> onCheckAllBought;
    public final Function0<Unit> onAddClick;
    /**
     * Set by onItemSelected to the index of the first row whose link is not bought, or -1 when
     * there is none; starts at -1 so no drop is allowed before a drag has begun.
     */
    public int firstBoughtPosition;
    /**
     * Index of the last row whose link is not bought, found by onItemSelected, or -1; together
     * with firstBoughtPosition it bounds the allowed drop range.
     */
    public int lastBoughtPosition;
    public final AsyncListDiffer<ShoppingListRow> differ;
    /**
     * Shared by all adapters; rows with a link are matched on the link, while linkless header rows
     * match only a header of the same type 1 or 2.
     */
    public static final DiffUtil.ItemCallback<ShoppingListRow> diffCallback = new DiffUtil.ItemCallback<ShoppingListRow>() {
        @Override
        public boolean areContentsTheSame(ShoppingListRow oldItem, ShoppingListRow newItem) {
            // Both rows carry a link, so content equality is whatever Link's equals reports.
            Link link = oldItem.item;
            if (link != null) {
                Link link2 = newItem.item;
                if (link2 != null) {
                    return Intrinsics.areEqual(link, link2);
                }
            }
            // Reached when either row has no link; an item row (type 0) never matches here, so an
            // item turning into a header counts as a change.
            int type = oldItem.type;
            return (type == 2 && newItem.type == 2) || (type == 1 && newItem.type == 1);
        }

        @Override
        public boolean areItemsTheSame(ShoppingListRow oldItem, ShoppingListRow newItem) {
            Link link = oldItem.item;
            if (link != null) {
                Link link2 = newItem.item;
                if (link2 != null) {
                    // Identity of an item row is the link id, so an edited link keeps its row and
                    // is rebound rather than removed and re-added.
                    return Intrinsics.areEqual(link.id, link2.id);
                }
            }
            int type = oldItem.type;
            return (type == 2 && newItem.type == 2) || (type == 1 && newItem.type == 1);
        }
    };

    public ShoppingListAdapter(Context context, Function1<? super Map<Integer, Integer>, Unit> onOrderChanged, Function1<? super Link, Unit> onItemClick, Function1<? super Link, Unit> onItemInfoClick, Function1<? super Link, Unit> onItemSwiped, Function1<? super Link, Unit> onItemDismissed, Function1<? super Boolean, Unit> onDeleteAllToBuy, Function1<? super Boolean, Unit> onCheckAllBought, Function0<Unit> onAddClick) {
        this.context = context;
        this.onOrderChanged = (Function1<Map<Integer, Integer>, Unit>) onOrderChanged;
        this.onItemClick = (Function1<Link, Unit>) onItemClick;
        this.onItemInfoClick = (Function1<Link, Unit>) onItemInfoClick;
        this.onItemSwiped = (Function1<Link, Unit>) onItemSwiped;
        this.onItemDismissed = (Function1<Link, Unit>) onItemDismissed;
        this.onDeleteAllToBuy = (Function1<Boolean, Unit>) onDeleteAllToBuy;
        this.onCheckAllBought = (Function1<Boolean, Unit>) onCheckAllBought;
        this.onAddClick = onAddClick;
        this.firstBoughtPosition = -1;
        this.lastBoughtPosition = -1;
        AdapterListUpdateCallback updateCallback = new AdapterListUpdateCallback(this);
        DiffUtil.ItemCallback<ShoppingListRow> itemCallback = diffCallback;
        // Diffing runs on the differ's shared background pool.
        this.differ = new AsyncListDiffer<>(updateCallback, new AsyncDifferConfig.Builder<>(itemCallback).build());
    }

    /**
     * Allows a drop only when both bounds are set and firstBoughtPosition <= target <=
     * lastBoughtPosition; for example with bounds 1 and 3, target 2 is allowed and target 4 or 0
     * is refused.
     */
    @Override
    public boolean canDropOver(int targetPosition) {
        int last;
        int first = this.firstBoughtPosition;
        return (first == -1 || (last = this.lastBoughtPosition) == -1 || targetPosition > last || first > targetPosition) ? false : true;
    }

    /**
     * Called when a drag ends; only item rows know their link, so only they send the new sort
     * order.
     */
    @Override
    public void onItemCleared(RecyclerView.ViewHolder viewHolder) {
        if (viewHolder instanceof ShoppingItemViewHolder) {
            ((ShoppingItemViewHolder) viewHolder).sendSortOrder();
        }
    }

    /**
     * Works on a copy because the differ's current list must not be changed in place; the copy is
     * submitted even when the target is out of range, in which case the order is unchanged.
     */
    @Override
    public void onItemMoved(int fromPosition, int toPosition) {
        List rows = new ArrayList<>(getItems());
        int first = this.firstBoughtPosition;
        if (toPosition <= this.lastBoughtPosition && first <= toPosition) {
            // Moving down shifts the row one step at a time; for example from 1 to 3 swaps (1,2)
            // then (2,3), leaving the dragged row at 3 and the rows between moved up by one.
            if (fromPosition < toPosition) {
                while (fromPosition < toPosition) {
                    int next = fromPosition + 1;
                    Collections.swap(rows, fromPosition, next);
                    fromPosition = next;
                }
            } else {
                // Moving up swaps the row with the one above it until it reaches toPosition; for
                // example from 5 to 2 gives stop 3 and swaps (5,4), (4,3), (3,2). When from equals
                // to, stop exceeds from and nothing is swapped.
                int stop = toPosition + 1;
                if (stop <= fromPosition) {
                    while (true) {
                        int previous = fromPosition - 1;
                        Collections.swap(rows, fromPosition, previous);
                        if (fromPosition == stop) {
                            break;
                        } else {
                            fromPosition = previous;
                        }
                    }
                }
            }
        }
        this.differ.submitList(rows);
    }

    /**
     * Recomputes the drag bounds only when a row with a link is picked up; picking up a header
     * leaves the previous bounds in place.
     */
    @Override
    public void onItemSelected(int position, RecyclerView.ViewHolder viewHolder) {
        if (getItems().get(position).item != null) {
            Iterator<ShoppingListRow> it = getItems().iterator();
            int index = 0;
            while (true) {
                if (!it.hasNext()) {
                    index = -1;
                    break;
                }
                Link link = it.next().item;
                // Header rows have no link and are skipped, so the index found is that of the
                // first not-bought link, or -1 if every link is bought.
                if ((link == null ? null : Boolean.valueOf(link.bought)) != null && !link.bought) {
                    break;
                } else {
                    index++;
                }
            }
            this.firstBoughtPosition = index;
            List<ShoppingListRow> items = getItems();
            // Walks backwards from the end to find the last not-bought link.
            ListIterator<ShoppingListRow> listIterator = items.listIterator(items.size());
            while (true) {
                if (!listIterator.hasPrevious()) {
                    position = -1;
                    break;
                }
                Link link2 = listIterator.previous().item;
                if ((link2 == null ? null : Boolean.valueOf(link2.bought)) != null && !link2.bought) {
                    // After previous() the cursor sits just before the returned element, so
                    // nextIndex() is that element's own index.
                    position = listIterator.nextIndex();
                    break;
                }
            }
            this.lastBoughtPosition = position;
        }
    }

    @Override
    public void onItemSwiped(RecyclerView.ViewHolder viewHolder, int position, int direction) {
        if (viewHolder instanceof ShoppingItemViewHolder) {
            // A left swipe dismisses the link; any other direction goes to onItemSwiped.
            if (direction == ItemTouchHelper.LEFT) {
                ShoppingItemViewHolder shoppingItemViewHolder = (ShoppingItemViewHolder) viewHolder;
                Link link = shoppingItemViewHolder.item;
                if (link != null) {
                    this.onItemDismissed.invoke(link);
                }
            } else {
                ShoppingItemViewHolder shoppingItemViewHolder2 = (ShoppingItemViewHolder) viewHolder;
                Link link2 = shoppingItemViewHolder2.item;
                if (link2 != null) {
                    this.onItemSwiped.invoke(link2);
                }
                // removes and re-inserts the row so the swiped view returns
                notifyItemRangeRemoved(position, 1);
                notifyItemRangeInserted(position, 1);
            }
        }
    }

    /**
     * Types are 0 for a link row, 1 for the to-buy header and 2 for the bought header, as set in
     * updateItems.
     */
    @Override
    public int getItemViewType(int position) {
        return getItems().get(position).type;
    }

    @Override
    public int getItemCount() {
        return getItems().size();
    }

    /**
     * Binds by row type; each checkNotNull enforces that link rows carry a link and header rows a
     * title, which updateItems guarantees.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ShoppingListRow shoppingListRow = getItems().get(position);
        int type = shoppingListRow.type;
        if (type == 0) {
            ShoppingItemViewHolder shoppingItemViewHolder = (ShoppingItemViewHolder) holder;
            Link link = shoppingListRow.item;
            Intrinsics.checkNotNull(link);
            // The holder gets its own Link built from the row's values, so later writes through
            // the holder (bought on check, sortIndex on drop) change that new instance and not the
            // one held in the differ's list.
            shoppingItemViewHolder.item = new Link(link.id, link.title, link.storeId, link.storeName, link.imageUrl, link.validFrom, link.validTo, link.paperId, link.pageNumber, link.sortIndex, link.x, link.y, link.bought);
            // Without an image URL a placeholder is shown and any grey filter left from a recycled
            // view is removed.
            if (link.imageUrl == null) {
                shoppingItemViewHolder.logoImage.setImageResource(R.drawable.ic_shopping_list_placeholder);
                shoppingItemViewHolder.logoImage.clearColorFilter();
            } else {
                LocalDate validTo = link.validTo;
                // A validTo before today counts as expired; a null validTo is never treated as
                // expired.
                if (validTo != null && validTo.compareTo(new LocalDate()) < 0) {
                    // expired items get a greyscale logo
                    shoppingItemViewHolder.logoImage.setImageUrl(link.imageUrl);
                    ColorMatrix colorMatrix = new ColorMatrix();
                    // Saturation 0 turns the logo greyscale; the else branch clears the filter so
                    // recycled views don't keep it.
                    colorMatrix.setSaturation(0.0f);
                    shoppingItemViewHolder.logoImage.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
                } else {
                    shoppingItemViewHolder.logoImage.setImageUrl(link.imageUrl);
                    shoppingItemViewHolder.logoImage.clearColorFilter();
                }
            }
            shoppingItemViewHolder.checkBox.setChecked(link.bought);
            shoppingItemViewHolder.nameView.setText(link.title);
            TextViewEx textViewEx = shoppingItemViewHolder.expireView;
            LocalDate expireDate = link.validTo;
            // The date line is hidden with no end date, shows the expired text when the end date
            // is past, and otherwise shows the validity range as day and month.
            if (expireDate == null) {
                textViewEx.setVisibility(View.GONE);
            } else if (expireDate.compareTo(new LocalDate()) < 0) {
                textViewEx.setText(textViewEx.getContext().getString(R.string.shopping_list_expired_paper));
                textViewEx.setVisibility(View.VISIBLE);
            } else {
                String string = textViewEx.getContext().getString(R.string.shopping_list_expire_term);
                Object[] objArr = new Object[2];
                LocalDate validFrom = link.validFrom;
                // validFrom is optional, so a null is passed to the format in its place.
                objArr[0] = validFrom != null ? validFrom.toString("dd.MM") : null;
                objArr[1] = link.validTo.toString("dd.MM");
                String format = String.format(string, Arrays.copyOf(objArr, 2));
                textViewEx.setText(format);
                textViewEx.setVisibility(View.VISIBLE);
            }
            TextViewEx storeView = shoppingItemViewHolder.storeView;
            String storeName = link.storeName;
            // The store line is shown only when a store name exists.
            int visibility = View.GONE;
            if (storeName != null) {
                storeView.setText(storeName);
                visibility = View.VISIBLE;
            }
            storeView.setVisibility(visibility);
        } else if (type == 1) {
            ToBuyTitleViewHolder toBuyTitleViewHolder = (ToBuyTitleViewHolder) holder;
            String title = shoppingListRow.title;
            Intrinsics.checkNotNull(title);
            toBuyTitleViewHolder.titleView.setText(title);
        } else if (type == 2) {
            BoughtTitleViewHolder boughtTitleViewHolder = (BoughtTitleViewHolder) holder;
            String title = shoppingListRow.title;
            Intrinsics.checkNotNull(title);
            boughtTitleViewHolder.titleView.setText(title);
            boughtTitleViewHolder.updateArrow();
        }
    }

    /**
     * Payloads are ignored; every partial update does a full rebind.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        onBindViewHolder(holder, position);
    }

    /**
     * Both header types use the same title layout and differ only in their holder; any type other
     * than 0, 1 or 2 throws.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder<?> viewHolder;
        if (viewType == 0) {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.shopping_list_item, parent, false);
            viewHolder = new ShoppingItemViewHolder(inflate);
        } else if (viewType == 1) {
            View inflate2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.shopping_list_title_item, parent, false);
            viewHolder = new ToBuyTitleViewHolder(inflate2);
        } else if (viewType == 2) {
            View inflate3 = LayoutInflater.from(parent.getContext()).inflate(R.layout.shopping_list_title_item, parent, false);
            viewHolder = new BoughtTitleViewHolder(inflate3);
        } else {
            throw new IllegalArgumentException("unknown view type " + viewType);
        }
        return viewHolder;
    }

    /**
     * Opens a header's popup menu under the tapped view.
     */
    final void showMenu(View anchor, int menuRes, PopupMenu.OnMenuItemClickListener listener) {
        PopupMenu popupMenu = new PopupMenu(anchor.getContext(), anchor);
        popupMenu.inflate(menuRes);
        popupMenu.setOnMenuItemClickListener(listener);
        popupMenu.show();
    }

    /**
     * Always the list last published by the differ, which may lag a submitList call until its diff
     * finishes.
     */
    public final List<ShoppingListRow> getItems() {
        return this.differ.getCurrentList();
    }

    /**
     * Rebuilds all rows from scratch and submits them; a null or empty input clears the list.
     */
    public final void updateItems(List<Link> items) {
        ArrayList<ShoppingListRow> arrayList = new ArrayList<>();
        Collection toBuy;
        if (items != null) {
            // sortedWith is stable, so links with equal sortIndex keep their input order.
            Iterable sorted = kotlin.collections.CollectionsKt.sortedWith(items, new SortIndexComparator<>());
            ArrayList notBought = new ArrayList<>();
            for (Object obj : sorted) {
                if (!((Link) obj).bought) {
                    notBought.add(obj);
                }
            }
            ArrayList rows = new ArrayList<>(notBought.size());
            for (Link link : (ArrayList<Link>) notBought) {
                // Mask 4 drops the title, so item rows carry only a link and never a title, which
                // sendSortOrder relies on.
                rows.add(new ShoppingListRow(0, link, null, 4));
            }
            toBuy = rows;
        } else {
            toBuy = null;
        }
        // The to-buy header is added only when at least one link is not bought; it is always the
        // first row.
        if (toBuy != null && !toBuy.isEmpty()) {
            String string = this.context.getString(R.string.shopping_list_to_buy_title);
            // Mask 2 drops the item, so header rows carry only a title.
            arrayList.add(0, new ShoppingListRow(1, null, string, 2));
            arrayList.addAll(toBuy);
        }
        // For example links A (bought, sortIndex 2), B (sortIndex 1) and C (sortIndex 0) give
        // rows: to-buy header, C, B, bought header, and A only when bought links are shown.
        Collection bought;
        if (items != null) {
            Iterable sorted = kotlin.collections.CollectionsKt.sortedWith(items, new BoughtSortIndexComparator<>());
            ArrayList boughtItems = new ArrayList<>();
            for (Object obj : sorted) {
                if (((Link) obj).bought) {
                    boughtItems.add(obj);
                }
            }
            ArrayList rows = new ArrayList<>(boughtItems.size());
            for (Link link : (ArrayList<Link>) boughtItems) {
                rows.add(new ShoppingListRow(0, link, null, 4));
            }
            bought = rows;
        } else {
            bought = null;
        }
        // The bought header is added whenever bought links exist, even when the preference hides
        // them, so the toggle arrow stays reachable.
        if (bought != null && !bought.isEmpty()) {
            String string2 = this.context.getString(R.string.shopping_list_bought_title);
            arrayList.add(new ShoppingListRow(2, null, string2, 2));
            if (AppPreferences.getInstance(this.context).isBoughtItemsShown) {
                arrayList.addAll(bought);
            }
        }
        if (items == null ? true : items.isEmpty()) {
            this.differ.submitList(Collections.emptyList());
        } else {
            this.differ.submitList(arrayList);
        }
    }

    /**
     * One list row: a link row (type 0) or a header (type 1 or 2) with a title.
     */
    public static final class ShoppingListRow {
        public final Link item;
        public final int type;
        public final String title;

        // mask bit 2 drops the item, bit 4 drops the title
        public ShoppingListRow(int type, Link item, String title, int mask) {
            // Clears whichever field the mask bit names, so one constructor builds both kinds of
            // row.
            Link link = (mask & 2) != 0 ? null : item;
            String str = (mask & 4) != 0 ? null : title;
            this.type = type;
            this.item = link;
            this.title = str;
        }
    }

    /**
     * Header for the to-buy section; its menu button opens a menu handled by
     * ShoppingListMenuListener.
     */
    public final class ToBuyTitleViewHolder extends BaseViewHolder<String> {
        public static final int VIEW_TYPE_TO_BUY_TITLE = 0;
        public final TextViewEx titleView;
        public final View.OnClickListener menuClickListener;

        public ToBuyTitleViewHolder(View view) {
            super(view);
            ImageView imageView = (ImageView) view.findViewById(ViewIds.showMore);
            this.titleView = (TextViewEx) view.findViewById(ViewIds.title);
            View findViewById = view.findViewById(ViewIds.showMenu);
            View.OnClickListener listener = v -> showMenu(v, R.menu.shopping_list_to_buy_menu, new ShoppingListMenuListener(ShoppingListAdapter.this));
            this.menuClickListener = listener;
            findViewById.setOnClickListener(listener);
            // The show-more arrow is used only by the bought header, so it is hidden here.
            imageView.setVisibility(View.GONE);
            this.titleView.setPadding(AppUtils.dpToPx(15.0F), AppUtils.dpToPx(15.0F), 0, AppUtils.dpToPx(15.0F));
            // Applies the typeface held by the AdLoadCallbackWrapper instance for the adapter's
            // context.
            this.titleView.setTypeface((Typeface) AdLoadCallbackWrapper.getInstance(ShoppingListAdapter.this.context).adHolder);
        }
    }

    /**
     * Header for the bought section, with a menu button and an arrow that toggles whether bought
     * rows are listed.
     */
    public final class BoughtTitleViewHolder extends BaseViewHolder<String> {
        public static final int VIEW_TYPE_BOUGHT_TITLE = 0;
        public final ImageView arrowView;
        public final TextViewEx titleView;
        public final View.OnClickListener menuClickListener;
        public final View.OnClickListener toggleClickListener;

        public BoughtTitleViewHolder(View view) {
            super(view);
            this.arrowView = (ImageView) view.findViewById(ViewIds.showMore);
            this.titleView = (TextViewEx) view.findViewById(ViewIds.title);
            View findViewById = view.findViewById(ViewIds.showMenu);
            // The bought menu uses MenuItemListener rather than ShoppingListMenuListener.
            View.OnClickListener listener = v -> showMenu(v, R.menu.shopping_list_bought_menu, new MenuItemListener(ShoppingListAdapter.this));
            this.menuClickListener = listener;
            this.toggleClickListener = v -> {
                // The arrow shows or hides the bought links and keeps the choice.
                AppPreferences prefs = AppPreferences.getInstance(ShoppingListAdapter.this.context);
                prefs.isBoughtItemsShown = !prefs.isBoughtItemsShown;
                prefs.saveBoolean("isBoughtItemsShowed", prefs.isBoughtItemsShown);
                updateArrow();
                // This lambda does not resubmit rows itself; onAddClick is the only call made
                // after the preference changes.
                onAddClick.invoke();
            };
            findViewById.setOnClickListener(listener);
            this.arrowView.setOnClickListener(this.toggleClickListener);
        }

        /**
         * The down arrow marks bought rows as shown and the up arrow as hidden; onBindViewHolder
         * calls this so a recycled header shows the current preference.
         */
        public final void updateArrow() {
            Drawable drawable;
            if (AppPreferences.getInstance(ShoppingListAdapter.this.context).isBoughtItemsShown) {
                drawable = androidx.core.content.ContextCompat.getDrawable(ShoppingListAdapter.this.context, R.drawable.ic_arrow_down_black);
            } else {
                drawable = androidx.core.content.ContextCompat.getDrawable(ShoppingListAdapter.this.context, R.drawable.ic_arrow_up_black);
            }
            this.arrowView.setImageDrawable(drawable);
        }
    }

    /**
     * Holder for a link row; item is its own Link set on each bind and is null until the first
     * bind.
     */
    public final class ShoppingItemViewHolder extends BaseViewHolder<Link> {
        public static final int ITEM_VIEW_TYPE = 0;
        public Link item;
        public final AppCompatCheckBox checkBox;
        public final ImageLoaderView logoImage;
        public final TextViewEx nameView;
        public final TextViewEx storeView;
        public final TextViewEx expireView;
        public final View.OnClickListener imageClickListener;
        public final View.OnClickListener checkClickListener;

        public ShoppingItemViewHolder(View view) {
            super(view);
            this.checkBox = (AppCompatCheckBox) view.findViewById(ViewIds.checkbox);
            this.logoImage = (ImageLoaderView) view.findViewById(ViewIds.imageLogo);
            this.nameView = (TextViewEx) view.findViewById(ViewIds.tvProductName);
            this.storeView = (TextViewEx) view.findViewById(ViewIds.tvStoreName);
            this.expireView = (TextViewEx) view.findViewById(ViewIds.tvExpireDate);
            this.imageClickListener = v -> {
                if (item != null) {
                    onItemInfoClick.invoke(item);
                }
            };
            // The check box state is written onto the holder's link before it is passed on, so
            // onItemClick receives the new bought value.
            this.checkClickListener = v -> {
                if (item != null) {
                    item.bought = checkBox.isChecked();
                    onItemClick.invoke(item);
                }
            };
            this.checkBox.setOnClickListener(this.checkClickListener);
            this.logoImage.setOnClickListener(this.imageClickListener);
            // The row itself has no click action; only the check box and the logo react.
            view.setOnClickListener(null);
        }

        /**
         * True unless the bound link is bought; an unbound holder also reports true.
         */
        @Override
        public boolean isExpanded() {
            Boolean bool;
            Link link = this.item;
            if (link == null) {
                bool = false;
            } else {
                bool = Boolean.valueOf(link.bought);
            }
            return !bool.booleanValue();
        }

        @Override
        public boolean isSelected() {
            return true;
        }

        /**
         * After a drop, finds the holder's link among the link rows, stores that index as its
         * sortIndex, then reports the new order of all links by id.
         */
        public final void sendSortOrder() {
            Link link = this.item;
            if (link != null) {
                ShoppingListAdapter shoppingListAdapter = ShoppingListAdapter.this;
                List<ShoppingListRow> items = shoppingListAdapter.getItems();
                ArrayList arrayList = new ArrayList();
                Iterator<ShoppingListRow> it = items.iterator();
                while (it.hasNext()) {
                    ShoppingListRow shoppingListRow = it.next();
                    // Only link rows are searched; the title check excludes headers, which never
                    // carry a link anyway.
                    if (shoppingListRow.item != null && shoppingListRow.title == null) {
                        arrayList.add(shoppingListRow);
                    }
                }
                Iterator it2 = arrayList.iterator();
                int index = 0;
                int position = -1;
                while (true) {
                    if (!it2.hasNext()) {
                        break;
                    } else if (Intrinsics.areEqual(((ShoppingListRow) it2.next()).item, link)) {
                        position = index;
                        break;
                    } else {
                        index++;
                    }
                }
                if (position >= 0) {
                    Link current = this.item;
                    if (current != null) {
                        current.sortIndex = position;
                    }
                    // LinkedHashMap keeps list order; for example rows header, C (id 7), B (id 3),
                    // header, A (id 9) give {7=0, 3=1, 9=2}, counting bought links after to-buy
                    // links.
                    Map<Integer, Integer> orderById = new LinkedHashMap<>();
                    List<ShoppingListRow> items2 = shoppingListAdapter.getItems();
                    ArrayList arrayList2 = new ArrayList();
                    Iterator<ShoppingListRow> it3 = items2.iterator();
                    while (it3.hasNext()) {
                        ShoppingListRow next = it3.next();
                        if (next.item != null) {
                            arrayList2.add(next);
                        }
                    }
                    int order = 0;
                    for (Object obj : arrayList2) {
                        int nextOrder = order + 1;
                        Integer id = null;
                        // Guards the counter against int overflow, which would make order
                        // negative.
                        if (order < 0) {
                            kotlin.collections.CollectionsKt.throwIndexOverflow();
                            throw null;
                        }
                        Link rowItem = ((ShoppingListRow) obj).item;
                        if (rowItem != null) {
                            id = rowItem.id;
                        }
                        // Every row kept here has a link, so the id is only null if the link's own
                        // id is null.
                        Intrinsics.checkNotNull(id);
                        orderById.put(id, order);
                        order = nextOrder;
                    }
                    shoppingListAdapter.onOrderChanged.invoke(orderById);
                }
            }
        }
    }

    /**
     * Orders links by ascending sortIndex; Integer.compare avoids the overflow that subtracting
     * could cause.
     */
    public static final class BoughtSortIndexComparator<T> implements Comparator<T> {
        @Override
        public final int compare(T t, T t2) {
            return Integer.compare(((Link) t).sortIndex, ((Link) t2).sortIndex);
        }
    }

    /**
     * Same ascending sortIndex order, used for the to-buy section.
     */
    public static final class SortIndexComparator<T> implements Comparator<T> {
        @Override
        public final int compare(T t, T t2) {
            return Integer.compare(((Link) t).sortIndex, ((Link) t2).sortIndex);
        }
    }
}
