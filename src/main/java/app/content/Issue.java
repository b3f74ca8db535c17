/*
 * Describes one paper issue as parsed from JSON by Gson, and derives display text from it.
 * getDaysLeftText turns the start and end dates into a localised countdown label, caching the day
 * count in cachedDaysLeft and using usesPluralForm to choose between the plural and the few-count
 * word forms. As a Channel it exposes its own id and its contractor's id, and the shop handed to
 * setShop supplies getCategoryId.
 */
package app.content;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import android.content.Context;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import shops.CategoryPaper;

import app.offers.OfferRepository;

import dispatch.Channel;

import pl.obsalix.obretor.R;

public final class Issue implements Serializable, Channel {
    private static final long serialVersionUID = 1l;
    @Expose @SerializedName("id")
    private int issueId;
    @Expose @SerializedName("contractor_id")
    private int contractorId;
    @Expose @SerializedName("start")
    private Date startDate;
    @Expose @SerializedName("end")
    private Date endDate;
    @Expose @SerializedName("created_at")
    private Date createdAt;
    @Expose @SerializedName("cover")
    private Cover cover;
    @Expose @SerializedName("pages_count")
    private int pagesCount;
    @Expose @SerializedName("url")
    private String url;
    @Expose @SerializedName("publication_td_link")
    private String publicationLink;
    @Expose @SerializedName("cdd_id")
    private int cddId;
    @Expose @SerializedName("cdd_category_id")
    private int cddCategoryId;
    @Expose @SerializedName("rpv_code_1")
    private String rpvCode1;
    @Expose @SerializedName("rpv_code_2")
    private String rpvCode2;
    @Expose @SerializedName("cdd_contractor_id")
    private int cddContractorId;
    /** In search results: the numbers of the pages where the tag was found. */
    @Expose @SerializedName("found_pages")
    private List<Integer> foundPages;

public List<ContentItem> pages;
/**
 * Long.MIN_VALUE means not yet computed; once set, the value is reused on later calls even as time
 * passes, until something stores MIN_VALUE again.
 */
public long cachedDaysLeft = Long.MIN_VALUE;

    public boolean isRecent() {
        // createdAt must be set; an issue counts as recent for CACHE_DURATION_MS after its
        // creation time.
        return System.currentTimeMillis() < createdAt.getTime() + OfferRepository.CACHE_DURATION_MS;
    }

    public int getCddCategoryId() {
        return cddCategoryId;
    }

    public int getCddContractorId() {
        return cddContractorId;
    }

    public int getCddId() {
        return cddId;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public Date getEndDate() {
        return endDate;
    }

    public int getPageCount() {
        return pagesCount;
    }

    public String getPublicationLink() {
        return publicationLink;
    }

    public String getRpvCode1() {
        return rpvCode1;
    }

    public String getRpvCode2() {
        return rpvCode2;
    }

    public Date getStartDate() {
        return startDate;
    }

    public String getCoverUrl()
    {
        // A missing cover yields an empty string rather than null.
        return cover == null ? "" : cover.thumbnailUrl;
    }

    public CategoryPaper progressTracker;

    /** A paper's category is its shop's; 0 while the shop is not known. */
    public int getCategoryId() {
        return progressTracker == null ? 0 : progressTracker.getCategoryId();
    }

    /** For search results: the pattern for one or for several found pages, given their count. */
    public String getDescription(String onePage, String manyPages) {
        int count = foundPages == null ? 0 : foundPages.size();
        // Exactly one found page selects onePage and any other count selects manyPages, including
        // a null list, which counts as 0; the count is the single format argument.
        return String.format(count == 1 ? onePage : manyPages, count);
    }

    public static final class Cover implements Serializable
    {
        private static final long serialVersionUID = 1l;
        @Expose @SerializedName("b_255_370")
        public String thumbnailUrl;
    }

    /**
     * Channel is satisfied by exposing issueId and contractorId and keeping the shop in
     * progressTracker.
     */
    @Override public int getId() { return issueId; }
    @Override public void setShop(CategoryPaper item) { progressTracker = item; }
    @Override  public int getShopId() { return contractorId; }
    @Override public String describe() { return "paper " + issueId + " of contractor " + contractorId; }

    /**
     * Returns false, meaning the few-count form, for numbers ending in 0 to 4 unless their last
     * two digits are 10 to 14. Examples: 3, 20 and 22 give false, while 5, 12 and 25 give true.
     */
    public boolean usesPluralForm(long daysLeft) {
        // last digit 0-4 takes the plural form only for 10-14
        if (daysLeft % 10 <= 4) {
            long lastTwoDigits = daysLeft % 100;
            if (lastTwoDigits >= 15 || lastTwoDigits <= 9) {
                return false;
            }
        }
        return true;
    }

    public String getDaysLeftText(Context context) {
        final long now = System.currentTimeMillis();

        if (cachedDaysLeft == Long.MIN_VALUE) {
            // startDate must be set. The day conversion truncates toward zero, so any start less
            // than a day away gives 0.
            long fromNow = now - startDate.getTime();
            cachedDaysLeft = TimeUnit.DAYS.convert(fromNow, TimeUnit.MILLISECONDS);

            // Example: a start 10 hours ahead truncates to 0 and becomes -1, the tomorrow label; a
            // start 36 hours ahead truncates to -1 and becomes -2.
            if (cachedDaysLeft <= 0 && fromNow < 0) {
                // not started yet: count days until the start as negative values
                --cachedDaysLeft;
            }
            else {
                if (endDate == null) {
                    // An issue with no end date maps to MAX_VALUE, which selects the to_end text.
                    cachedDaysLeft = Long.MAX_VALUE;
                }
                else {
                    final long toEnd = endDate.getTime() - now;
                    cachedDaysLeft = TimeUnit.DAYS.convert(toEnd, TimeUnit.MILLISECONDS);

                    if (toEnd > 0) {
                        // Any part of a remaining day counts as a whole day: 30 hours to the end
                        // truncates to 1 and becomes 2.
                        ++cachedDaysLeft;
                    }
                }
            }
        }

        final long rawDaysLeft = cachedDaysLeft;
        String str;
        if (rawDaysLeft == Long.MAX_VALUE) {
            return context.getResources().getString(R.string.to_end);
        }
        // Values below -1 count the days until the start, and the negated value picks the word:
        // plural, the form for numbers ending in 1, or the few-count form. For example, 21 takes
        // days1 and 23 takes days234.
        if (rawDaysLeft < -1) {
            if (usesPluralForm(-rawDaysLeft)) {
                str = context.getResources().getString(R.string.left_label) + " " +
                        -rawDaysLeft + context.getResources().getString(R.string.days);
            } else {
                if (-rawDaysLeft % 10 != 1) {
                    str = context.getResources().getString(R.string.left_label) + " " +
                            -rawDaysLeft + context.getResources().getString(R.string.days234);
                } else {
                    str = context.getResources().getString(R.string.left_label) + " " +
                            -rawDaysLeft + context.getResources().getString(R.string.days1);
                }
            }
        } else if (rawDaysLeft == -1) {
            str = context.getResources().getString(R.string.tomorrow_left_label);
        } else if (rawDaysLeft == 0) {
            str = context.getResources().getString(R.string.today_left_label);
        } else if (rawDaysLeft == 1) {
            str = context.getResources().getString(R.string.day_left_label);
        } else {
            // Here the value is at least 2 and there is no separate form for numbers ending in 1,
            // so 21 uses days234.
            if (usesPluralForm(rawDaysLeft)) {
                str = context.getResources().getString(R.string.days_left_label_prefix) + rawDaysLeft +
                        context.getResources().getString(R.string.days) + " " +
                        context.getResources().getString(R.string.days_left_label);
            } else {
                str = context.getResources().getString(R.string.days_left_label_prefix) + rawDaysLeft +
                        context.getResources().getString(R.string.days234) + " " +
                        context.getResources().getString(R.string.days_left_label);
            }
        }
        return str;
    }

}
