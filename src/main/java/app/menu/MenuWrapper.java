/*
 * Turns compat menu items and submenus into platform MenuItem and SubMenu wrappers, reusing one
 * wrapper per compat object. Each wrap call checks the runtime type, creates its cache map on
 * first need, and then finds or builds the wrapper. Repeated calls for the same item therefore
 * return the same instance, while plain platform objects come back untouched.
 */
package app.menu;

import android.content.Context;
import android.view.MenuItem;
import android.view.SubMenu;

import menusupport.CompatMenuItem;

import menusupport.CompatSubMenu;

import collection.KeyedMap;

public abstract class MenuWrapper {

    public final Context context;

    /**
     * Stays null until the first compat item is wrapped, so it costs nothing for menus that hold
     * only platform items.
     */
    public KeyedMap<CompatMenuItem, MenuItem> menuItemCache;

    /**
     * Created lazily in the same way as menuItemCache and keyed by the compat submenu itself.
     */
    public KeyedMap<CompatSubMenu, SubMenu> subMenuCache;

    public MenuWrapper(Context context) {
        this.context = context;
    }

    public final MenuItem wrapMenuItem(MenuItem menuItem) {
        if (menuItem instanceof CompatMenuItem) {
            CompatMenuItem supportMenuItem = (CompatMenuItem) menuItem;
            if (this.menuItemCache == null) {
                this.menuItemCache = new KeyedMap<>();
            }
            // On a miss the new wrapper is stored, so the next call for this item returns that
            // same object.
            MenuItem orDefault = this.menuItemCache.getOrDefault(supportMenuItem, null);
            if (orDefault == null) {
                orDefault = new MenuItemWrapper(this.context, supportMenuItem);
                this.menuItemCache.put(supportMenuItem, orDefault);
            }
            return orDefault;
        }
        return menuItem;
    }

    public final SubMenu wrapSubMenu(SubMenu subMenu) {
        if (subMenu instanceof CompatSubMenu) {
            CompatSubMenu supportSubMenu = (CompatSubMenu) subMenu;
            if (this.subMenuCache == null) {
                this.subMenuCache = new KeyedMap<>();
            }
            SubMenu orDefault = this.subMenuCache.getOrDefault(supportSubMenu, null);
            if (orDefault == null) {
                orDefault = new SubMenuWrapper(this.context, supportSubMenu);
                this.subMenuCache.put(supportSubMenu, orDefault);
            }
            return orDefault;
        }
        return subMenu;
    }
}
