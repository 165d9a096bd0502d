package events

import vpn.secure.vpnproxy.supervpn.vpn.bean.ServerInfo

/** The server the user picked on the server page; MainActivity connects to it. */
class SwitchServerEvent(val server: ServerInfo)
