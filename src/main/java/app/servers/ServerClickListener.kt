/*
 * Forwards a click on a server row to the adapter's listener, with its position.
 */
package app.servers

import android.view.View

class ServerClickListener(val adapter: ServerListAdapter, val position: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        adapter.listener.onRegionSelected(position)
    }
}
