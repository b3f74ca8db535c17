package filters;

import android.content.Context;

import java.util.LinkedHashSet;
import java.util.Set;

import pl.obsalix.obretor.R;
import shops.CategoryPaper;

/**
 * The filters the shop and paper lists apply. There is one filter, by category, and one shared
 * instance of it, CATEGORY_FILTER (also read as current); it is active while it is in
 * activeFilters (also read as categories).
 */
public final class FilterState {
    public static final CategoryFilter CATEGORY_FILTER = new CategoryFilter();
    public static final CategoryFilter current = CATEGORY_FILTER;

    public final Set<CategoryFilter> activeFilters = new LinkedHashSet<>();
    public final Set<CategoryFilter> categories = activeFilters;

    public boolean isActive() {
        return !activeFilters.isEmpty();
    }

    /** The name of the filtered category, or the "all" category's name with no filter. */
    public String getCategoryLabel(Context context) {
        return isActive() && CATEGORY_FILTER.category != null ? CATEGORY_FILTER.category.getName()
                : context.getString(R.string.category_all);
    }

    /** True when the shop passes every active filter. */
    public boolean matches(CategoryPaper shop) {
        for (CategoryFilter filter : activeFilters) {
            if (!filter.matches(shop)) return false;
        }
        return true;
    }
}
