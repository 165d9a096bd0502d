package events

import vpn.secure.vpnproxy.supervpn.vpn.bean.ServerInfo

/** A new server list for the home screen's server panel. */
class ServerListChangedEvent(val data: ArrayList<ServerInfo>?)
