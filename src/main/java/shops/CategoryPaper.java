package shops;

import android.content.Context;
import android.util.SparseIntArray;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import app.content.Issue;

import pl.obsalix.obretor.R;

/**
 * A shop ("contractor") as GET contractors returns it, with the number of its current papers.
 * Shops sort by name.
 */
public final class CategoryPaper implements Serializable, Comparable<CategoryPaper> {
    private static final long serialVersionUID = 1L;

    @Expose @SerializedName("id")
    private int id;
    @Expose @SerializedName("name")
    private String name;
    @Expose @SerializedName("slug")
    private String slug;
    @Expose @SerializedName("category_id")
    private int categoryId;
    @Expose @SerializedName("paper_count")
    private int paperCount;
    @Expose @SerializedName("new_paper_count")
    private int newPaperCount;
    @Expose @SerializedName("paper_id")
    private int paperId;
    @Expose @SerializedName("logo")
    private String logoUrl;

    /** Set from the favourite shops kept on the device. */
    public boolean favorite;
    /** True while the shop has a paper that has not been read yet. */
    public boolean isNew;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSlug() {
        return slug;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public int getPaperCount() {
        return paperCount;
    }

    public int getPapersCount() {
        return paperCount;
    }

    public void setPaperCount(int paperCount) {
        this.paperCount = paperCount;
    }

    public int getPaperId() {
        return paperId;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getImageUrl() {
        return logoUrl;
    }

    public String getPapersLabel(Context context) {
        return papersLabel(context, paperCount);
    }

    /** "1 gazetka", "3 gazetki", "5 gazetek": the count with the Polish plural form. */
    public static String papersLabel(Context context, int n) {
        int tens = n % 100;
        int word = n == 1 ? R.string.papers_label_one
                : (n % 10 >= 2 && n % 10 <= 4 && (tens < 12 || tens > 14)) ? R.string.papers_label_few : R.string.papers_label_many;
        return n + " " + context.getString(word);
    }

    /**
     * The shop's papers have been loaded: the first one becomes the shop's paper and the new flag
     * follows the read ones.
     */
    public void setPapers(List<Issue> papers, SparseIntArray readPaperIds) {
        if (papers != null && !papers.isEmpty()) {
            paperId = papers.get(0).getId();
            newPaperCount = 0;
            for (Issue paper : papers) {
                if (paper.isRecent() && readPaperIds.get(paper.getId()) == 0) newPaperCount++;
            }
        }
        setReadPapers(readPaperIds);
    }

    /** The shop counts as new while it has new papers and its paper has not been read. */
    public void setReadPapers(SparseIntArray readPaperIds) {
        isNew = newPaperCount > 0 && readPaperIds.get(paperId) == 0;
    }

    @Override
    public int compareTo(CategoryPaper other) {
        String a = name == null ? "" : name;
        String b = other.name == null ? "" : other.name;
        return a.compareToIgnoreCase(b);
    }
}
