/*
 * Flips the clicked region's checked flag, redraws all rows, then reports the position to any
 * listener.
 */
package app.servers

import android.view.View

class RegionClickListener(val adapter: RegionListAdapter, val position: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        adapter.regions!![position].isChecked = !adapter.regions!![position].isChecked
        adapter.notifyDataSetChanged()
        adapter.listener?.onRegionSelected(position)
    }
}
