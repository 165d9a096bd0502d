/*
 * Shows a list of regions, each row with a circle-cropped icon loaded through Glide, a name and a
 * checkbox image that follows the item's checked flag. Each bind attaches a RegionClickListener
 * holding the bound position. That listener flips the item's flag through the shared regions list
 * and calls notifyDataSetChanged, so this adapter redraws. The hosting context is cast to the
 * selection listener at construction.
 */
package app.servers

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import listener.RegionSelectListener
import model.RegionItem
import vpn.secure.vpnproxy.supervpn.R

class RegionListAdapter(context: Context) : RecyclerView.Adapter<RegionListAdapter.RegionViewHolder>() {
    val context: Context
    val listener: RegionSelectListener?
    var regions: ArrayList<RegionItem>? = ArrayList()

    inner class RegionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val iconView: ImageView
        val nameView: TextView
        val checkedView: ImageView

        init {
            iconView = itemView.findViewById(R.id.region_icon_view)
            nameView = itemView.findViewById(R.id.region_name_view)
            checkedView = itemView.findViewById(R.id.checked_view)
        }
    }

    init {
        this.context = context
        // Allocated but never used
        HashSet<Any>()
        // Throws ClassCastException when the context does not implement RegionSelectListener, so
        // construction needs such a context.
        listener = context as RegionSelectListener?
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RegionViewHolder {
        val itemView = LayoutInflater.from(context).inflate(R.layout.app_list_view, parent, false)
        return RegionViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: RegionViewHolder, @SuppressLint("RecyclerView") position: Int) {
        holder.nameView.text = regions!![position].name
        Glide.with(context)
            .load(regions!![position].icon)
            .apply(RequestOptions.bitmapTransform(CircleCrop()))
            .into(holder.iconView)
        if (regions!![position].isChecked) {
            holder.checkedView.setBackgroundResource(R.mipmap.checkbox_common_checked)
        } else {
            holder.checkedView.setBackgroundResource(R.mipmap.checkbox_common_normal)
        }
        // The captured position stays fixed until the row is rebound; the click listener's
        // notifyDataSetChanged rebinds every row, refreshing these positions.
        holder.itemView.setOnClickListener(RegionClickListener(this@RegionListAdapter, position))
    }

    override fun getItemCount(): Int {
        // Throws if regions has been set to null.
        return regions!!.size
    }
}
