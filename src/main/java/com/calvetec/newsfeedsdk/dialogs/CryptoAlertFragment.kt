/*
 * Shows crypto alert cards fetched through CryptoAlertRepository, switching the spinner, list,
 * empty view and see-all button by whether the answer holds cards. Cards arrive by three paths:
 * the immediate fetch in onViewCreated, the one-second delayed loadCryptoAlert when newInstance
 * sets delayLoad, and refreshCryptoAlert, reachable because onViewCreated registers the fragment
 * with AnalyticsManager. The first-load paths always build a fresh CardAdapter, while a refresh
 * reuses the current one through updateCards. Every callback returns early once the fragment is no
 * longer added. See-all replaces this screen with CryptoAlertListFragment, and the refresh button
 * goes through AnalyticsManager's card listener instead of fetching directly.
 */
package com.calvetec.newsfeedsdk.dialogs

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.calvetec.newsfeedsdk.R
import com.calvetec.newsfeedsdk.adapters.CardAdapter
import com.calvetec.newsfeedsdk.api.CryptoAlertRepository
import com.calvetec.newsfeedsdk.databinding.CryptoAlertBinding
import com.calvetec.newsfeedsdk.listeners.Refreshable
import com.calvetec.newsfeedsdk.model.feeds.Card
import com.calvetec.newsfeedsdk.utils.AnalyticsManager

/**
 * Implements Refreshable so the instance registered with AnalyticsManager can receive
 * refreshCryptoAlert calls.
 */
class CryptoAlertFragment : Fragment(), Refreshable {

    /**
     * Set in onCreateView; the repository callbacks, including the companion's loadCryptoAlert,
     * reach the views through it.
     */
    lateinit var binding: CryptoAlertBinding
    /**
     * Null until the first non-empty load or refresh creates it.
     */
    var adapter: CardAdapter? = null
    /**
     * A plain field set only by newInstance, not kept in the arguments, so a fragment the system
     * re-creates starts with false and loads at once.
     */
    var delayLoad = false
    /**
     * Bound to the main looper, so the delayed load runs on the UI thread; onDestroyView clears
     * the same handler.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Shows the spinner and hides list and empty view before refetching. Fresh cards go to the
     * list's adapter, made here when the list has none yet (its first load had no cards).
     */
    override fun refreshCryptoAlert() {
        binding.progressBar.visibility = View.VISIBLE
        binding.recyclerView.visibility = View.GONE
        binding.emptyView.visibility = View.GONE
        // Each fetch builds its own repository; nothing carries over between calls.
        val repository = CryptoAlertRepository()
        repository.getCryptoAlertView(object : CryptoAlertRepository.CryptoAlertCallback {
            override fun onSuccess(
                cryptoResponse: CryptoAlertRepository.CryptoAlertResponse,
                url: String,
                requestTime: Long
            ) {
                // A screen left before the answer has nothing to show it on.
                if (!isAdded) return
                // With no cards the list stays GONE from the reset above, so only the empty view
                // shows and see-all is hidden.
                if (cryptoResponse.cards.isEmpty()) {
                    binding.progressBar.visibility = View.GONE
                    binding.btnSeeAll.visibility = View.GONE
                    binding.emptyView.visibility = View.VISIBLE
                } else {
                    binding.progressBar.visibility = View.GONE
                    binding.recyclerView.visibility = View.VISIBLE
                    binding.btnSeeAll.visibility = View.VISIBLE
                    if (adapter == null) {
                        // The cards are cast to ArrayList to match what CardAdapter is handed; the
                        // layout manager is set together with the adapter so the list lays out
                        // vertically.
                        adapter = CardAdapter(cryptoResponse.cards as ArrayList<Card>, null, "crypto_alert")
                        binding.recyclerView.adapter = adapter
                        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
                    } else {
                        // Reusing the adapter keeps the list attached and only swaps its cards.
                        adapter?.updateCards(cryptoResponse.cards as ArrayList<Card>)
                    }
                }
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = CryptoAlertBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Title and subtitle get the same font resource through the Card helper.
        Card.setFontFamily(
            binding.tvTitle,
            R.font.b
        )
        Card.setFontFamily(
            binding.tvSubtitle,
            R.font.b
        )
        // Registering here means refreshCryptoAlert can be called whenever the view exists.
        AnalyticsManager.registerRefreshable(this)
        // delayLoad postpones the first fetch by one second on the main looper (dropped in onDestroyView).
        if(delayLoad){
            // Waits 1000 ms before fetching; the companion helper takes the fragment explicitly
            // since it lives outside the instance.
            handler.postDelayed(
                { loadCryptoAlert(this@CryptoAlertFragment) }, 1000L)
        }
        else {
            val repository = CryptoAlertRepository()
            repository.getCryptoAlertView(object : CryptoAlertRepository.CryptoAlertCallback {
                override fun onSuccess(
                    cryptoResponse: CryptoAlertRepository.CryptoAlertResponse,
                    url: String,
                    requestTime: Long
                ) {
                    // A screen left before the answer has nothing to show it on.
                    if (!isAdded) return
                    // Empty answer: spinner and see-all hidden, empty view shown.
                    if (cryptoResponse.cards.isEmpty()) {
                        binding.progressBar.visibility = View.GONE
                        binding.btnSeeAll.visibility = View.GONE
                        binding.emptyView.visibility = View.VISIBLE
                    } else {
                        binding.progressBar.visibility = View.GONE
                        binding.recyclerView.visibility = View.VISIBLE
                        // Cards present: spinner hidden, list and see-all shown.
                        binding.btnSeeAll.visibility = View.VISIBLE
                        // A new adapter is built per initial load; refreshes reuse it through
                        // updateCards, or build it when the list has none.
                        adapter = CardAdapter(
                            cryptoResponse.cards as ArrayList<Card>, null, "crypto_alert"
                        )
                        binding.recyclerView.adapter = adapter
                        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
                    }
                }
            })
        }

        // See-all opens the full alert list.
        binding.btnSeeAll.setOnClickListener {
            openNextScreen(this, it)
        }

        // Forwards to btnSeeAll's click, so both controls share the one navigation path.
        binding.tvSeeAll.setOnClickListener {
            triggerPrimaryClick(this, it)
        }

        // Refresh goes through AnalyticsManager's card listener rather than calling
        // refreshCryptoAlert here.
        binding.btnRefresh.setOnClickListener {
            onRefreshClick(it)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // A delayed first load that has not run yet goes with the view it was to fill.
        handler.removeCallbacksAndMessages(null)
    }

    companion object {
        /**
         * Lets Java callers use CryptoAlertFragment.newInstance() without naming the companion.
         */
        @JvmStatic
        fun newInstance(delayLoad: Boolean = false) =
            CryptoAlertFragment().apply {
                this.delayLoad = delayLoad
            }

        /**
         * When no card listener is set, the tap does nothing.
         */
        private fun onRefreshClick(v: View) {
            val cardListener = AnalyticsManager.getCardListener()
            if (cardListener != null) {
                cardListener.refresh()
            }
        }

        /**
         * Same handling as the immediate first load in onViewCreated, always building a new
         * adapter, but written against a passed-in fragment because it sits in the companion.
         */
        private fun loadCryptoAlert(fragment: CryptoAlertFragment) {
            val repository = CryptoAlertRepository()
            repository.getCryptoAlertView(object : CryptoAlertRepository.CryptoAlertCallback {
                override fun onSuccess(
                    cryptoResponse: CryptoAlertRepository.CryptoAlertResponse,
                    url: String,
                    requestTime: Long
                ) {
                    // Skips all view work if the fragment left during the one-second delay or the
                    // fetch.
                    if (!fragment.isAdded) return
                    if (cryptoResponse.cards.isEmpty()) {
                        fragment.binding.progressBar.visibility = View.GONE
                        fragment.binding.btnSeeAll.visibility = View.GONE
                        fragment.binding.emptyView.visibility = View.VISIBLE
                    } else {
                        fragment.binding.progressBar.visibility = View.GONE
                        fragment.binding.recyclerView.visibility = View.VISIBLE
                        fragment.binding.btnSeeAll.visibility = View.VISIBLE
                        fragment.adapter = CardAdapter(
                            cryptoResponse.cards as ArrayList<Card>, null, "crypto_alert"
                        )
                        fragment.binding.recyclerView.adapter = fragment.adapter
                        fragment.binding.recyclerView.layoutManager = LinearLayoutManager(fragment.requireContext())
                    }
                }
            })
        }

        /**
         * Replaces the view at R.id.container in the parent fragment manager; the back-stack entry lets
         * Back return here.
         */
        private fun openNextScreen(fragment: CryptoAlertFragment, view: View) {
            fragment.parentFragmentManager.beginTransaction()
                .replace(R.id.container, CryptoAlertListFragment.newInstance())
                .addToBackStack(null)
                .commit()
        }

        /**
         * performClick runs btnSeeAll's own listener, so this ends in openNextScreen.
         */
        private fun triggerPrimaryClick(fragment: CryptoAlertFragment, view: View) {
            fragment.binding.btnSeeAll.performClick()
        }
    }
}
