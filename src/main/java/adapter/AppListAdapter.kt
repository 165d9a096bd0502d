/*
 * Shows one row per AppItem, with its icon, label and a check image chosen from its isSelected
 * flag. A row tap flips that flag on the item object itself, redraws the row and passes the row's
 * position to the SelectionListener that the context is cast to.
 */
package adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import listener.SelectionListener
import model.AppItem
import vpn.secure.vpnproxy.supervpn.R

/**
 * The installed apps with a tick each; a tap flips the tick and tells the context, which must be a
 * SelectionListener.
 */
class AppListAdapter(val context: Context) : RecyclerView.Adapter<AppListAdapter.AppViewHolder>() {
    /**
     * The cast runs when the adapter is built, so a context that is not a SelectionListener throws
     * ClassCastException at construction, before any tap.
     */
    val listener: SelectionListener = context as SelectionListener
    /**
     * A null list shows zero rows through getItemCount, so onBindViewHolder's !! is not reached
     * while it is null.
     */
    var items: ArrayList<AppItem>? = ArrayList()

    class AppViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val iconView: ImageView = itemView.findViewById(R.id.region_icon_view)
        val nameView: TextView = itemView.findViewById(R.id.region_name_view)
        val checkedView: ImageView = itemView.findViewById(R.id.checked_view)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppViewHolder {
        return AppViewHolder(LayoutInflater.from(context).inflate(R.layout.app_list_view, parent, false))
    }

    override fun onBindViewHolder(holder: AppViewHolder, position: Int) {
        val item = items!![position]
        holder.nameView.text = item.label
        holder.iconView.setImageDrawable(item.icon)
        holder.checkedView.setBackgroundResource(
            if (item.isSelected) R.mipmap.checkbox_common_checked else R.mipmap.checkbox_common_normal
        )
        holder.itemView.setOnClickListener {
            item.isSelected = !item.isSelected
            // The click lambda is set at bind time, so it reads bindingAdapterPosition when the
            // tap happens rather than capturing position, which could be stale if rows moved. The
            // rebind redraws the check image from the flipped flag.
            notifyItemChanged(holder.bindingAdapterPosition)
            listener.onSelectionChanged(holder.bindingAdapterPosition)
        }
    }

    override fun getItemCount(): Int = items?.size ?: 0
}
