// Stands in for Material-BottomNavigation's BadgeProvider: the count badges of the bar's items.
package it.sephiroth.android.library.bottomnavigation;

public class BadgeProvider {

    private final BottomNavigation navigation;

    BadgeProvider(BottomNavigation navigation) {
        this.navigation = navigation;
    }

    /** Shows the count on the item with this id; a count of 0 or less shows no badge. */
    public void show(int itemId, int count) {
        navigation.updateBadge(itemId, count);
    }

    /** Removes the badge of the item with this id. */
    public void remove(int itemId) {
        navigation.updateBadge(itemId, 0);
    }
}
