package model

/** One row of the region list: its name, flag icon URL and whether it is ticked. */
class RegionItem(var name: String?, var icon: String?, var isChecked: Boolean = false)
