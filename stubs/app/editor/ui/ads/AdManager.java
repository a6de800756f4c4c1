package app.editor.ui.ads;

/**
 * Stand-in for the editor's ad service. There is no ad network here: it has no ads to load and
 * keeps whether ads are switched on and which slots were asked for.
 */
public class AdManager {
    private static final AdManager INSTANCE = new AdManager();

    public boolean enabled;
    public int loads;

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public int getCount() {
        return 0;
    }

    public void load(int slot) {
        loads++;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
