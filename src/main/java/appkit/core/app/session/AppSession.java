package appkit.core.app.session;

/**
 * The app's run: whether it is exiting.
 */
public class AppSession {
    private static final AppSession INSTANCE = new AppSession();

    /**
     * This is public and unsynchronized; setExiting and direct writes change the same flag.
     */
    public boolean exiting;

    public static AppSession getInstance() {
        return INSTANCE;
    }

    public void setExiting(boolean exiting) {
        this.exiting = exiting;
    }
}
