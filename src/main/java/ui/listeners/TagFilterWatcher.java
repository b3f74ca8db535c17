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
    public final void beforeTextChanged(CharSequence cvv,int si,int sc,int aft){}

    @Override
    public final void onTextChanged(CharSequence cs,int start,int bf,int count){
        PaperReaderActivity A=this.activity;
        List B = this.items;

        // Without an adapter, such as right after AddProductClickListener clears it, no filtering
        // happens.
        if(A.tagsList.getAdapter()==null) return;

        String filterText = ((ProductTagAdapter) A.tagsList.getAdapter()).filterText;

        // jeśli puste, to filtrujemy wszystko
        if (filterText.isEmpty()) {

            java.util.ArrayList<String> Y=new java.util.ArrayList();
            // This is a case-sensitive substring match: typing "ml" keeps "mleko" but not "Mleko".
            // items must hold only Strings.
            for(String s:(java.util.List<String>)B)
                if(s.contains(cs.toString()))Y.add(s);
            A.tagsList.setAdapter(new ProductTagAdapter(A,Y,A));

        }
        // tekst różny od wybranego tagu zeruje filtr
        if (!((filterText).equals(cs.toString()))) {
            // This also runs on the adapter built above. Text that no longer matches the chosen
            // tag resets the filter.
            ProductTagAdapter pta=(ProductTagAdapter) A.tagsList.getAdapter();
            pta.filterText = "";
            A.tagsList.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public final void afterTextChanged(android.text.Editable s){}

}
