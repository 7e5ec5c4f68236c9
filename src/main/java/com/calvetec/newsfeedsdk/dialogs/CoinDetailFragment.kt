/*
 * Shows a list of cards for one coin, keyed by an interest string. The factory sets the coin id
 * and interest, and onCreateView inflates the binding. onViewCreated then either reuses cards
 * already held in Constants.cardsMap under that interest or fetches them through
 * CryptoAlertRepository and stores them there. Either path puts the cards into a CardAdapter,
 * hides the loader and shows the list, so a later fragment with the same interest makes no
 * request.
 */
package com.calvetec.newsfeedsdk.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.calvetec.newsfeedsdk.Constants
import com.calvetec.newsfeedsdk.adapters.CardAdapter
import com.calvetec.newsfeedsdk.api.CryptoAlertRepository
import com.calvetec.newsfeedsdk.api.CryptoAlertRepository.CryptoAlertCallback
import com.calvetec.newsfeedsdk.api.CryptoAlertRepository.CryptoAlertResponse
import com.calvetec.newsfeedsdk.databinding.CoinDetailBinding
import com.calvetec.newsfeedsdk.model.feeds.Card

class CoinDetailFragment : Fragment() {
    lateinit var binding:CoinDetailBinding
    /**
     * Used when the fragment is built without create, and also used as the key into
     * Constants.cardsMap.
     */
    private var interest = "unknown"
    private var coinId = ""
    companion object Factory{
        /**
         * Writes the coin id and interest straight onto the new instance's fields, which
         * onViewCreated reads, so it must run before the fragment is shown.
         */
        fun create(coin_id:String,tabInterest:String):CoinDetailFragment{
            val fragment = CoinDetailFragment()
            fragment.interest = tabInterest
            fragment.coinId = coin_id
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // binding is lateinit, so it has to be set here before onViewCreated or the callback use
        // it.
        binding = CoinDetailBinding.inflate(layoutInflater, container, false)
        return binding.root
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Cache hit: cards already stored under this interest are shown without any request.
        if(Constants.cardsMap.containsKey(interest)){
            // The !! rests on the containsKey check just above, and the stored value is cast to
            // ArrayList<Card>.
            val cards = Constants.cardsMap[interest]!! as ArrayList<Card>
            binding.recyclerView.adapter = CardAdapter(cards,null,interest)
            binding.loader.visibility = View.GONE
            binding.recyclerView.visibility = View.VISIBLE
        }else {
            CryptoAlertRepository().getCryptoCoinDetails(
                coinId,
                interest,
                null,
                null,
                null,
                object : CryptoAlertCallback {
                    override fun onSuccess(cryptoResponse: CryptoAlertResponse, url: String, timestamp: Long) {
                        val cards = cryptoResponse.cards as ArrayList<Card>
                        // Caching the result sends later fragments with the same interest down the
                        // cache branch above.
                        Constants.cardsMap[interest] = cards
                        binding.recyclerView.adapter = CardAdapter(cards,null,interest)
                        binding.loader.visibility = View.GONE
                        binding.recyclerView.visibility = View.VISIBLE
                    }

                },
            )
        }
    }
}
