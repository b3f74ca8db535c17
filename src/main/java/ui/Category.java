package ui;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.text.Collator;

import shops.CategoryPaper;

/**
 * A category of shops as GET categories returns it, with the number of its current papers.
 * Categories sort by name with the collator of the app's language.
 */
public final class Category implements Serializable, Comparable<Category> {
    private static final long serialVersionUID = 1L;

    /** The "all categories" entry, built when the categories are loaded. */
    public static Category ALL;
    /** Compares names in the app's language and country. */
    public static Collator collator;

    @Expose @SerializedName("id")
    private int id;
    @Expose @SerializedName("name")
    private String name;
    @Expose @SerializedName("slug")
    private String slug;
    @Expose @SerializedName("paper_count")
    private int paperCount;
    @Expose @SerializedName("image")
    private String imageUrl;

    /** Set from the favourite categories kept on the device. */
    public boolean favorite;

    /** The "all categories" entry: id 0 and the given name. */
    public Category(String name) {
        this.name = name;
    }

    /** The number of papers of the "all categories" entry: the sum over all categories. */
    public static void setTotalPaperCount(int count) {
        if (ALL != null) ALL.paperCount = count;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSlug() {
        return slug;
    }

    public int getPaperCount() {
        return paperCount;
    }

    public int getPapersCount() {
        return paperCount;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getImage() {
        return imageUrl;
    }

    /** "1 gazetka", "3 gazetki", "5 gazetek". */
    public String getPapersLabel(Context context) {
        return CategoryPaper.papersLabel(context, paperCount);
    }

    @Override
    public int compareTo(Category other) {
        String a = name == null ? "" : name;
        String b = other.name == null ? "" : other.name;
        return collator != null ? collator.compare(a, b) : a.compareTo(b);
    }
}
