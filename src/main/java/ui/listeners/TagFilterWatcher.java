/*
 * Watches product-name text and rebuilds the tag suggestion list in PaperReaderActivity. It acts
 * only while the list holds a ProductTagAdapter, whose filterText it compares with the typed text.
 */
package ui.listeners;

import java.util.List;

import app.papers.ProductTagAdapter;

import pl.obsalix.obretor.activity.PaperReaderActivity;

/**
 * Filtruje podpowiedzi tagów podczas wpisywania nazwy produktu.
 */
public final class TagFilterWatcher implements android.text.TextWatcher {

    public final PaperReaderActivity activity;

    public final List items;

    public TagFilterWatcher(PaperReaderActivity activity,List items){
        this.activity = activity;
        this.items  = items;
    }

    @Override
    public final void beforeTextChanged(CharSequence s,int start,int count,int after){}

    @Override
    public final void onTextChanged(CharSequence text,int start,int before,int count){
        // With no adapter, for example after AddProductClickListener clears it, typing changes
        // nothing.
        if(activity.tagsList.getAdapter()==null) return;

        // Any other adapter type here throws ClassCastException.
        String filterText = ((ProductTagAdapter) activity.tagsList.getAdapter()).filterText;

        // jeśli puste, to filtrujemy wszystko
        if (filterText.isEmpty()) {

            // Matching is a case-sensitive substring test: typing "mil" keeps "milk" but not
            // "Milk", and empty text keeps every item.
            java.util.ArrayList<String> matches=new java.util.ArrayList();
            for(String s:(java.util.List<String>)items)
                if(s.contains(text.toString()))matches.add(s);
            activity.tagsList.setAdapter(new ProductTagAdapter(activity,matches,activity));

        }
        // tekst różny od wybranego tagu zeruje filtr
        if (!((filterText).equals(text.toString()))) {
            // This can be the adapter installed just above, so its filterText is the one reset.
            ProductTagAdapter adapter=(ProductTagAdapter) activity.tagsList.getAdapter();
            adapter.filterText = "";
            activity.tagsList.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public final void afterTextChanged(android.text.Editable s){}

}
