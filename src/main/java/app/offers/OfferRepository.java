/*
 * Holds the in-memory catalogue of shops (CategoryPaper), categories and favourites, fetched
 * through the Retrofit API. Favourites, read papers and the shopping list are kept in a local
 * SQLite database. Construction reads the favourite and read ids from that database.
 * loadShopCenters then fetches the shops and marks favourites from those ids; on the first load it
 * chains to categories and settings through CategoriesCallback. Paper lists pass through
 * ResponseCallback, which attaches a shop to each paper, fetching unknown shops one at a time
 * before the caller's callback runs. Changes are reported to the single ShoppingListListener and
 * on the default EventBus.
 */
package app.offers;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.util.SparseArray;
import android.util.SparseIntArray;

import java.io.IOException;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import app.ads.AdPlacements;

import analytics.Analytics;

import ui.Category;

import kotlin.jvm.internal.Intrinsics;

import app.content.Issue;

import org.joda.time.LocalDate;

import dispatch.Channel;

import org.greenrobot.eventbus.EventBus;

import favorites.FavoriteChangedEvent;
import favoriteevents.ShopFavoriteChangedEvent;

import filters.CategoryFilter;
import filters.FilterState;

import jobs.RemoveFavoriteCategoryTask;

import app.notification.NotificationData;

import obretor.ApiClient;

import pl.obsalix.obretor.R;
import pl.obsalix.obretor.provider.api.ObretorService;
import pl.obsalix.obretor.utils.ErrorUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import mobileservices.MobileServiceType;
import mobileservices.MobileServicesBridge;

import shops.CategoryPaper;

import storage.AddFavoriteShopTask;
import database.Link;
import storage.ProductStore;
import storage.RemoveFavoriteShopTask;
import storage.ShoppingListListener;

import tasks.AddFavoriteCategoryTask;

import events.FilterChangedEvent;

import model.GeoPoint;

public final class OfferRepository {
    /**
     * Three days, which is 259200000 ms.
     */
    public static final long CACHE_DURATION_MS =
            TimeUnit.MILLISECONDS.convert(3, TimeUnit.DAYS);
    /**
     * Flaga sygnalizująca czy kategorie i ustawienia są już załadowane.
     */
    public boolean categoriesLoaded = false;

    /**
     * List of all contractors. This array is updated from api.
     */
    public final ArrayList<CategoryPaper> allShopCenters = new ArrayList<>();
    /**
     * List of favorite contractors.
     */
    public final ArrayList<CategoryPaper> favoriteShopCenters = new ArrayList<>();
    /**
     * List of favorite categories.
     */
    public final ArrayList<Category> favoriteCategories = new ArrayList<>();
    /**
     * Array to get contractors by id. This array is updated when updating {@link #allShopCenters}.
     */
    public final SparseArray<CategoryPaper> shopCentersById = new SparseArray<>();
    /**
     * Array to get categories by id. This array is updated when categories are applied.
     */
    public final SparseArray<Category> categoriesById = new SparseArray<>();
    /**
     * Set with id of favorites contractors. This array is updated when user change contractors status.
     */
    public final SparseIntArray favoriteShopIds;
    /**
     * Set with id of favorites categories. This array is updated when user change categories status.
     */
    public final SparseIntArray favoriteCategoryIds;
    /**
     * Set with id of read papers.
     */
    public final SparseIntArray readPaperIds;
    /**
     * Event bus used by this repository to dispatch changes.
     */
    public final EventBus eventBus;

    /**
     * Each method opens its own connection through openHelper and closes it itself. The executor
     * receives the favourite add and remove tasks.
     */
    public final ProductStore dbHelper;
    public final Context context;
    public final ApiClient api;
    /** The same client as api. */
    public final ApiClient apiClient;
    /** The filter category, Category.ALL while no category filter is set. */
    public Category selectedCategory;

    /**
     * Stays an empty AdPlacements until the settings request in CategoriesCallback succeeds.
     */
    public AdPlacements settings = new AdPlacements();
    public final FilterState filterState;
    public boolean initialized = false;
    public boolean pendingRefresh = false;

    /**
     * Number of shopping-list items not yet bought. It is read from the database at construction.
     * After that, add, remove and setItemBought adjust it in step, without querying again.
     */
    public int shoppingListCount;

    /**
     * Volatile so that the double-checked locking in getInstance gives other threads a fully
     * constructed repository.
     */
    public static volatile OfferRepository instance;

    public static OfferRepository getInstance(Context context) {
        if (instance == null) {
            synchronized (OfferRepository.class) {
                if (instance == null) {
                    instance = new OfferRepository(context);
                }
            }
        }
        return instance;
    }

    /**
     * Runs three database queries on the calling thread. For each table the first column is read
     * as an id and stored as both key and value. get(id) then returns the id for a member and 0
     * for a missing one. The ORDER BY clauses do not change the resulting sets.
     */
    public OfferRepository(Context context) {
        this.context = context;
        dbHelper = new ProductStore(context);
        this.filterState = new FilterState();
        api = new ApiClient(context);
        apiClient = api;
        eventBus = EventBus.getDefault();
        {
            SparseIntArray out = new SparseIntArray();
            SQLiteDatabase sqLiteDatabase = dbHelper.openHelper.getWritableDatabase();
            Cursor cursor = sqLiteDatabase.rawQuery("SELECT * FROM favorite ORDER BY id DESC", null);
            while (cursor.moveToNext()) {
                int id = cursor.getInt(0);
                out.put(id, id);
            }
            cursor.close();
            sqLiteDatabase.close();
            favoriteShopIds = out;
        }
        {
            SparseIntArray out = new SparseIntArray();
            SQLiteDatabase sqLiteDatabase = dbHelper.openHelper.getWritableDatabase();
            Cursor cursor = sqLiteDatabase.rawQuery("SELECT * FROM favoriteCategories ORDER BY id DESC", null);
            while (cursor.moveToNext()) {
                int id = cursor.getInt(0);
                out.put(id, id);
            }
            cursor.close();
            sqLiteDatabase.close();
            favoriteCategoryIds = out;
        }
        {
            SparseIntArray out = new SparseIntArray();
            SQLiteDatabase sqLiteDatabase = dbHelper.openHelper.getWritableDatabase();
            Cursor cursor = sqLiteDatabase.rawQuery("SELECT * FROM readed ORDER BY id", null);
            while (cursor.moveToNext()) {
                int id = cursor.getInt(0);
                out.put(id, id);
            }
            cursor.close();
            sqLiteDatabase.close();
            readPaperIds = out;
        }
        shoppingListCount = dbHelper.getShoppingListCount();
    }

    /**
     * Requests a page of 20 papers. The call is returned so the caller can cancel it.
     * ResponseCallback is given no shop, so each paper's shop is looked up in shopCentersById.
     */
    public final <T> Call loadNextCategoryPapers(
            Callback<List<T>> callback, int categoryId, int nextPage
    ) {

        Call call = api.service.getNextPackCategoryPapers(
                categoryId,
                nextPage,
                20,
                ApiClient.DEFAULT_VALUE.value,
                api.context.getResources().getString(R.string.language)
        );
        call.enqueue(new ResponseCallback<>(callback, null, null));
        return call;
    }

    /**
     * Same request shape as loadNextCategoryPapers but without a page number, so only the first 20
     * papers of the category are asked for.
     */
    public final <T> Call loadHeadCategoryPapers(Callback<List<T>> callback, int categoryId) {
        Call call = api.service.getHeadCategoryPapers(
                categoryId,
                20,
                ApiClient.DEFAULT_VALUE.value,
                api.context.getResources().getString(R.string.language)
        );
        call.enqueue(new ResponseCallback<>(callback, null, null));
        return call;
    }

    /**
     * The caller's callback is enqueued directly. No shop is attached and no favourite or read
     * state is applied to the result.
     */
    public final void loadPapers(Callback<Issue> callback, int paperId) {
        api.service.getPapers(paperId, ApiClient.DEFAULT_VALUE.value,
                api.context.getResources().getString(R.string.language)).enqueue(callback);
    }

    /**
     * Sends the push token with execute(), which blocks the calling thread and throws IOException
     * on network errors. The language sent is the lower-cased enum name found for the default
     * locale's ISO 3 language code. When that code is not in languageByCode, the resource language
     * string is used instead.
     */
    public final Response<Void> registerDevice(String token)
            throws IOException {
        String osVersion = Build.VERSION.RELEASE;
        String deviceName = Build.MANUFACTURER + " " + Build.MODEL;
        NotificationData.Language language =
                (NotificationData.Language) NotificationData.languageByCode.get(Locale.getDefault().getISO3Language());
        String languageCode = language == null
                ? api.context.getResources().getString(R.string.language)
                : language.name().toLowerCase();
        ObretorService service = api.service;
        MobileServiceType type = MobileServicesBridge.getServiceType();
        // The service type maps to 0 when absent, 1 for HMS and 2 for any other type, which is
        // sent as "GMS". With no type, an UninitializedPropertyAccessException is thrown before
        // any request is made.
        int implementation = type == null ? 0 : type == MobileServiceType.HMS ? 1 : 2;
        if (implementation == 0) {
            Intrinsics.throwUninitializedPropertyAccessException("currentImplementation");
            throw null;
        }
        return service.registerDevice(
                token,
                languageCode,
                osVersion,
                deviceName,
                implementation == 1 ? "HMS" : "GMS"
        ).execute();
    }

    /**
     * Applies the categories to the repository before handing the unchanged response on, then
     * notifies the listener. An empty list goes to onFailure instead.
     */
    public final void loadCategories(final Callback<List<Category>> callback) {
        api.service.getAllCategories(ApiClient.DEFAULT_VALUE.value,
                api.context.getResources().getString(R.string.language)).enqueue(new Callback<List<Category>>() {
            @Override
            public void onResponse(Call<List<Category>> call, Response<List<Category>> response) {
                if (ErrorUtils.notifyIfFailed(call, response, this)) {
                    List<Category> categories = response.body();

                    if (categories.isEmpty()) {
                        onFailure(call, new Exception("CategoriesList can't be empty"));
                        return;
                    }

                    OfferRepository.applyCategories(OfferRepository.this, categories);
                    callback.onResponse(call, response);
                    refreshListener();
                }
            }

            @Override
            public void onFailure(Call<List<Category>> call, Throwable t) {
                callback.onFailure(call, t);
            }
        });
    }

    /**
     * Rebuilds categoriesById and favoriteCategories from scratch. Each category is marked
     * favourite when its id is in favoriteCategoryIds. Category.ALL and the collator are replaced
     * on every call, so an older Category.ALL held elsewhere is no longer the same object.
     * selectedCategory is reset to the new ALL only while no filter is active; otherwise it keeps
     * the filtered category.
     */
    public static void applyCategories(OfferRepository repository, List<Category> list) {
        repository.categoriesById.clear();
        repository.favoriteCategories.clear();

        int paperCount = 0;
        for (Category category : list) {
            repository.categoriesById.put(category.getId(), category);

            // get returns 0 for a missing key, and stored values equal their keys, so a non-zero
            // result means favourite.
            category.favorite = repository.favoriteCategoryIds.get(category.getId()) != 0;
            if (category.favorite) {
                repository.favoriteCategories.add(category);
            }

            // Example: categories with 3, 5 and 0 papers give a total of 8, which is passed to
            // setTotalPaperCount.
            paperCount += category.getPaperCount();
        }

        String allCategoryName = repository.context.getResources().getString(R.string.category_all);
        Category.ALL = new Category(allCategoryName);
        String lang = repository.context.getResources().getString(R.string.language);
        String country = repository.context.getResources().getString(R.string.country);

        // The sorting collator is built from the language and country resource strings.
        Category.collator = Collator.getInstance(new Locale(lang, country));
        Category.setTotalPaperCount(paperCount);
        if (!repository.filterState.isActive()) repository.selectedCategory = Category.ALL;
    }

    /**
     * The point's first and second values are passed as the two coordinates in that order, after
     * the page size, default value and language.
     */
    public final <T> Call loadHeadActualPapers(Callback<List<T>> callback, GeoPoint latLng) {

        Call call = api.service.getHeadActualPapers(
                20,
                ApiClient.DEFAULT_VALUE.value,
                api.context.getResources().getString(R.string.language),
                (Double) latLng.first,
                (Double) latLng.second
        );
        call.enqueue(new ResponseCallback<>(callback, null, null));
        return call;
    }

    /**
     * Null removes the category filter and selects ALL. Otherwise the single shared
     * CATEGORY_FILTER object gets the category and is added, so every holder of that filter sees
     * the new category. A FilterChangedEvent is posted on the default bus in both cases.
     */
    public final void setFilterCategory(Category category) {
        FilterState filterState = this.filterState;
        if (category == null) {
            filterState.activeFilters.remove(FilterState.CATEGORY_FILTER);
            selectedCategory = Category.ALL;
        } else {
            CategoryFilter categoryFilter = FilterState.CATEGORY_FILTER;
            categoryFilter.category = category;
            filterState.activeFilters.add(categoryFilter);
            selectedCategory = category;
        }
        EventBus.getDefault().post(new FilterChangedEvent(filterState));
    }

    /**
     * Changes only in-memory state and notifies the listener. An id missing from shopCentersById
     * is ignored. After each change the favourite list is re-sorted in the shops' natural order.
     */
    public final void setShopFavorite(int id, boolean isFavorite) {
        CategoryPaper shopingCenter = shopCentersById.get(id);
        if (shopingCenter != null) {
            shopingCenter.favorite = isFavorite;

            if (isFavorite)
                favoriteShopCenters.add(shopingCenter);
            else
                favoriteShopCenters.remove(shopingCenter);

            Collections.sort(favoriteShopCenters);

            refreshListener();
        }
    }

    /**
     * Category counterpart of setShopFavorite; an id missing from categoriesById is ignored.
     */
    public final void setCategoryFavorite(int categoryId, boolean isFavorite) {
        Category category = categoriesById.get(categoryId);
        if (category != null) {
            category.favorite = isFavorite;

            if (isFavorite)
                favoriteCategories.add(category);
            else
                favoriteCategories.remove(category);

            Collections.sort(favoriteCategories);

            refreshListener();
        }
    }

    public final Category getCategoryById(int categoryId) {
        return categoriesById.get(categoryId);
    }

    /**
     * The id set is updated first, so setShopFavorite and later loads agree on the state. The flag
     * is also set on the passed object, which may differ from the cached one. The database insert
     * is handed to the executor. The event then carries 1 here, where removeFavoriteShop sends 2,
     * followed by analytics.
     */
    public final void addFavoriteShop(CategoryPaper shopingCenter) {
        int id = shopingCenter.getId();
        final int sqlEntryId = id;
        favoriteShopIds.put(id, id);
        setShopFavorite(id, true);

        shopingCenter.favorite = true;
        dbHelper.executor.execute(new AddFavoriteShopTask(dbHelper, sqlEntryId));
        eventBus.post(new ShopFavoriteChangedEvent(id, shopingCenter, 1));
        Analytics.sendFavoriteEvent(shopingCenter.getName(), true);
        Analytics.sendFirebaseEvent("dodaj ulubiona siec", null);
    }

    /**
     * Category version of addFavoriteShop: same order of steps, and its event also carries 1 for
     * add against 2 in removeFavoriteCategory.
     */
    public final void addFavoriteCategory(Category category){
        int categoryId = category.getId();
        final int sqlEntryId = categoryId;
        favoriteCategoryIds.put(categoryId, categoryId);
        setCategoryFavorite(categoryId, true);

        category.favorite = true;
        dbHelper.executor.execute(new AddFavoriteCategoryTask(dbHelper, sqlEntryId));
        eventBus.post(new FavoriteChangedEvent(categoryId, category, 1));

        Analytics.sendJoinedEvent("dodaj ulubiona kategoria");
    }

    /**
     * Reverses addFavoriteShop. It deletes the id, clears the flag on both the cached and the
     * passed object, and queues the database removal.
     */
    public final void removeFavoriteShop(CategoryPaper shopingCenter) {
        int id = shopingCenter
                .getId();
        final int sqlEntryId = id;
        favoriteShopIds.delete(id);
        setShopFavorite(id, false);

        shopingCenter.favorite = false;
        dbHelper.executor.execute(new RemoveFavoriteShopTask(dbHelper, sqlEntryId));
        eventBus.post(
                new ShopFavoriteChangedEvent(
                        id,
                        shopingCenter,
                        2
                )
        );

        Analytics.sendFavoriteEvent(shopingCenter.getName(), false);
    }

    public final void removeFavoriteCategory(Category category){
        int categoryId = category.getId();
        final int sqlEntryId = categoryId;
        favoriteCategoryIds.delete(categoryId);
        setCategoryFavorite(categoryId, false);

        category.favorite = false;
        dbHelper.executor.execute(new RemoveFavoriteCategoryTask(dbHelper, sqlEntryId));
        eventBus.post(new FavoriteChangedEvent(categoryId, category, 2));
    }

    /**
     * Returns the call without enqueuing it. searchResult executes it synchronously on the calling
     * thread.
     */
    public final Call<List<String>> getTags(String query) {
        return api.service.getTags(query, ApiClient.DEFAULT_VALUE.value,
                api.context.getResources().getString(R.string.language));
    }

    /**
     * Tags starting with the text, for the shopping-list search; runs the request on the calling
     * thread, which must not be the main thread. A failed request gives no tags.
     */
    public final List<String> searchResult(String text) {
        try {
            Response<List<String>> response = getTags(text).execute();
            return response.isSuccessful() && response.body() != null ? response.body() : new ArrayList<String>();
        } catch (IOException e) {
            return new ArrayList<>();
        }
    }

    /**
     * Fetches one shop and marks it favourite from favoriteShopIds before passing the response on.
     */
    public final void loadShopCenter(Callback<CategoryPaper> callback, int id) {
        api.service.getShopingCenter(id, ApiClient.DEFAULT_VALUE.value,
                api.context.getResources().getString(R.string.language)).enqueue(
                new Callback<CategoryPaper>() {
                    @Override
                    public void onResponse(
                            Call<CategoryPaper> call,
                            Response<CategoryPaper> response
                    ) {
                        if (ErrorUtils.notifyIfFailed(call, response, this)) {
                            CategoryPaper contractor = response.body();
                            contractor.favorite = favoriteShopIds.get(contractor.getId()) != 0;
                            callback.onResponse(call, response);
                        }
                    }

                    @Override
                    public void onFailure(Call<CategoryPaper> call, Throwable t) {
                        callback.onFailure(call, t);
                    }
                }
        );
    }

    /**
     * With refresh false, the callback is answered at once on the calling thread. It gets the
     * cached list, even if still empty, together with a call that was never enqueued. With refresh
     * true, the shops are fetched and every shop cache is rebuilt. On the first load, categories
     * and settings are fetched through CategoriesCallback before the callback runs; later
     * refreshes answer straight away.
     */
    public final void loadShopCenters(Callback<List<CategoryPaper>> callback, boolean refresh) {

        Call<List<CategoryPaper>> shopCentersCall = api.service.getAllShopingCenters(
                ApiClient.DEFAULT_VALUE.value,
                api.context.getResources().getString(R.string.language));

        if (!refresh) {
            callback.onResponse(shopCentersCall, Response.success(allShopCenters));
            return;
        }

        shopCentersCall.enqueue(new Callback<List<CategoryPaper>>() {

            @Override
            public void onResponse(
                    Call<List<CategoryPaper>> call,
                    Response<List<CategoryPaper>> response
            ) {
                if (ErrorUtils.notifyIfFailed(call, response, this)) {
                    List<CategoryPaper> contractors = response.body();

                    if (contractors.isEmpty()) {
                        onFailure(call, new Exception("ShopingCentersList can't be empty"));
                        return;
                    }

                    // The caches are cleared only after a non-empty response arrives, so a failed
                    // or empty refresh keeps the old data.
                    shopCentersById.clear();
                    favoriteShopCenters.clear();

                    for (CategoryPaper contractor : contractors) {
                        shopCentersById.put(contractor.getId(), contractor);

                        contractor.favorite = favoriteShopIds.get(contractor.getId()) != 0;
                        if (contractor.favorite) {
                            favoriteShopCenters.add(contractor);
                        }

                        // Passes the read-paper id set to each shop.
                        contractor.setReadPapers(readPaperIds);
                    }

                    // The list object itself stays the same, so a list handed out earlier through
                    // Response.success shows the new shops.
                    allShopCenters.clear();
                    allShopCenters.addAll(contractors);

                    // Until the settings request has succeeded once, every refresh chains through
                    // CategoriesCallback.
                    if (!categoriesLoaded) {
                        loadCategories(new CategoriesCallback(OfferRepository.this, callback, shopCentersCall, call));
                    } else {
                        callback.onResponse(shopCentersCall, Response.success(allShopCenters));
                        refreshListener();
                    }
                }
            }

            @Override
            public void onFailure(Call<List<CategoryPaper>> call, Throwable t) {
                callback.onFailure(call, t);
            }
        });
    }

    /**
     * Dates are written as yyyy-MM-dd text, which getShoppingList parses back with
     * LocalDate.parse; a missing date is stored as NULL. shiftPositions runs before the insert,
     * and the row keeps the link's own sortIndex. Only an unbought item raises shoppingListCount.
     */
    public final void addShoppingListItem(Link link) {
        dbHelper.shiftPositions();
        ContentValues values = new ContentValues();
        values.put("title", link.title);
        values.put("contractorId", link.storeId);
        values.put("contractorName", link.storeName);
        values.put("imgUrl", link.imageUrl);
        LocalDate createdAt = link.validFrom;
        values.put("createdAt", createdAt != null ? createdAt.toString("yyyy-MM-dd") : null);
        LocalDate expireDate = link.validTo;
        values.put("expireDate", expireDate != null ? expireDate.toString("yyyy-MM-dd") : null);
        values.put("leafletId", link.paperId);
        values.put("leafletPage", link.pageNumber);
        values.put("position", Integer.valueOf(link.sortIndex));
        values.put("centerX", link.x);
        values.put("centerY", link.y);
        // Stored as 1 or 0, the form that setItemBought and getShoppingList test with == 1.
        values.put("isBought", Integer.valueOf(Boolean.TRUE.equals(Boolean.valueOf(link.bought)) ? 1 : 0));
        SQLiteDatabase sqLiteDatabase = dbHelper.openHelper.getWritableDatabase();
        sqLiteDatabase.insert("shoppingList", null, values);
        sqLiteDatabase.close();
        if (!link.bought) shoppingListCount++;
        notifyShoppingListChanged();
    }

    public final void removeShoppingListItem(int id) {
        SQLiteDatabase sqLiteDatabase = dbHelper.openHelper.getWritableDatabase();
        // The count holds unbought items only, so removing a bought one leaves it as it is.
        shoppingListCount += (int) DatabaseUtils.queryNumEntries(sqLiteDatabase, "shoppingList", "id = ? AND isBought = 1", new String[]{String.valueOf(id)});
        // Example: removing a bought item adds 1 above and takes 1 off below, leaving the count
        // unchanged; removing an unbought one lowers it by 1.
        sqLiteDatabase.delete("shoppingList", "id=" + id, null);
        sqLiteDatabase.close();
        shoppingListCount--;
        notifyShoppingListChanged();
    }

    /**
     * The count changes according to the requested state alone, before any database work. Marking
     * an item bought moves every bought row one position down. The item takes the smallest old
     * bought position, placing it at the head of the bought block. Unmarking runs shiftPositions
     * and puts the item at position 0.
     */
    public final void setItemBought(int id, boolean isBought) {
        if (isBought)
            shoppingListCount--;
        else
            shoppingListCount++;

        ContentValues values = new ContentValues();
        if (isBought) {
            SQLiteDatabase sqLiteDatabase = dbHelper.openHelper.getWritableDatabase();
            Cursor cursor = sqLiteDatabase.rawQuery("SELECT * FROM shoppingList ORDER BY id", null);
            int boughtPosition = -1;
            while (cursor.moveToNext()) {
                // Columns 0, 9 and 12 are id, position and isBought, matching the order
                // getShoppingList reads them in. Example: bought rows at positions 5 and 7 move to
                // 6 and 8, and the newly bought item gets 5.
                if (cursor.getInt(12) == 1) {
                    int itemId = cursor.getInt(0);
                    int position = cursor.getInt(9);
                    if (boughtPosition == -1 || position < boughtPosition) {
                        boughtPosition = position;
                    }
                    // Bought items move one position down
                    ContentValues positionValues = new ContentValues();
                    position++;
                    positionValues.put("position", Integer.valueOf(position));
                    sqLiteDatabase.update("shoppingList", positionValues, "id=" + itemId, null);
                }
            }
            cursor.close();
            sqLiteDatabase.close();
            values.put("position", Integer.valueOf(boughtPosition == -1 ? dbHelper.getShoppingListCount() : boughtPosition));
        } else {
            dbHelper.shiftPositions();
            values.put("position", Integer.valueOf(0));
        }
        values.put("isBought", Boolean.valueOf(isBought));
        SQLiteDatabase sqLiteDatabase = dbHelper.openHelper.getWritableDatabase();
        sqLiteDatabase.update("shoppingList", values, "id=" + id, null);
        sqLiteDatabase.close();
        notifyShoppingListChanged();
    }

    /**
     * Rows are read by column index, so the table's column order must stay id, title,
     * contractorId, contractorName, imgUrl, createdAt, expireDate, leafletId, leafletPage,
     * position, centerX, centerY, isBought. Rows come back in id order, not position order. NULL
     * dates become null.
     */
    public final List<Link> getShoppingList() {
        ArrayList<Link> list = new ArrayList<>();
        SQLiteDatabase sqLiteDatabase = dbHelper.openHelper.getWritableDatabase();
        Cursor cursor = sqLiteDatabase.rawQuery("SELECT * FROM shoppingList ORDER BY id", null);
        while (cursor.moveToNext()) {
            int id = cursor.getInt(0);
            String title = cursor.getString(1);
            int contractorId = cursor.getInt(2);
            String contractorName = cursor.getString(3);
            String imgUrl = cursor.getString(4);
            LocalDate createdAt = cursor.isNull(5) ? null : LocalDate.parse(cursor.getString(5));
            LocalDate expireDate = cursor.isNull(6) ? null : LocalDate.parse(cursor.getString(6));
            int leafletId = cursor.getInt(7);
            int leafletPage = cursor.getInt(8);
            int position = cursor.getInt(9);
            float centerX = cursor.getFloat(10);
            float centerY = cursor.getFloat(11);
            boolean isBought = cursor.getInt(12) == 1;
            list.add(new Link(Integer.valueOf(id), title, Integer.valueOf(contractorId), contractorName, imgUrl,
                    createdAt, expireDate, Integer.valueOf(leafletId), Integer.valueOf(leafletPage), position,
                    Float.valueOf(centerX), Float.valueOf(centerY), isBought));
        }
        cursor.close();
        sqLiteDatabase.close();
        return list;
    }

    /**
     * An empty title leaves the row as it is. The listener is not notified in either case.
     */
    public final void renameShoppingListItem(int id, String newTitle) {
        if (!newTitle.isEmpty()) {
            SQLiteDatabase sqLiteDatabase = dbHelper.openHelper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("title", newTitle);
            sqLiteDatabase.update("shoppingList", values, "id=" + id, null);
            sqLiteDatabase.close();
        }
    }

    public ShoppingListListener listener = null;

    /**
     * The field is read once into a local before the null check and the call. With no listener
     * set, the change is not reported at all.
     */
    public final void refreshListener() {
        ShoppingListListener listener = this.listener;
        if (listener != null) listener.onDataChanged();
    }

    public final void notifyShoppingListChanged() {
        ShoppingListListener listener = this.listener;
        if (listener != null) listener.onShoppingListChanged();
    }

    /**
     * Wraps a paper-list callback so every paper gets its shop before the wrapped callback runs.
     * When shop is set, every paper gets that shop, and the shop's paper count and papers are
     * updated as well.
     */
    public final class ResponseCallback<T> implements Callback<List<T>> {
        public final Callback<List<T>> callback;
        public final CategoryPaper shop;

        public ResponseCallback(Callback<List<T>> callback, CategoryPaper shop, Object extra) {
            this.callback = callback;
            this.shop = shop;
        }

        @Override
        public final void onResponse(Call<List<T>> call, Response<List<T>> response) {
            if (ErrorUtils.notifyIfFailed(call, response, this)) {
                // The body is treated as a list of Channel, whatever T is.
                loadPaperPage((List<Channel>) response.body(), 0, call, response);
            }
        }

        /**
         * Add {@link CategoryPaper} for paper or load it.
         * Then continue with the next paper in list.
         * When all papers are processed, the wrapped callback is called.
         *
         * @param list     List of papers for add {@link CategoryPaper}.
         * @param index    Current processed paper.
         */
        public final void loadPaperPage(List<Channel> list, int index, Call<List<T>> call, Response<List<T>> response) {
            // The loop starts at index, so ShopPageCallback can resume after the paper whose shop
            // it loaded. Papers with a known shop are filled at once; the first unknown shop stops
            // the loop until its request completes. Example: with shops known for papers 0 and 2
            // only, paper 0 is filled and paper 1 starts a request. On success the loop resumes at
            // 2.
            for (; index < list.size(); index++) {
                Channel item = list.get(index);

                CategoryPaper contractor = shop != null
                        ? shop
                        : shopCentersById.get(item.getShopId());
                if (contractor != null) {
                    item.setShop(contractor);
                } else {
                    loadShopCenter(
                            new ShopPageCallback(this, item, list, index, call, response),
                            item.getShopId()
                    );
                    return;  //if we get here then we have to return and wait for the result of loadShopCenter(...)
                }
            }

            // When all data are set - call the callback
            if (shop != null) {
                shop.setPaperCount(list.size());
                shop.setPapers((List<Issue>) response.body(), readPaperIds);

                // The passed shop and the cached one can be different objects, so both get the
                // same count and papers.
                CategoryPaper cached = shopCentersById.get(shop.getId());
                if (cached != null) {
                    cached.setPaperCount(list.size());
                    cached.setPapers((List<Issue>) response.body(), readPaperIds);
                }
            }
            // Reached only after every paper has been visited. If ShopPageCallback gets a failure
            // other than ResponseData, the chain ends with onFailure instead.
            callback.onResponse(call, response);
        }

        @Override
        public final void onFailure(Call<List<T>> call, Throwable t) {
            callback.onFailure(call, t);
        }
    }

    /**
     * Callback base that forwards failures to the wrapped callback.
     */
    public abstract class ForwardingCallback<T> implements Callback<T> {
        /**
         * Subclasses supply onResponse. onFailure is final, so every failure reaches the wrapped
         * callback unchanged.
         */
        public final Callback<T> callback;

        public ForwardingCallback(Callback callback) {
            this.callback = callback;
        }

        @Override
        public final void onFailure(Call<T> call, Throwable t) {
            callback.onFailure(call, t);
        }
    }
}
