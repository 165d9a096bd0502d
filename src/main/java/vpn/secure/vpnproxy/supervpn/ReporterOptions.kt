package vpn.secure.vpnproxy.supervpn

/** The app id and channel the analytics platforms are started with. */
class ReporterOptions(val appId: String, val channel: String)
