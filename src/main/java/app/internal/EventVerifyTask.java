/*
 * Repeating task that checks whether a named event has been verified and counts consecutive
 * failures. Once the count passes 3, it reports the event name with false. It asks for a
 * one-second delay and one-second retries.
 */
package app.internal;

import com.bytedance.bdtracker.b_2;

public final class EventVerifyTask extends TaskBase {
    // 重试次数
    public int failCount = 0;
    // 验证的事件名称
    public final String eventName;

    public EventVerifyTask(b_2 context, String eventName) {
        super(context);
        this.eventName = eventName;
    }

    @Override
    public boolean run() {
        // A successful check resets the count, so the report fires on the fourth failure in a row
        // and again on each later failure.
        failCount = context.g.verifyEvent(eventName, null) ? 0 : failCount + 1;
        if (failCount > 3) {
            context.q(eventName, false);
            return true;
        }
        return true;
    }

    @Override
    public String getName() {
        return "RangersEventVerify";
    }

    @Override
    public long[] getRetryIntervals() {
        return new long[]{1000L};
    }

    @Override
    public long getDelay() {
        return 1000L;
    }

    @Override
    public boolean isRepeatable() {
        return true;
    }
}
