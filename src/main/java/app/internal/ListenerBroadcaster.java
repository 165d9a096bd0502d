/*
 * Fans each event out to every registered listener. The copy-on-write set lets listeners be added
 * or removed while an event is being delivered, and it ignores duplicate registrations.
 */
package app.internal;

import java.util.concurrent.CopyOnWriteArraySet;

import org.json.JSONObject;

import events.EventListener;

public final class ListenerBroadcaster implements EventListener {
    public final CopyOnWriteArraySet<EventListener> listeners = new CopyOnWriteArraySet<>();

    @Override
    public final void onEvent(String eventName, JSONObject params) {
        for (EventListener listener : listeners) {
            listener.onEvent(eventName, params);
        }
    }
}
