/*
 * For each position, getView reuses a recycled row or inflates the platform two-line item, then
 * fills it from the store at that index of the list passed in. Row ids come from the stores
 * themselves.
 */
package panels;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;
import java.util.Locale;

/**
 * Rows of the info panel's nearest-stores list, in the order the API sends them (nearest first):
 * the store's name, then its address, city and distance.
 */
public final class NearestShopsAdapter extends BaseAdapter {
    public final Context context;
    public final List<NearestShop> shops;

    public NearestShopsAdapter(Context context, List<NearestShop> shops) {
        this.context = context;
        this.shops = shops;
    }

    @Override
    public int getCount() {
        return shops.size();
    }

    @Override
    public NearestShop getItem(int position) {
        return shops.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The store's own id is the row id, so an id follows its store, not its position.
        return shops.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row was inflated here from the same layout, so it already has text1 and
        // text2.
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        NearestShop shop = shops.get(position);
        ((TextView) row.findViewById(android.R.id.text1)).setText(shop.getName());
        String place = shop.getAddress() + ", " + shop.getCity();
        double distance = shop.getDistance();
        // A distance of 2.345 shows as " · 2.3 km" with one decimal in the device locale; -1 (no
        // location) leaves the second line ending at the city.
        if (distance >= 0) {
            place += String.format(Locale.getDefault(), " · %.1f km", distance);
        }
        ((TextView) row.findViewById(android.R.id.text2)).setText(place);
        return row;
    }
}
