package filters;

import shops.CategoryPaper;
import ui.Category;

/** Keeps the shops of one category; no category, or the "all" entry, keeps every shop. */
public final class CategoryFilter {
    public Category category;

    public boolean matches(CategoryPaper shop) {
        return category == null || category == Category.ALL || shop.getCategoryId() == category.getId();
    }
}
