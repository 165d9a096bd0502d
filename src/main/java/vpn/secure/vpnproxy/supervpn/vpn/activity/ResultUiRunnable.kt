/*
 * Applies one test result, given as a string, to the views of a WiFiAnalyzerActivity, and every
 * branch ends by calling showResult. The mode picks the readout text, the stroke view and the
 * labels to set. Mode 0 grades a loss percentage by matching text. Mode 1 and any other mode parse
 * the value as an integer and grade it by thresholds, and mode 1 also writes a game rating.
 */
package vpn.secure.vpnproxy.supervpn.vpn.activity

import androidx.core.view.isVisible

/**
 * Mode 0 takes a packet loss string such as "0%"; modes 1 and 2 take a latency in whole
 * milliseconds.
 */
public class ResultUiRunnable : Runnable {
    /**
     * 0 selects the loss branch and 1 the game delay branch; every other value, not just 2,
     * reaches the latency branch.
     */
    val mode: Int
    val activity: WiFiAnalyzerActivity
    val value: String

    constructor(mode: Int, value: String, activity: WiFiAnalyzerActivity) {
        this.mode = mode
        this.activity = activity
        this.value = value
    }

    override fun run() {
        when (mode) {
            0 -> {
                activity.binding.tvLoss.text = "Loss: " + value
                val t = value
                var color = 0
                // The first matching branch wins, so the order matters: "50%" skips the zero and
                // 20/30 checks and takes the 50 branch, while "100%" or "25%" contains none of the
                // tested digits and falls to else.
                when {
                    // Checked first, and matches only a zero loss ("0%", or "0.0%" as PingTask
                    // also allows for "100.0%").
                    t == "0%" || t == "0.0%" -> {
                        // The zero-loss branch only picks the color; the stroke is set for it
                        // after the when.
                        color = -0x9c4dcc
                    }
                    t.contains("20") || t.contains("30") -> {
                        activity.binding.microsoftView.strokeColor = -0xc830
                        color = -0xc830
                    }
                    t.contains("50") -> {
                        activity.binding.microsoftView.strokeColor = -0xff99
                        color = -0xff99
                    }
                    t.contains("80") -> {
                        activity.binding.microsoftView.strokeColor = -0x5500
                        color = -0x5500
                    }
                    else -> {
                        activity.binding.microsoftView.strokeColor = -0x98a0
                        color = -0x98a0
                    }
                }
                // Applies the chosen color in every case, including zero loss, whose branch did
                // not touch the stroke.
                activity.binding.microsoftView.strokeColor = color
                activity.showResult()

            }
            1 -> {
                activity.binding.tvGameDelay.text = value + " ms"
                // tvGameDelay is already written before this parse, which throws
                // NumberFormatException for text such as "12.5" or "", so the rating and color are
                // then left unchanged.
                val parseInt = value.toInt()
                // Rate the delay for playing games
                val rating: String
                // Bounds are exclusive: 120 rates "Fair" and 121 "Poor", 30 rates "Excellent" and
                // 31 "Very Good".
                if (parseInt > 120) {
                    rating = "Poor"
                } else if (parseInt > 90) {
                    rating = "Fair"
                } else if (parseInt > 60) {
                    rating = "Good"
                } else if (parseInt > 30) {
                    rating = "Very Good"
                } else {
                    rating = "Excellent"
                }
                activity.binding.tvGameRating.text = "The game can be played " + rating + "!"
                val latencyInt = parseInt
                // The color thresholds (10, 50, 100) differ from the rating ones: 75 ms rates
                // "Good" and gets the third constant.
                val color = if (latencyInt < 10) {
                    -0x9c4dcc
                } else if (latencyInt < 50) {
                    -0xc830
                } else if (latencyInt < 100) {
                    -0xff99
                } else {
                    -0x98a0
                }
                activity.binding.miniclipView.strokeColor = color
                // A third set of bounds picks the status label: 150 ms gives "Fair" although its
                // color is the last constant and its rating "Poor".
                val tmpColor = if (latencyInt < 100) {
                    "Good"
                } else if (latencyInt < 200) {
                    "Fair"
                } else {
                    "Poor"
                }
                activity.binding.latency1Text.text = "${latencyInt}ms"
                activity.binding.latency1Text.setTextColor(color)
                activity.binding.status1Text.setText(tmpColor)
                activity.binding.status1Text.isVisible = true
                activity.showResult()
            }
            else -> {
                // Reached by mode 2 and by any mode other than 0 and 1.
                activity.binding.tvLatency.text = value + " ms"
                val latency = value
                // Throws NumberFormatException for a non-integer value after tvLatency has already
                // been written.
                val latencyInt = latency.toInt()
                // Same color thresholds as the mode 1 branch, so equal latencies color both stroke
                // views alike.
                val color = if (latencyInt < 10) {
                    -0x9c4dcc
                } else if (latencyInt < 50) {
                    -0xc830
                } else if (latencyInt < 100) {
                    -0xff99
                } else {
                    -0x98a0
                }
                activity.binding.addictingView.strokeColor = color
                // Same label bounds as mode 1: below 100 "Good", below 200 "Fair", else "Poor".
                val tmpColor = if (latencyInt < 100) {
                    "Good"
                } else if (latencyInt < 200) {
                    "Fair"
                } else {
                    "Poor"
                }

                // Uses the raw string, unlike the mode 1 branch, which shows the parsed integer.
                activity.binding.latency3Text.text = "${latency}ms"
                activity.binding.latency3Text.setTextColor(color)
                activity.binding.status3Text.setText(tmpColor)
                activity.binding.status3Text.isVisible = true
                activity.showResult()
            }
        }
    }
}
