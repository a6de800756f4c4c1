package appcore.common.state.user;

/**
 * Who the user is for this run: new on the first launch, old after a day.
 */
public class UserState {
    /**
     * Both flags are static and not saved, so each starts false in every new process.
     */
    public static boolean isNewUser;
    public static boolean isOldUser;
}
