package events

/** A fresh ping result (delay in ms, "999999999" when unreachable) for the server at address. */
class NetSpeedEvent(val address: String?, val speed: String?)
