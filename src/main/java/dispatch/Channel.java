package dispatch;

import shops.CategoryPaper;

public interface Channel {
    int getId();

    void setShop(final CategoryPaper categoryPaper);

    int getShopId();

    /** A short text naming the paper, for error reports. */
    String describe();
}
