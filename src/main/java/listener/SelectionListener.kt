package listener

/**
 * Told when the user ticks or unticks the row at [position].
 */
interface SelectionListener {
    fun onSelectionChanged(position: Int)
}
