package listener

/** A tap on the server list row at position. */
interface RegionSelectListener {
    fun onRegionSelected(position: Int)
}
