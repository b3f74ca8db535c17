package pl.obsalix.obretor.activity.base;

import android.os.Bundle;
import android.widget.TextView;

import ui.Category;
import core.common.app.model.shop.ShopCenter;
import core.common.app.provider.DataProvider;

import pl.obsalix.obretor.R;
import pl.obsalix.obretor.views.TimeHideableLayout;

/**
 * Wspólna klasa dla aktywności korzystających z
 * obiektu data providera.
 */
public class DataProviderActivity extends BaseActivity {

    /**
     * Null until onCreate runs, so subclasses must call super.onCreate before using it.
     */
    public DataProvider dataProvider;

    /**
     * Wyświetla toast z informacją czy dany sklep
     * został dodany do ulubionych czy usunięty.
     * @param shopCategory kategoria.
     * @param dialog obiekt okna dialogowego.
     */
    public void showShopFavoriteDialog(Category shopCategory, TimeHideableLayout dialog) {
        // The flag already holds the new state: true shows the "added" text, false the "removed"
        // one.
        int desc = shopCategory.favorite ? R.string.dialogDescriptionAdd : R.string.dialogDescriptionRemove;
        ((TextView)dialog.findViewById(R.id.dialogFavoriteShopName)).setText(shopCategory.getName());
        ((TextView)dialog.findViewById(R.id.dialogFavoriteDescription)).setText(desc);
        // The same duration is used by both favorite dialogs.
        dialog.showFor(1500);
    }

    /**
     * Wyświetla toast z informacją czy dany sklep
     * został dodany do ulubionych czy usunięty.
     * @param shop sklep.
     * @param dialog obiekt okna dialogowego.
     */
    public void showPaperFavoriteDialog(ShopCenter shop, TimeHideableLayout dialog) {
        int desc = shop.favorite ? R.string.dialogDescriptionAdd : R.string.dialogDescriptionRemove;
        ((TextView)dialog.findViewById(R.id.dialogFavoriteShopName)).setText(shop.getName());
        ((TextView)dialog.findViewById(R.id.dialogFavoriteDescription)).setText(desc);
        dialog.showFor(1500);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity is passed as the context for the provider.
        this.dataProvider = DataProvider.getInstance(this);
    }
}
