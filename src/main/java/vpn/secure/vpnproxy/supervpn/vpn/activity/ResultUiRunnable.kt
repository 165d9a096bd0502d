package vpn.secure.vpnproxy.supervpn.vpn.activity

public class ResultUiRunnable : Runnable {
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
            // Mode 0 shows packet loss, 1 shows game delay with a rating, and any other value
            // shows latency.
            0 -> {
                val str2: String = "Loss: " + value

                activity.binding.tvLoss.text = str2
                activity.showResult()

            }
            1 -> {
                val binding = activity.binding
                val str2: String = value + " ms"
                binding.tvGameDelay.text = str2
                // Throws NumberFormatException if the value is not a plain integer, for example
                // "45.2" or an empty string.
                val parseInt = value.toInt()
                // Rate the delay for playing games
                val rating: String
                // The bounds are exclusive, so 120 rates "Fair", 90 rates "Good" and 30 rates
                // "Excellent".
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
                activity.showResult()
            }
            else -> {
                val str2: String = value + " ms"
                activity.binding.tvLatency.text = str2
                activity.showResult()
            }
        }
    }
}
