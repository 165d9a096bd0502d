package control

/** Posted on the EventBus to close the splash screen (SplashActivity finishes on it). */
class SplashFinishEvent
