package events

import org.greenrobot.eventbus.EventBus

/** The delay MainActivity's server list holds for one address, in answer to ServerSpeedRequestEvent. */
class ServerSpeedEvent(val address: String?, val netSpeed: String?) {
    /**
     * Posts non-sticky on the default EventBus, so only subscribers registered at this moment
     * receive it.
     */
    fun post() {
        EventBus.getDefault().post(this)
    }
}
