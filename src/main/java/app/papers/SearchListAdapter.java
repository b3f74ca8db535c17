/*
 * Shows a list of strings in a RecyclerView, bolding the leading query-length characters of each
 * row, and reports a tapped row's text to onSwitchClick. items and query are public and start
 * empty; each bind reads query at that moment.
 */
package app.papers;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import ads.mediation.ViewIds;

import pl.obsalix.obretor.R;

public final class SearchListAdapter extends RecyclerView.Adapter<SearchListAdapter.SearchViewHolder> {

    /**
     * Starts as the immutable empty list, so it has to be replaced, not added to.
     */
    public List<String> items;
    public String query;
    public final Function1<String, Unit> onSwitchClick;

    public SearchListAdapter(Context context, Function1<String, Unit> onSwitchClick) {
        items = Collections.emptyList();
        query = "";
        this.onSwitchClick = onSwitchClick;
    }

    @Override
    public final void onBindViewHolder(SearchViewHolder holder, int position) {
        final String item = items.get(position);
        holder.onBind(item, onSwitchClick);
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final SearchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        final View view = inflater.inflate(R.layout.item_search_shopping_list, parent, false);
        return new SearchViewHolder(view);
    }

    public final class SearchViewHolder extends RecyclerView.ViewHolder {

        public static final int viewType = 0;

        public final TextView text;

        public SearchViewHolder(View view) {
            super(view);
            text = view.findViewById(ViewIds.searchItem);
        }

        public final void onBind(String item, Function1<String, Unit> onSwitchClick) {
            text.setText(item);
            final SpannableString parsedText = new SpannableString(item);
            // The span runs from 0 to query.length() whatever the row's text: query "mi" on "milk"
            // bolds "mi", and an empty query bolds nothing.
            if (query.length() > 0) {
                parsedText.setSpan(new StyleSpan(Typeface.BOLD), 0, query.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            text.setText(parsedText, TextView.BufferType.SPANNABLE);

            // The listener is set on every bind, so a recycled holder reports the item it shows
            // now.
            text.setOnClickListener(v -> onSwitchClick.invoke(item));
        }


    }
}
