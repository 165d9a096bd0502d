/*
 * Lists servers, each row with a name, an optional circle-cropped icon, a checkbox image, latency
 * text and a badge shown to users who are not VIP. update replaces the list, and filter checks the
 * server whose address matches the search text. Both then redraw all rows. Row clicks only pass
 * the clicked position to the hosting context, which must implement RegionSelectListener; this
 * adapter changes no checked flag on click.
 */
package app.servers

import vip.VipNavigator
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import listener.RegionSelectListener
import vpn.secure.vpnproxy.supervpn.R
import vpn.secure.vpnproxy.supervpn.vpn.bean.ServerInfo

class ServerListAdapter(context: Context) : RecyclerView.Adapter<ServerListAdapter.ServerViewHolder>() {
    val context: Context
    val listener: RegionSelectListener
    var servers: ArrayList<ServerInfo>? = ArrayList()

    inner class ServerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val itemLayout: LinearLayout
        val iconView: ImageView
        val nameView: TextView
        val checkedView: ImageView
        val timeDelayView: TextView
        val vipView: ImageView

        init {
            itemLayout = itemView.findViewById(R.id.serverItemLayout)
            iconView = itemView.findViewById(R.id.region_icon_view)
            nameView = itemView.findViewById(R.id.region_name_view)
            checkedView = itemView.findViewById(R.id.checked_view)
            timeDelayView = itemView.findViewById(R.id.time_delay_view)
            vipView = itemView.findViewById(R.id.vip_view)
        }
    }

    init {
        this.context = context
        // Unlike RegionListAdapter, the listener is non-null here; the cast throws
        // ClassCastException if the context does not implement the interface.
        listener = context as RegionSelectListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ServerViewHolder {
        val itemView = LayoutInflater.from(context).inflate(R.layout.server_list_view, parent, false)
        return ServerViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ServerViewHolder, position: Int) {
        holder.nameView.text = servers!![position].name
        val iconUrl: String? = servers!![position].icon
        // A null or empty icon URL skips the Glide request entirely.
        if (!iconUrl.isNullOrEmpty()) {
            Glide.with(context)
                .load(servers!![position].icon)
                .apply(RequestOptions.bitmapTransform(CircleCrop()))
                .into(holder.iconView)
        }
        holder.itemLayout.setOnClickListener(ServerClickListener(this@ServerListAdapter, position))
        if (servers!![position].isChecked) {
            holder.checkedView.setBackgroundResource(R.mipmap.checkbox_common_checked)
        } else {
            holder.checkedView.setBackgroundResource(R.mipmap.checkbox_common_normal)
        }
        // A netSpeed of exactly "999999999", or a null or empty one, shows "--" through the
        // default template; any other value fills the time_delay template as is, e.g. "120" is
        // inserted unchanged.
        val delay: String = if (!servers!![position].netSpeed.isNullOrEmpty()) {
            if ("999999999" != servers!![position].netSpeed) {
                String.format(context.getString(R.string.time_delay), servers!![position].netSpeed)
            } else {
                String.format(context.getString(R.string.time_delay_default), "--")
            }
        } else {
            String.format(context.getString(R.string.time_delay_default), "--")
        }
        holder.timeDelayView!!.text = delay

        // Read once per bind, so a change in VIP status shows only after the rows are rebound.
        val isVip: Boolean = VipNavigator.getInstance().isVip()
        if (!isVip) {
            holder.vipView!!.visibility = View.VISIBLE
        } else {
            holder.vipView!!.visibility = View.GONE
        }
    }

    override fun getItemCount(): Int {
        return servers!!.size
    }

    fun update(list: ArrayList<ServerInfo>?) {
        // A null list becomes an empty one, which keeps the !! accesses in getItemCount and
        // onBindViewHolder from throwing.
        servers = list ?: ArrayList()
        notifyDataSetChanged()
    }

    // Checks the server whose address equals searchText and unchecks all others
    fun filter(searchText: String?) {
        // Returns without redrawing when servers is null.
        val list = servers ?: return
        for (i in list.indices) {
            val address = servers?.getOrNull(i)?.address
            // The comparison is case-sensitive, and a null address equals only a null searchText,
            // so a null search checks every server that has no address.
            if (address.equals(searchText, false)) {
                servers?.getOrNull(i)?.isChecked = true
            } else {
                servers?.getOrNull(i)?.isChecked = false
            }
        }
        notifyDataSetChanged()
    }
}
