/*
 * Gives the drawable resource id of the gift icon.
 */
package app.editor.main.gift;

import app.editor.main.R;

public class GiftIcons {
    public static int getIcon() {
        return R.drawable.ic_gift;
    }
}
