/*
 * Shows the user's crypto alerts as cards in a bare RecyclerView. The alerts are requested as the
 * view is created, and the adapter is set from the callback.
 */
package com.calvetec.newsfeedsdk.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calvetec.newsfeedsdk.adapters.CardAdapter
import com.calvetec.newsfeedsdk.api.CryptoAlertRepository
import com.calvetec.newsfeedsdk.api.CryptoAlertRepository.CryptoAlertCallback
import com.calvetec.newsfeedsdk.api.CryptoAlertRepository.CryptoAlertResponse
import com.calvetec.newsfeedsdk.model.feeds.Card

/** The alert list's "See All": every alert card of the user, in a list of its own. */
class CryptoAlertListFragment : Fragment() {
    companion object {
        @JvmStatic
        fun newInstance() = CryptoAlertListFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(context)
            // The list has no adapter until onSuccess arrives, so it stays empty until then.
            CryptoAlertRepository().getCryptoAlertView(object : CryptoAlertCallback {
                override fun onSuccess(cryptoResponse: CryptoAlertResponse, url: String, timestamp: Long) {
                    // The cast needs the response's cards to be an ArrayList at run time.
                    // "crypto_alert" is the mode given to CardAdapter.
                    adapter = CardAdapter(cryptoResponse.cards as ArrayList<Card>, null, "crypto_alert")
                }
            })
        }
}
