package vip;

/** The answer a popup gives: the user took its offer, or closed it. */
public interface ActionCallback {
    void onConfirm();

    void onCancel();
}
