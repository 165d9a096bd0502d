package events

/** Asks MainActivity to open the server page. */
class OpenServerListEvent
