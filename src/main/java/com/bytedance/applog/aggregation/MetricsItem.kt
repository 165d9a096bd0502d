/*
 * Mutable record for one aggregated metric: fixed identity fields plus lastTimestamp, count,
 * values and weight, which start at the creation timestamp, zero, null and zero.
 */
package com.bytedance.applog.aggregation

import org.json.JSONArray
import org.json.JSONObject

class MetricsItem(
    @JvmField val name: String,
    @JvmField val groupId: String,
    @JvmField val typeCode: Int,
    @JvmField val timestamp: Long,
    @JvmField val params: JSONObject?,
    @JvmField val tag: String?
) {
    @JvmField
    var lastTimestamp: Long = timestamp
    @JvmField
    var count = 0
    @JvmField
    var values: JSONArray? =null
    @JvmField
    var weight = 0.0

}
