/*
 * Shows the current network's type or carrier brand, the public IP and country, loads a native ad
 * for non-VIP users, and opens WiFiAnalyzerActivity with that network label when the test button
 * is tapped. The label comes from the active network's transport. On cellular, the operator code
 * is matched against a bundled MCC/MNC JSON list. IP and country come from serverInfo when it is
 * set, and otherwise from a public-IP observer and the device locale.
 */
package vpn.secure.vpnproxy.supervpn.vpn.activity

import analytics.AnalyticsTracker
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.telephony.TelephonyManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.creative.ipfyandroid.Ipfy
import com.creative.ipfyandroid.IpData
import com.vt.lib.adcenter.AdCenterManager
import databinding.FragmentWiFiBinding
import java.util.Locale
import org.json.JSONArray
import org.json.JSONObject
import vip.VipNavigator
import vpn.secure.vpnproxy.supervpn.R
import vpn.secure.vpnproxy.supervpn.ad.AdPlaceType
import vpn.secure.vpnproxy.supervpn.vpn.bean.ServerInfo

class WiFiFragment : Fragment(),View.OnClickListener {
    /**
     * With no server it returns early when there is no view, because the observer is bound to
     * viewLifecycleOwner. The flag view is then cleared and the country comes from the locale.
     * With a server, its address, name and circle-cropped icon fill the same views.
     */
    @SuppressLint("SetTextI18n")
    fun getIPINfo() {
        if (serverInfo == null) {
            if (view == null) return
            val ipfy = Ipfy.getInstance()
            // The IP text updates for each non-null address delivered while the view lifecycle is
            // active.
            ipfy.getPublicIpObserver().observe(viewLifecycleOwner) { ipValue: IpData ->
                if (ipValue.currentIpAddress != null) {
                    binding.ipText.text = "IP Address:  " + ipValue.currentIpAddress
                }
            }
            binding.flagView.setBackground(GradientDrawable().apply {
                setShape(GradientDrawable.OVAL)
                // Color 0 is fully transparent, so only an empty oval remains.
                setColor(0)
            })
            binding.flagView.setImageDrawable(null)
            binding.countryText.text = "Country: " + Locale.getDefault().displayCountry
        } else {
            binding.ipText.text = "IP Address:  " + serverInfo!!.address
            binding.countryText.text = "Country: " + serverInfo!!.name
            Glide.with(requireContext()).load(serverInfo!!.icon).apply(RequestOptions.bitmapTransform(CircleCrop())).into(binding.flagView)
        }
    }
    /**
     * Read when getIPINfo runs; it must be set before onViewCreated to affect the first display.
     */
    var serverInfo: ServerInfo? = null
    lateinit var binding: FragmentWiFiBinding
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater,R.layout.fragment_wi_fi,container,false) as FragmentWiFiBinding
        return binding.root
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Wi-Fi is checked before cellular. With no capabilities or any other transport, the
        // layout's own text stays.
        val connectivityManager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
        if (networkCapabilities != null) {
            if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                binding.networkText.text = "WIFI"
            } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                val tm = context?.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                // The operator code is MCC (first three digits) followed by MNC; for example
                // "310260" gives mcc "310" and mnc "260", and both must equal an entry's strings.
                val operatorCode = tm.networkOperator
                if (operatorCode.length != 0) {
                    val mcc = operatorCode.substring(0, 3)
                    // The whole list is read and parsed on the main thread each time the view is
                    // created, then scanned until the first match; no match leaves the label
                    // unchanged.
                    val jsonString = resources.openRawResource(R.raw.mcc_mnc_list)
                        .bufferedReader().use {
                            it.readText()
                        }
                    val jsonArray = JSONArray(jsonString)
                    var i = 0
                    val len = jsonArray.length()
                    while (i < len) {
                        if (mcc.equals(jsonArray.getJSONObject(i).optString("mcc")) && operatorCode.substring(3).equals(jsonArray.getJSONObject(i).optString("mnc"))) {
                            // The first matching entry's brand becomes the label.
                            val network = jsonArray.getJSONObject(i).optString("brand")
                            if (network != null) {
                                binding.networkText.text = network
                            } else {
                                binding.networkText.text = "MOBILE"
                            }
                            break
                        }
                        i++
                    }
                } else {
                    binding.networkText.text = "MOBILE"
                }
            }
        }
        getIPINfo()
        if (!VipNavigator.getInstance().isVip()) {
            AdCenterManager.getInstance().loadNativeAd(AdPlaceType.WIFI_TEST.type,binding.adContainer,AdLayoutListener(this))
        }
        binding.networkTestButton.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // Only a view whose id is R.id.textView14 triggers anything; other clicks are ignored.
        when(v?.id) {
            R.id.textView14->{
                // Only an exact "WIFI" label is tracked as WIFI; a carrier brand or "MOBILE" is
                // sent as MOBILE.
                AnalyticsTracker.getInstance().track("ClickNetworkTest",JSONObject().put("network",if(binding.networkText.text != "WIFI") "MOBILE" else "WIFI"))
                // The label is passed as the "name" extra, which the analyzer shows in its
                // nameText.
                startActivity(Intent(context,WiFiAnalyzerActivity::class.java).putExtra("name",binding.networkText.text))
            }
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
