/*
 * Pages the crypto home feed into a RecyclerView and records which posts were seen. onViewCreated
 * loads page 0, appends a load_more card, caches the list in Constants.cardsMap under cacheKey and
 * builds a CardAdapter with an ImpressionListener. A scroll listener attached after that fetches
 * later pages and appends them through addCards. Each response first flushes the impressions
 * gathered under the previous source URL and timestamp and only then stores its own values, and
 * onDestroy flushes the last batch. onResume swaps in the cached cards when AdConfig2 flags the
 * feed as changed.
 */
package com.calvetec.newsfeedsdk.dialogs

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.calvetec.newsfeedsdk.AdConfig2
import com.calvetec.newsfeedsdk.Constants
import com.calvetec.newsfeedsdk.adapters.CardAdapter
import com.calvetec.newsfeedsdk.api.CryptoAlertRepository
import com.calvetec.newsfeedsdk.api.CryptoAlertRepository.CryptoAlertCallback
import com.calvetec.newsfeedsdk.api.CryptoAlertRepository.CryptoAlertResponse
import com.calvetec.newsfeedsdk.api.ImpressionRepository
import com.calvetec.newsfeedsdk.databinding.CryptoFeedBinding
import com.calvetec.newsfeedsdk.model.ImpressionBatch
import com.calvetec.newsfeedsdk.model.PostImpression
import com.calvetec.newsfeedsdk.model.feeds.Card
import com.calvetec.newsfeedsdk.utils.EndlessScrollListener
import com.google.gson.Gson

class CryptoFeedFragment : Fragment() {
    companion object Factory{
        fun newInstance():CryptoFeedFragment{
            return CryptoFeedFragment()
        }
    }
    lateinit var binding:CryptoFeedBinding
    /**
     * The next page number to request. It starts at 0 and rises by one after each successful
     * response.
     */
    var page = 0
    /**
     * Timestamp of the latest response, saved together with source when impressions are flushed.
     */
    private var timestamp = 0L
    private var scrollListener: EndlessScrollListener? = null
    private var layoutManager: LinearLayoutManager? = null
    private var adapter: CardAdapter? = null
    /**
     * Keyed by postId, so a post seen more than once within one batch keeps only its latest
     * impression. ImpressionListener fills the map and sendImpressions replaces it after saving.
     */
    var postImpressions = HashMap<String,PostImpression?>()
        private set
    /**
     * URL of the latest response. It stays empty until the first response arrives, and until then
     * sendImpressions does nothing.
     */
    private var source = ""
    /**
     * Key for this feed's cards in Constants.cardsMap, also passed to CardAdapter and addCards.
     */
    private var cacheKey = "crypto"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = CryptoFeedBinding.inflate(inflater,container,false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Flushes the impressions recorded since the last response arrived.
        sendImpressions(source,timestamp)
    }

    override fun onResume() {
        super.onResume()
        // The flag is reset first so each change is applied once. The cast allows null, so nothing
        // happens when no cards are cached under cacheKey.
        if(AdConfig2.feedFlags["feed"] == true){
            AdConfig2.feedFlags["feed"] = false
            val cards = Constants.cardsMap[cacheKey] as ArrayList<Card>?
            cards?.let {
                adapter?.updateCards(it)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.loader.visibility = View.VISIBLE
        binding.recyclerView.visibility = View.GONE
        // Resetting page and scrollListener lets a recreated view start again from page 0 and
        // attach a fresh listener to the new RecyclerView.
        page = 0
        scrollListener = null
        CryptoAlertRepository().getCryptoHome(
            page,
            null,
            object : CryptoAlertCallback {
                override fun onSuccess(cryptoResponse: CryptoAlertResponse, url:String,timestamp:Long) {
                    // A screen left before the answer has nothing to show it on.
                    if (!isAdded) return
                    // The flush reads the fields before they are overwritten, so the saved batch
                    // carries the previous response's URL and timestamp.
                    sendImpressions(source,this@CryptoFeedFragment.timestamp)
                    source = url
                    this@CryptoFeedFragment.timestamp = timestamp
                    val cards =cryptoResponse.cards as ArrayList<Card>
                    // Placeholder card appended after the first page
                    val loadmore = Card()
                    loadmore.cardType = "load_more"
                    // The `as` cast does not copy, so cards and cryptoResponse.cards are one list.
                    // The placeholder therefore appears both in the cache and in the adapter
                    // below.
                    cards.add(loadmore)
                    Constants.cardsMap[cacheKey] = cards
                    adapter = CardAdapter(
                        cryptoResponse.cards as ArrayList<Card>,
                        null,
                        cacheKey,
                        null,
                        ImpressionListener(this@CryptoFeedFragment),
                        source,
                        this@CryptoFeedFragment.timestamp
                    )
                    layoutManager = LinearLayoutManager(requireActivity())
                    binding.recyclerView.layoutManager = layoutManager
                    binding.recyclerView.adapter = adapter
                    binding.recyclerView.itemAnimator = null
                    binding.loader.visibility = View.GONE
                    binding.recyclerView.visibility = View.VISIBLE
                    // page becomes 1 only after the first page is shown, so the first loadNextPage
                    // asks for page 1.
                    page++
                    attachScrollListener()
                }
            }
        )

    }
    /**
     * Adds a single EndlessScrollListener, since the null check keeps repeated calls from stacking
     * listeners. The !! needs layoutManager, which is set by the first response before this runs.
     */
    private fun attachScrollListener() {
        try {
            if (scrollListener == null) {
                scrollListener = object : EndlessScrollListener(layoutManager!!) {
                    override fun onScrollUp() {
                    }

                    override fun onScrollDown() {
                    }

                    // The listener's pageNumber is ignored, and the page field decides what gets
                    // fetched.
                    override fun onLoadMore(pageNumber: Int) {
                        loadNextPage()
                    }
                }
                binding.recyclerView.addOnScrollListener(scrollListener!!)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Fetches the page held in page and appends its cards to the existing adapter with the new
     * source and timestamp. Like the first load, it flushes the older impressions first.
     */
    fun loadNextPage() {
        CryptoAlertRepository().getCryptoHome(
            page,
            null,
            object : CryptoAlertCallback {
                override fun onSuccess(cryptoResponse: CryptoAlertResponse, url:String,
                                       timestamp:Long) {
                    sendImpressions(source,this@CryptoFeedFragment.timestamp)
                    source = url
                    this@CryptoFeedFragment.timestamp = timestamp
                    val cards = cryptoResponse.cards as ArrayList<Card>
                    adapter?.addCards(
                        cards,cacheKey,page, source,
                        this@CryptoFeedFragment.timestamp
                    )
                    // page only advances inside onSuccess.
                    page++
                }

            },
        )
    }
    /**
     * Saves the batch as JSON in the "postImpressions" SharedPreferences file, keyed by the
     * timestamp as a string, then clears the map and calls addPostImpressions with
     * AdConfig2.impressionData. For example, timestamp 1700000000 is stored under "1700000000",
     * and a second flush with that same timestamp overwrites it. Nothing happens when no
     * impressions are recorded or no source URL is known yet.
     */
    fun sendImpressions(url:String,timestamp: Long) {
        try {
            if(postImpressions.isEmpty() || url.isEmpty()){
                return
            }
            val impressionsBatch = ImpressionBatch(
                url,
                postImpressions.values.toList(),
                timestamp
            )
            val gson = Gson()
            // requireContext throws when the fragment is detached. The catch absorbs that and any
            // later failure, and if it happens here the map keeps its impressions.
            val sharedPreferences = requireContext().getSharedPreferences("postImpressions",Context.MODE_PRIVATE)
            sharedPreferences.edit().putString(timestamp.toString(),gson.toJson(impressionsBatch)).apply()
            postImpressions = HashMap()
            ImpressionRepository().addPostImpressions(
                requireContext(),
                AdConfig2.impressionData
            )
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

}
