/*
 * When the watched view gains focus and the search result adapter holds no rows, it calls
 * searchItems with an empty query. Losing focus, or an adapter that already has rows, leaves the
 * results unchanged.
 */
package app.shopping.views

import ads.mediation.ViewIds
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.papers.SearchListAdapter
import pl.obsalix.obretor.views.shopping_list.ShoppingListView

class SearchFocusListener(val listView: ShoppingListView) : View.OnFocusChangeListener {
  override fun onFocusChange(view: View, hasFocus: Boolean) {
    listView.apply {
      if(hasFocus) {
        val recyclerView = findViewCached(ViewIds.searchResult) as RecyclerView
        val adapter = recyclerView.adapter as SearchListAdapter
        // Nothing listed yet: run an empty search to fill the results
        if(adapter.itemCount == 0) {
          searchItems("")
        }
      }
    }
  }
}
