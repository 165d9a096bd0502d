package vip;

import android.os.CountDownTimer;

import androidx.lifecycle.MutableLiveData;

/**
 * The new-user discount countdown (also met as helpers.CountdownHelper and vip.CountdownManager): the
 * splash starts it with the time left of the new-user window; countdown holds the milliseconds left,
 * refreshed every second, and 0 once it has run out or was stopped.
 */
public final class DiscountManager {
    public static final DiscountManager instance = new DiscountManager();

    public final MutableLiveData<Long> countdown = new MutableLiveData<>(0L);
    private CountDownTimer timer;

    public static DiscountManager getInstance() {
        return instance;
    }

    /**
     * Stops any running timer before starting, so a second call replaces the countdown instead of
     * running two.
     */
    public synchronized void startCountdown(long millis) {
        stopTimer();
        // LiveData.setValue must run on the main thread, so start and stop belong there. A
        // negative start shows as 0.
        countdown.setValue(Math.max(0L, millis));
        if (millis <= 0) {
            return;
        }
        timer = new CountDownTimer(millis, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                countdown.setValue(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                // Cleared so a later stopTimer does not cancel a timer that already finished.
                timer = null;
                countdown.setValue(0L);
            }
        };
        timer.start();
    }

    /** Ends the countdown early (the user became VIP). */
    public synchronized void stop() {
        stopTimer();
        countdown.setValue(0L);
    }

    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
