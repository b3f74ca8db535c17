package app.content;

import android.content.Context;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.categories.CategoryPaper;

import app.offers.OfferRepository;

import dispatch.Channel;

import pl.obsalix.obretor.R;

public final class Issue implements Serializable, Channel {
    private static final long serialVersionUID = 1l;
    @ic.a_2 @ic.c_2("id")
    private int issueId;
    @ic.a_2 @ic.c_2("contractor_id")
    private int contractorId;
    @ic.a_2 @ic.c_2("start")
    private Date startDate;
    @ic.a_2 @ic.c_2("end")
    private Date endDate;
    @ic.a_2 @ic.c_2("created_at")
    private Date createdAt;
    @ic.a_2 @ic.c_2("cover")
    private Cover cover;
    @ic.a_2 @ic.c_2("pages_count")
    private int pagesCount;
    @ic.a_2 @ic.c_2("url")
    private String url;
    @ic.a_2 @ic.c_2("publication_td_link")
    private String publicationLink;
    @ic.a_2 @ic.c_2("cdd_id")
    private int cddId;
    @ic.a_2 @ic.c_2("cdd_category_id")
    private int cddCategoryId;
    @ic.a_2 @ic.c_2("rpv_code_1")
    private String rpvCode1;
    @ic.a_2 @ic.c_2("rpv_code_2")
    private String rpvCode2;
    @ic.a_2 @ic.c_2("cdd_contractor_id")
    private int cddContractorId;

public List<ContentItem> pages;
/**
 * Long.MIN_VALUE means not computed yet. getDaysLeftText fills it once and reuses it afterwards,
 * so the text does not move on with time for this instance.
 */
public long cachedDaysLeft = Long.MIN_VALUE;

    public boolean isRecent() {
        // createdAt must be non-null; the issue is recent while younger than
        // OfferRepository.CACHE_DURATION_MS.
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

    public int getPagesCount() {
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
        return cover == null ? "" : cover.thumbnailUrl;
    }

    public CategoryPaper progressTracker;

    public static final class Cover implements Serializable
    {
        private static final long serialVersionUID = 1l;
        @ic.a_2 @ic.c_2("b_255_370")
        public String thumbnailUrl;
    }

    /**
     * Channel is satisfied by exposing issueId and contractorId and keeping the last enqueued item
     * in progressTracker; nothing is queued.
     */
    @Override public int getQueueSize() { return issueId; }
    @Override public void enqueue(CategoryPaper item) { progressTracker = item; }
    @Override  public int getCapacity() { return contractorId; }

    /**
     * Examples: 5 and 13 give true; 2, 20 and 22 give false.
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

    /**
     * startDate must be non-null, and endDate is only read once the start has passed.
     */
    public String getDaysLeftText(Context context) {
        final long now = System.currentTimeMillis();

        if (cachedDaysLeft == Long.MIN_VALUE) {
            // DAYS.convert truncates toward zero. A start less than a day away gives 0, turned
            // into -1 (tomorrow) below; 30 hours away gives -1, then -2.
            long fromNow = now - startDate.getTime();
            cachedDaysLeft = TimeUnit.DAYS.convert(fromNow, TimeUnit.MILLISECONDS);

            if (cachedDaysLeft <= 0 && fromNow < 0) {
                // not started yet: count days until the start as negative values
                --cachedDaysLeft;
            }
            else {
                if (endDate == null) {
                    // Long.MAX_VALUE marks an issue without an end date and yields the to_end
                    // text.
                    cachedDaysLeft = Long.MAX_VALUE;
                }
                else {
                    final long toEnd = endDate.getTime() - now;
                    cachedDaysLeft = TimeUnit.DAYS.convert(toEnd, TimeUnit.MILLISECONDS);

                    if (toEnd > 0) {
                        // Counts the current partial day: 5 hours left gives 0 + 1 = 1, and 36
                        // hours gives 2.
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
        // Values below -1 are days until the start, shown as positive counts.
        if (rawDaysLeft < -1) {
            if (usesPluralForm(rawDaysLeft)) {
                str = context.getResources().getString(R.string.left_label) + " " +
                        -rawDaysLeft + context.getResources().getString(R.string.days);
            } else {
                if (rawDaysLeft % 10 != 1) {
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
