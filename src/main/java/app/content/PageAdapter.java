/*
 * Turns an issue's page list into the ordered list of pager items and into the spread table that
 * the reader shows. buildItems fills items with page items (single in portrait, pairs in landscape
 * after a single first page), HTML inserts and ads placed ahead of their page, and one trailing
 * recommendation item, then groups page items into spreads used for page lookup and labels. The
 * constructor builds once for the current orientation. refreshAndNavigate rebuilds after an
 * orientation change and moves the navigator, which must be set first, to the item showing the
 * same content.
 */
package app.content;

import android.content.Context;
import android.content.res.Configuration;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import app.ads.AdConfiguration;

import app.offers.OfferRepository;

import app.papers.PaperPagerAdapter;

import app.ui.AppUtils;

public final class PageAdapter
{
	public static final Integer FIRST_INDEX = 0, SECOND_INDEX = 1;

	public final Context context;
	public final ViewPager viewPager;
	public final Issue issue;
	//the items displayed on this issue
	public final ArrayList<Item> items = new ArrayList<>();
	//the items displayed on this issue paired-up 
	public final ArrayList<Spread> spreads = new ArrayList<>();
	public PaperPagerAdapter navigator;
	//convenient shortcut
	public final List<ContentItem> pages;
	public int layoutMode;

    public PageAdapter(Issue issue, Context context, ViewPager viewPager) {
        this.issue = issue;
        this.viewPager = viewPager;
        this.context = context;

        pages = issue.pages;
        layoutMode = AppUtils.getScreenOrientation(context);
        buildItems(layoutMode);
    }

    public static final class Item {
        public static interface Marker {
            void onScale(float scale);
        }

        public enum ItemType {
            PAPER_PAGE,
            ADS,
            RECOMMENDATED_PAGE,
            INSERT
        }

        public final ContentItem[] pages;

        public final int position;
        public final ItemType type;
        public final Object payload;
        public final ContentItem insertPage;
        public Marker slot;
        public float scale = 0f;

        public Item(ContentItem[] pages, ItemType type, int position) {
            this(pages, type, position, null, null);
        }

        /**
         * Constructing an Item writes a 1-based index into each page it holds (position + i + 1),
         * so the last Item built for a page decides that page's index.
         */
        public Item(ContentItem[] pages, ItemType type, int position, Object payload, ContentItem insertPage) {
            this.pages = pages;
            this.type = type;
            this.position = position;
            this.payload = payload;
            this.insertPage = insertPage;
            if (pages != null) {
                for (int i = 0; i < pages.length; ++i) {
                    pages[i].index = position + i + 1;
                }
            }
        }

        /**
         * Returns 0-based numbers counted from position, one per page; ads and the recommendation
         * item hold no pages and give an empty array. A landscape pair at position 3 gives [3, 4].
         */
        public int[] getPageNumbers() {
            if (pages != null) {
                int len = pages.length;
                int[] result = new int[len];
                for (int i = 0; i < len; ++i) {
                    result[i] = position + i;
                }
                return result;
            }
            return new int[0];
        }

        @Override
        public String toString() {
            // Joins the 1-based page indexes with '-', giving for example "4-5" for a pair, then
            // cuts the trailing dash.
            StringBuilder sb;
            if (pages != null) {
                sb = new StringBuilder();
                for (ContentItem item : pages) {
                    sb.append(item.index).append('-');
                }
                if (sb.length() > 0) {
                    sb.setLength(sb.length() - 1);
                }
                return sb.toString();
            }
            return "";
        }
    }

	/**
	 * index is the item position that shows the page; side is the number shown for it in a spread
	 * label, or -1 for an empty side.
	 */
	public static final class Slot
	{
		public final ContentItem page;
		public final int index;
		public final int side;
		
		public Slot(ContentItem page, int index, int side) {
			super();
			this.page = page;
			this.index = index;
			this.side = side;
		}
	}
	
	public static final class Spread
	{
		public final Slot left, right;

		public Spread(Slot left, Slot right) {
			super();
			this.left = left;
			this.right = right;
		}
		
		@Override
		public String toString() {
			// A spread with one empty side prints only the other side's number.
			if (left.side >= 0 && right.side >= 0) {
				return left.side + "-" + right.side;
			}
			String result = "";
			if (right.side >= 0) {
				result += right.side;
			}
			if (left.side >= 0) {
				result += left.side;
			}
			return result;
		}
	}

    /** How many ads are inside the region [0, until] */
    public int countAdsUpTo(int until) {
        // until is inclusive and must be less than items.size().
        int ads = 0;
        for (int i = 0; i <= until; ++i) {
            if (items.get(i).type == Item.ItemType.ADS) ++ads;
        }
        return ads;
    }

    public CharSequence getPageTitle(int position) {
        if (position < items.size() && position >= 0) {
            return items.get(position).toString();
        } else {
            return "";
        }
    }

    /** -1 if not found */
    public int indexOfPage(ContentItem page) {
        // Compares pages by reference and returns the item position of the first slot holding the
        // page; refreshAndNavigate passes this value to the navigator.
        for (Spread spread : spreads) {
            int index;
            if (spread.left != null && spread.left.page == page) {
                index = spread.left.index;
            } else if (spread.right != null && spread.right.page == page) {
                index = spread.right.index;
            } else {
                index = -1;
            }
            if (index != -1) return index;
        }
        return -1;
    }

    /**
     * Walks the page items, subtracting each one's page count from position, and returns the index
     * of the item where the count reaches zero or below, or else the last page item seen. Example:
     * with items [1 page, ad, 2 pages, 2 pages] and position 3, pos drops to 2 at index 0 and to 0
     * at index 2, giving 2.
     */
    public int getPaperPageIndex(int position) {
        int result = 0;
        int pos = position;
        for (int i = 0; i < items.size(); ++i) {
            if (items.get(i).type == Item.ItemType.PAPER_PAGE) {
                ContentItem [] pages = items.get(i).pages;
                pos -= pages != null ? pages.length : 0;
                result = i;
                if (pos > 0) continue;
                break;
            }
        }
        return result;
    }

    public int[] getPageNumbers(int position) {
        if (position < items.size() && position >= 0) {
            return items.get(position).getPageNumbers();
        } else {
            return new int[0];
        }
    }

    public Item getItem(int position) {
        return items.get(position);
    }

    /**
     * Refresh and set select the appropriate page
     **/
    public void refreshAndNavigate() {
        // navigator must be set before this runs. The current item is read from the old list
        // before buildItems clears it.
        layoutMode = AppUtils.getScreenOrientation(context);
        int prevPosition = viewPager.getCurrentItem();
        Item item = items.get(prevPosition);
        int position = 0;
        if (item.type == Item.ItemType.PAPER_PAGE) {
            buildItems(layoutMode);
            position = indexOfPage(item.pages[FIRST_INDEX]);
        } else if (item.type == Item.ItemType.RECOMMENDATED_PAGE) {
            buildItems(layoutMode);
            position = items.size() - 1;
        } else if (item.type == Item.ItemType.ADS) {
            // Counts the current ad as the n-th ad (inclusive), then after the rebuild selects the
            // n-th ad: with n = 2 the counter reaches 0 at the second ad. If the new list has
            // fewer ads, the page fallback is selected instead.
            int adsBeforeRebuild = countAdsUpTo(prevPosition);
            buildItems(layoutMode);
            int adsLeft = adsBeforeRebuild;
            position = getPaperPageIndex(prevPosition);//fallback
            for (int i = 0; i < items.size(); ++i) {
                if (items.get(i).type == Item.ItemType.ADS  && 0 == (--adsLeft)) {
                    navigator.selectPage(i);
                    return;
                }
            }
        } else {
            buildItems(layoutMode);
            if (item.type == Item.ItemType.INSERT) {
                // An insert moves to the item holding the page it was attached to.
                position = indexOfPage(item.insertPage);
            }
        }
        navigator.selectPage(position);
    }

    public void buildItems(int layoutMode) {
        Item mainPage;
        items.clear();
        OfferRepository offerRepo = OfferRepository.getInstance(context);
        AdConfiguration adConfig = offerRepo.settings.getPaperReaderBetweenPagesInsert();
        int adsCount = 0, insertsCount = 0, pageNumber = 0;
        for (int pos = 0; pos < pages.size(); ++pos) {
            int pageInserts = 0;
            // In landscape the first page stays alone, the rest go in pairs, and a leftover last
            // page is single. pageNumber counts pages, so 5 pages give items at 0, 1 (pages 1-2)
            // and 3 (pages 3-4). Inserts are added only in portrait.
            if (layoutMode == Configuration.ORIENTATION_LANDSCAPE) {
                if (pos != 0 && pos + 1 < pages.size()) {
                    mainPage = new Item(new ContentItem[]{pages.get(pos), pages.get(pos + 1)}, Item.ItemType.PAPER_PAGE, pageNumber);
                    pos += 1;
                    pageNumber += 2;
                } else {
                    mainPage = new Item(new ContentItem[]{pages.get(pos)}, Item.ItemType.PAPER_PAGE, pageNumber);
                    pageNumber += 1;
                }
            } else {
                ContentItem page = pages.get(pos);

                // Only inserts that have HTML creation content become items; each is placed before
                // its page and carries that page's position.
                for (MediaItem mediaItem : page.getInserts()) {
                    if (mediaItem.getHtml() != null && mediaItem.getHtml().getCreation() != null) {
                        items.add(new Item(new ContentItem[]{page}, Item.ItemType.INSERT, pos, mediaItem, page));
                        insertsCount += 1;
                        pageInserts += 1;
                    }
                }

                mainPage = new Item(new ContentItem[]{page}, Item.ItemType.PAPER_PAGE, pos);
            }
            // The slot checked ignores inserts added so far, and the ad goes in before this
            // page's inserts.
            if (adConfig.getEnabled() && adConfig.shouldShowAt(items.size() - insertsCount, adsCount)) {
                // Because ads and inserts always precede their page, the last page item ends up
                // directly before the recommendation item, which the spread loop below relies on.
                items.add(items.size() - pageInserts, new Item(null, Item.ItemType.ADS, -1));
                adsCount += 1;
            }
            items.add(mainPage);
        }
        // The recommendation item's position is its own index in items.
        items.add(new Item(null, Item.ItemType.RECOMMENDATED_PAGE, items.size()));
        spreads.clear();
        // Each page item starts a spread and pairIndex advances by two per spread; other items
        // leave it unchanged, because the decrement cancels the loop's increment. When items begin
        // with a page, the sides run 1, 2-3, 4-5 and so on, with an empty left side first.
        for (int pairIndex = 0, i = 0; i < items.size(); ++i, ++pairIndex) {
            Item item;
            Spread spread;
            int cut = 1;
            if ((item = items.get(i)).type == Item.ItemType.PAPER_PAGE) {
                if (i == 0) {
                    spread = new Spread(
                            new Slot(null, pairIndex, -1),
                            new Slot(item.pages[FIRST_INDEX], pairIndex, pairIndex + 1));
                    cut += 1;
                } else if (i + 2 >= items.size()) {
                    spread = new Spread(
                            new Slot(item.pages[FIRST_INDEX], items.size() - 2, pairIndex),
                            new Slot(item.pages.length > 1 ? item.pages[SECOND_INDEX] : null, items.size() - 2,
                                    item.pages.length > 1 ? pairIndex + 1 : -1));
                    cut += 1;
                } else if (layoutMode == Configuration.ORIENTATION_LANDSCAPE) {
                    spread = new Spread(
                            new Slot(item.pages[FIRST_INDEX], i, pairIndex),
                            new Slot(item.pages.length > 1 ? item.pages[SECOND_INDEX] : null, i, pairIndex + 1));
                    cut += 1;
                } else {
                    // In portrait this page is paired with the next page item, skipping inserts
                    // and ads, and i jumps to that item so its page is not used again; each slot
                    // keeps its own item position.
                    int pos = i + 1;
                    while (items.get(pos).type != Item.ItemType.PAPER_PAGE) {
                        ++pos;
                    }

                    ContentItem page1 = item.pages != null ? item.pages[FIRST_INDEX] : null;
                    ContentItem page2 = items.get(pos).pages != null ? items.get(pos).pages[FIRST_INDEX] : null;

                    spread = new Spread(
                            new Slot(page1, i, pairIndex),
                            new Slot(page2, pos, pairIndex + 1));
                    i = pos;
                    cut += 1;
                }
            } else {
                pairIndex -= 1;
                continue;
            }
            pairIndex += cut - 1;
            spreads.add(spread);
        }
    }
}
