/*
 * Shows a shopping list, with search suggestions, an add button that toggles an input row and a
 * one-time tutorial overlay. setup has to run first: it fills the lateinit activity and repository
 * and wires the adapters and listeners once. Items are always re-read from the repository's
 * shoppingList and pushed into ShoppingListAdapter, and the empty state follows that snapshot.
 * Search queries run on a background thread and post back to the UI, where a generation counter
 * drops stale answers. Every view lookup goes through findViewCached, which memoises findViewById.
 */
package pl.obsalix.obretor.views.shopping_list

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.AutoCompleteTextView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ScrollView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat.getDrawable
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.offers.AppPreferences
import app.papers.SearchListAdapter
import app.papers.ShoppingListAdapter
import app.offers.OfferRepository
import app.shopping.views.OnCheckAllItemsFunction
import app.shopping.views.DeleteSelectedItemsFunction
import app.shopping.views.OnItemCheckedFunction
import app.shopping.views.OnItemClickedFunction
import app.shopping.views.OnItemDeleteFunction
import app.shopping.views.OnItemEditFunction
import app.shopping.views.OnItemsPositionUpdateFunction
import app.shopping.views.OnShowMoreClickedFunction
import app.shopping.views.OnTagClickFunction
import app.shopping.views.SearchEditorActionListener
import app.shopping.views.SearchFocusListener
import app.shopping.views.SearchTextWatcher
import app.shoppinglist.SwipeCallback
import app.ui.AppUtils
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.textfield.TextInputLayout
import java.util.LinkedHashMap
import database.Link
import pl.obsalix.obretor.R
import pl.obsalix.obretor.activity.MainActivity

class ShoppingListView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs, 0) {
    /**
     * Maps a view id to the view found for it; only non-null results are stored.
     */
    var viewCache: MutableMap<Int, View?> = LinkedHashMap()
    lateinit var activity: Activity
    lateinit var dataProvider: OfferRepository
    /**
     * Last snapshot read from the repository; it decides whether the tutorial view or the list is
     * shown.
     */
    @JvmField var items: List<Link> = emptyList()

    init {
        LayoutInflater.from(context).inflate(R.layout.shopping_list_view, this, true)
    }

    /**
     * Builds a Link with id -1, the given title and empty other fields, stores it through the
     * repository, then reloads the list and tries the tutorial overlay again. The title is not
     * checked, so an empty string is stored as it comes.
     */
    fun addItem(title: String?) {
        val link = Link(-1, title, null, null, null, null, null, null, null, 0, null, null, false)

        dataProvider.addShoppingListItem(link)
        reloadItems()
        placeTutorialView()
    }

    /**
     * Resets the search UI: the adapter is emptied, the text is cleared, the results and close
     * icon are hidden, the add button is shown again, the bottom navigation is restored when
     * hosted by MainActivity, and the keyboard is hidden.
     */
    fun clearSearch() {
        ((findViewCached(R.id.searchResult) as RecyclerView).adapter as SearchListAdapter).run {
            items = emptyList()
            notifyDataSetChanged()
        }

        (findViewCached(R.id.searchAutocompleteView) as AutoCompleteTextView).text.clear()
        (findViewCached(R.id.closeSearchResults) as ImageView).visibility = GONE
        (findViewCached(R.id.searchResult) as RecyclerView).visibility = GONE
        (findViewCached(R.id.addFloating) as FloatingActionButton).visibility = VISIBLE
        (activity as? MainActivity)?.run {
            bottomNavigation.visibility = VISIBLE
        }

        AppUtils.hideKeyboard(context, this)
    }

    /**
     * Counts search requests on the UI thread; each background result carries the value it was
     * started with.
     */
    private var searchGeneration = 0

    fun searchItems(text: String?) {
        (findViewCached(R.id.closeSearchResults) as ImageView).visibility = VISIBLE
        // Typing "mi" and then "mil" starts generations 1 and 2. If the query for 1 finishes last,
        // its post sees searchGeneration 2 and returns, so the older result never overwrites the
        // newer one.
        val generation = ++searchGeneration

        Thread(Runnable {
            // Empty text clears the results without querying. The query runs off the main thread;
            // the tags are shown on it, with the typed text in bold.
            val tags = if (text != "") dataProvider.searchResult(text!!) else emptyList()

            // post runs the block on the UI thread through this view, so the RecyclerView and
            // adapter are touched only there.
            post {
                if (generation != searchGeneration) return@post
                (findViewCached(R.id.searchResult) as RecyclerView).run {
                    // An empty result hides the suggestion list instead of showing a blank box.
                    visibility = if (tags.isEmpty()) GONE else VISIBLE
                    (adapter as SearchListAdapter).run {
                        query = text ?: ""
                        items = tags
                        notifyDataSetChanged()
                    }
                }
            }
        }).start()
    }

    @JvmField var item: Link? = null

    /**
     * The adapter null check makes the wiring one-time, so a second setup call only swaps the
     * activity and repository and reloads the items.
     */
    fun setup(activity: Activity, dataProvider: OfferRepository) {
        this.activity = activity
        this.dataProvider = dataProvider


        if ((findViewCached(R.id.list) as RecyclerView).adapter == null) {
            (findViewCached(R.id.list) as RecyclerView).run {
                // Each callback object wraps this view, which lets the adapter call back into it
                // for reordering, checking, clicking, editing, deleting, bulk actions and showing
                // more.
                val adapter = ShoppingListAdapter(
                    context, OnItemsPositionUpdateFunction(this@ShoppingListView), OnItemCheckedFunction(
                        this@ShoppingListView
                    ), OnItemClickedFunction(this@ShoppingListView), OnItemEditFunction(
                        this@ShoppingListView
                    ), OnItemDeleteFunction(this@ShoppingListView), DeleteSelectedItemsFunction(
                        this@ShoppingListView
                    ), OnCheckAllItemsFunction(this@ShoppingListView), OnShowMoreClickedFunction(
                        this@ShoppingListView
                    )
                )

                this.layoutManager = LinearLayoutManager(this.context)
                this.adapter = adapter

                // Swipe gestures are routed through SwipeCallback to the same adapter. Clearing
                // the item animator turns off RecyclerView's change animations for the list.
                val itemTouchHelper = ItemTouchHelper(SwipeCallback(this.context, adapter))
                itemTouchHelper.attachToRecyclerView(this)
                this.itemAnimator = null
            }

            (findViewCached(R.id.searchResult) as RecyclerView).run {
                this.layoutManager = LinearLayoutManager(this.context)
                this.adapter = SearchListAdapter(this.context, OnTagClickFunction(this@ShoppingListView))
            }

            (findViewCached(R.id.closeSearchResults) as ImageView).setOnClickListener {
                clearSearch()
            }

            (findViewCached(R.id.addFloating) as FloatingActionButton).setOnClickListener {
                // The button toggles between two states. The first press opens the edit row and
                // prepares the search field for a new product. The next press closes it and adds
                // whatever trimmed text was typed, even if it is empty.
                if (findViewCached(R.id.editLayout)!!.visibility != VISIBLE) {
                    findViewCached(R.id.plainLayout)!!.visibility = GONE
                    findViewCached(R.id.editLayout)!!.visibility = VISIBLE

                    (findViewCached(R.id.asLength) as TextInputLayout).hint = "Nowy produkt"
                    (findViewCached(R.id.searchResult) as RecyclerView).visibility = GONE
                    (findViewCached(R.id.searchLayout) as ConstraintLayout).background =
                        getDrawable(context, R.drawable.background_rounded_box)
                    (findViewCached(R.id.closeSearchResults) as ImageView).visibility = VISIBLE
                } else {
                    findViewCached(R.id.plainLayout)!!.visibility = VISIBLE
                    findViewCached(R.id.editLayout)!!.visibility = GONE

                    addItem(
                        (findViewCached(R.id.searchAutocompleteView) as AutoCompleteTextView).text.toString().trim()
                    )
                }
            }

            (findViewCached(R.id.searchAutocompleteView) as AutoCompleteTextView).onFocusChangeListener =
                SearchFocusListener(this)

            (findViewCached(R.id.searchAutocompleteView) as AutoCompleteTextView).setOnClickListener {
                (findViewCached(R.id.scrollView) as ScrollView).fullScroll(View.FOCUS_DOWN)
            }

            (findViewCached(R.id.searchAutocompleteView) as AutoCompleteTextView).setOnEditorActionListener(
                SearchEditorActionListener(this)
            )

            (findViewCached(R.id.searchAutocompleteView) as AutoCompleteTextView).addTextChangedListener(
                SearchTextWatcher(this)
            )
        }

        this.items = dataProvider.shoppingList

        // The adapter is refreshed even when the repository is empty, so a repeated setup drops
        // its earlier rows.
        (findViewCached(R.id.list) as RecyclerView).adapter.run {
            ShoppingListAdapter::class.java.cast(this).updateItems(items)
        }

        updateEmptyState()
        placeTutorialView()
    }

    /**
     * Re-reads the repository and refreshes the adapter and empty state. Unlike setup and addItem,
     * it does not retry the tutorial overlay.
     */
    fun reloadItems() {
        this.items = this.dataProvider.shoppingList
        (findViewCached(R.id.list) as RecyclerView).adapter.run {
            ShoppingListAdapter::class.java.cast(this)!!.updateItems(items)
        }

        updateEmptyState()
    }

    fun updateEmptyState() {
        // Any refresh hides the loader. The tutorial view then stands in for the list when there
        // are no items.
        findViewCached(R.id.loader)!!.visibility = GONE

        if (items.isEmpty()) {
            findViewCached(R.id.tutorialView)!!.visibility = VISIBLE
        } else {
            findViewCached(R.id.tutorialView)!!.visibility = GONE
        }
    }

    /**
     * A view that isn't found is not cached, so a later call searches again. A view that has been
     * found stays cached, even if it is later removed from the layout.
     */
    fun findViewCached(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }

        return view
    }

    /**
     * Registers a one-shot global layout listener on the list, so the row heights are read only
     * after layout. The listener removes itself after its first pass, whether or not the overlay
     * was shown.
     */
    fun placeTutorialView() {
        val viewTreeObserver = (findViewCached(R.id.list) as RecyclerView).viewTreeObserver
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (!AppPreferences.getInstance(context).isTutorialShown) {
                    val viewHolder = (findViewCached(R.id.list) as RecyclerView).findViewHolderForAdapterPosition(INITIAL_INDEX)
                    // If no holder is laid out at index 0 or 1, nothing is shown and the shown flag stays
                    // false, so a later addItem or setup tries again.
                    if (viewHolder != null) {
                        val height = viewHolder.itemView.height

                        val params =
                            this@ShoppingListView.findViewCached(R.id.itemTutorialView)!!
                                .layoutParams as ConstraintLayout.LayoutParams
                        // The overlay is placed below the first row. For example, with a first row
                        // of 60 px and 12.5 dp worth 25 px, the top margin is 85 px, and the sides
                        // are 5 dp each.
                        params.setMargins(
                            AppUtils.dpToPx(5f),
                            height + AppUtils.dpToPx(12.5f),
                            AppUtils.dpToPx(5f),
                            0
                        )

                        val holder =
                            (findViewCached(R.id.list) as RecyclerView).findViewHolderForAdapterPosition(1)
                        if (holder != null) {
                            val view = holder.itemView
                            if (view != null) {
                                val heightSecond = view.height
                                // The overlay takes the second row's height, so it matches that
                                // row's size.
                                params.height = heightSecond

                                findViewCached(R.id.itemTutorialView)!!.layoutParams = params

                                findViewCached(R.id.itemTutorialView)!!.visibility =
                                    VISIBLE

                                // The flag is saved under the "isTutorialShowed" key and also set
                                // on the preferences object, so the overlay appears at most once.
                                val prefs = AppPreferences.getInstance(context)
                                if (!prefs.isTutorialShown) {
                                    prefs.saveBoolean("isTutorialShowed", true)
                                }
                                prefs.isTutorialShown = true

                                val handler = Handler(Looper.getMainLooper())
                                // The overlay hides itself after 3000 ms through a main-looper
                                // handler.
                                handler.postDelayed({
                                    findViewCached(R.id.itemTutorialView)!!.visibility = GONE
                                }, 3000)

                            }
                        }
                    }
                }

                (findViewCached(R.id.list) as RecyclerView).viewTreeObserver
                    .removeOnGlobalLayoutListener(this)
            }
        })
    }

    companion object {
        /**
         * Adapter position of the first row, which the tutorial placement measures.
         */
        const val INITIAL_INDEX = 0
        const val sharedValue = INITIAL_INDEX
    }
}
