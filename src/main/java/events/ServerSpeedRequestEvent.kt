package events

/** Asks MainActivity for the delay its server list holds for this address. */
class ServerSpeedRequestEvent(val address: String?)
