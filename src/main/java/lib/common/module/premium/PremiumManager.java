/*
 * Holds the yearly and monthly subscription flags in one shared in-memory instance; nothing here
 * saves them, so they last only for the process, and reset sets both back to 0.
 */
package lib.common.module.premium;

/**
 * The premium plans in force for this run: 1 subscribed, 0 not.
 */
public class PremiumManager {
    private static final PremiumManager INSTANCE = new PremiumManager();

    public int yearly;
    public int monthly;

    public static PremiumManager getInstance() {
        return INSTANCE;
    }

    public void setYearly(int yearly) {
        this.yearly = yearly;
    }

    public void setMonthly(int monthly) {
        this.monthly = monthly;
    }

    public void reset() {
        yearly = 0;
        monthly = 0;
    }
}
