/*
 * Shows an editor for a price alert on one coin. The caller hands the coin's id, name, icon and
 * prices to newInstance, onViewCreated fills in the header and the current price, and a number pad
 * writes the target price into the edit field. When no current price was given, it is fetched from
 * the repository and filled in when the answer arrives. Until then, the direction icon is not
 * updated, and submit restores the button and returns. Submitting compares the target with
 * currentPrice to choose an above or below alert, sends it to the repository, and on success
 * clears the stack and shows the alert list.
 */
package com.calvetec.newsfeedsdk.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.calvetec.newsfeedsdk.NewsFeedSdk
import com.calvetec.newsfeedsdk.R
import com.calvetec.newsfeedsdk.api.CryptoAlertRepository
import com.calvetec.newsfeedsdk.api.CryptoAlertRepository.CryptoAlertCallback
import com.calvetec.newsfeedsdk.api.CryptoAlertRepository.CryptoAlertCallback2
import com.calvetec.newsfeedsdk.api.CryptoAlertRepository.CryptoAlertResponse
import com.calvetec.newsfeedsdk.databinding.FragmentCryptoAlertBinding
import com.calvetec.newsfeedsdk.listeners.NumPadListener
import com.calvetec.newsfeedsdk.model.feeds.Card
import com.calvetec.newsfeedsdk.model.feeds.FeedItem
import com.calvetec.newsfeedsdk.utils.AnalyticsManager
import java.math.BigDecimal
import java.math.RoundingMode

class CryptoAlertFragment2 : Fragment() {

    private var coinName: String = ""
    private var coinId: String = ""
    private var coinIcon: String = ""
    /**
     * Null until known. When it is null at view creation it is fetched, and every comparison with
     * the typed target needs it set.
     */
    private var currentPrice: Double? = null
    private var initialPrice: Double = 0.0

    /**
     * Set in onCreateView; reading it before then throws, since it is lateinit.
     */
    lateinit var binding: FragmentCryptoAlertBinding

    companion object {
        @JvmStatic
        fun newInstance(
            coinId: String,
            coinName: String,
            coinIcon: String,
            cryptoInitialPrice: Double,
            cryptoCurrentPrice: Double?
        ): CryptoAlertFragment2 {
            // Values are written straight to the new instance's fields before it is attached, so
            // onViewCreated can read them.
            val fragment = CryptoAlertFragment2()
            fragment.coinName = coinName
            fragment.coinId = coinId
            fragment.coinIcon = coinIcon
            fragment.initialPrice = cryptoInitialPrice
            fragment.currentPrice = cryptoCurrentPrice
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCryptoAlertBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Card.setFontFamily(binding.title, R.font.app_font)
        Card.setFontFamily(binding.coinName, R.font.app_font)
        Card.setFontFamily(binding.priceLabel, R.font.app_font)
        Card.setFontFamily(binding.editPrice, R.font.app_font)
        Card.setFontFamily(binding.currentPriceLabel, R.font.app_font)
        Card.setFontFamily(binding.currentPrice, R.font.app_font, true)
        Card.setFontFamily(binding.submitText, R.font.app_font)
        binding.backButton.setOnClickListener {
            onCloseClick(it)
        }
        binding.coinName.text = coinName
        FeedItem.setImage(binding.coinSymbol, coinIcon)

        if(currentPrice != null){
            // Two decimals with banker's rounding after the currency symbol: 1234.5 shows as
            // 1234.50, and 0.125 shows as 0.12.
            binding.currentPrice.text = "${NewsFeedSdk.getCurrencySymbol()}${
                BigDecimal(currentPrice!!).setScale(2, RoundingMode.HALF_EVEN)
            }"
        }else{
            // Only coinId is passed; the other request arguments are null. Just the success path
            // is handled here.
            CryptoAlertRepository().getCryptoCoinDetails(
                coinId, null, null,
                null, null, object : CryptoAlertCallback {
                    override fun onSuccess(
                        cryptoAlertResponse: CryptoAlertResponse,
                        url: String,
                        timestamp: Long
                    ) {
                        try {
                            // The price is read from the first item of the first card. An empty
                            // list or a null price throws, is caught, and leaves the label
                            // unchanged.
                            currentPrice = cryptoAlertResponse.cards[0].items[0].current_price
                            binding.currentPrice.text = "${NewsFeedSdk.getCurrencySymbol()}${BigDecimal(currentPrice!!).setScale(2, RoundingMode.HALF_EVEN)}"
                        }catch (e : Exception){
                            e.printStackTrace()
                        }
                    }
                }
            )
        }
        binding.submitButton.setOnClickListener {
            onSubmitClick(it)
        }

        binding.numPad.setListener(object : NumPadListener {
            // The pad sends the whole string each time, and the cursor is not used. With a current
            // price of 100, "120" shows the up icon, while "100" shows down, because equal counts
            // as below. A value like "" does not parse, so the icon keeps its old state, although
            // the field was already set.
            override fun onInputChanged(value: String, cursor: Int) {
                try {
                    binding.editPrice.setText(value)
                    if(value.toDouble() > currentPrice!!){
                        binding.directionIcon.setImageResource(R.drawable.ic_price_up)
                    }else{
                        binding.directionIcon.setImageResource(R.drawable.ic_price_down)
                    }
                }catch (e : Exception){
                    e.printStackTrace()
                }
            }
        })
    }


    /**
     * Back is handed to the listener from AnalyticsManager if one is set; otherwise nothing
     * happens.
     */
    private fun onCloseClick(view: View){
        AnalyticsManager.getListener()?.onBackPressed()
    }

    private fun onSubmitClick(view: View){
        try {
            // An empty field stops submit before any UI change.
            if(binding.editPrice.text!!.isEmpty()){
                return
            }
        }catch (e : Exception){
            e.printStackTrace()
        }
        // The spinner replaces the button while the request runs. The button comes back only on
        // the parse-failure path below.
        binding.submitButton.visibility = View.GONE
        binding.progressBar.visibility = View.VISIBLE
        var above : Double? = null
        var below : Double? = null
        try {
            // A price higher than the current one sets an "above" alert, otherwise a "below" alert
            if(binding.editPrice.text.toString().toDouble() > currentPrice!!){
                above = binding.editPrice.text.toString().toDouble()
            }else{
                below = binding.editPrice.text.toString().toDouble()
            }
        }catch (e : Exception){
            e.printStackTrace()
            binding.submitButton.visibility = View.VISIBLE
            binding.progressBar.visibility = View.GONE
            return
        }
        // Exactly one of above and below is non-null here.
        CryptoAlertRepository().addCryptoAlert(
            coinId, above, below,
            object : CryptoAlertCallback2 {
                override fun onSuccess() {
                    // An editor left before the answer has no screen to move on from; the alert is kept.
                    if (!isAdded) return
                    // The whole back stack is cleared before the alert list is added to
                    // R.id.container. The list is not added to the back stack, so back does not
                    // return to this editor. The manager is kept first: popping the editor detaches it.
                    val fragmentManager = parentFragmentManager
                    fragmentManager.popBackStackImmediate(
                        null,
                        FragmentManager.POP_BACK_STACK_INCLUSIVE
                    )
                    fragmentManager.beginTransaction()
                        .add(R.id.container, CryptoAlertFragment.newInstance())
                        .disallowAddToBackStack().commit()
                }
            }
        )
    }
}
