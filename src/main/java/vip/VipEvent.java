package vip;

/**
 * Posted (sticky) on the EventBus when the purchase check finds the user VIP; status is "yes" or "no".
 */
public final class VipEvent {
    public String status;

    /**
     * Returns status as it stands, null if it was never set.
     */
    public String getValue() {
        return status;
    }
}
