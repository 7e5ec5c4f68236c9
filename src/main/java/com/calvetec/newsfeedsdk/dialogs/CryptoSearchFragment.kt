/*
 * Lists coins to pick for an alert or a converter, with paging and a search field. onViewCreated
 * wires the controls, then loadCoins fetches page 0, builds the adapter with a trailing
 * "load_more" row and installs an EndlessScrollListener that calls loadNextPage. allCoins gathers
 * every coin from pages and from repository search results, which arrive through onSuccess, and
 * the text watcher filters it by name. Picking a coin returns its id to the hosting Activity as
 * the "CoinId" extra with RESULT_OK and finishes that Activity.
 */
package com.calvetec.newsfeedsdk.dialogs

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.calvetec.newsfeedsdk.R
import com.calvetec.newsfeedsdk.adapters.CoinListAdapter
import com.calvetec.newsfeedsdk.api.CryptoAlertRepository
import com.calvetec.newsfeedsdk.api.CryptoAlertRepository.CryptoDetailsCallback
import com.calvetec.newsfeedsdk.api.CryptoAlertRepository.CryptoDetailsResponse
import com.calvetec.newsfeedsdk.api.CryptoAlertRepository.CryptoSearchCallback
import com.calvetec.newsfeedsdk.databinding.FragmentCryptoSearchBinding
import com.calvetec.newsfeedsdk.listeners.CoinSelectListener
import com.calvetec.newsfeedsdk.model.crypto.CoinListResponse
import com.calvetec.newsfeedsdk.model.feeds.Card
import com.calvetec.newsfeedsdk.model.feeds.FeedItem
import com.calvetec.newsfeedsdk.utils.AnalyticsManager
import com.calvetec.newsfeedsdk.utils.EndlessScrollListener

class CryptoSearchFragment : Fragment(), CryptoSearchCallback {
    lateinit var binding : FragmentCryptoSearchBinding
    /**
     * Null until the first page arrives. Calls on it use ?., so earlier text or toggle events
     * leave the list untouched.
     */
    private var adapter: CoinListAdapter? = null
    /**
     * Read by the scroll listener as well as the toggle.
     */
    private var isSearchVisible = false
    private var layoutManager: LinearLayoutManager? = null
    private var scrollListener: EndlessScrollListener? = null
    /**
     * The next page to request. loadCoins asks for 0 and then sets this to 1, and each non-empty
     * later page adds one: after the first load and two more pages it is 3.
     */
    var page = 0
    /**
     * The source for filtering and for resetting the list. Only search results are checked by
     * coinId before they are added.
     */
    private var allCoins = ArrayList<FeedItem>()
    /**
     * Only compared with "crypto_converter" to choose the adapter mode.
     */
    private var query = ""

    companion object {
        @JvmStatic
        fun newInstance(query : String = ""): CryptoSearchFragment {
            val fragment = CryptoSearchFragment()
            fragment.query = query
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCryptoSearchBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Card.setFontFamily(binding.title, R.font.app_font)
        Card.setFontFamily(binding.searchText, R.font.app_font)
        binding.backButton.setOnClickListener { onBackClick(it) }
        binding.searchIcon.setOnClickListener { onSearchToggleClick(it) }
        binding.searchText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // Here query is the typed text, not the field. Each non-empty change starts a
            // repository search whose results arrive later, and the list is filtered right away
            // from allCoins by a case-insensitive name match: "bit" keeps "Bitcoin".
            override fun onTextChanged(query: CharSequence?, start: Int, before: Int, count: Int) {
                if (query.isNullOrEmpty()) {
                    adapter?.updateList(allCoins)
                    return
                } else {
                    CryptoAlertRepository().searchCryptoCoins(query.toString(), this@CryptoSearchFragment)
                }
                val filteredList = allCoins.filter {
                    it.coinName?.contains(query, ignoreCase = true) == true
                } as ArrayList
                adapter?.updateList(filteredList)
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        loadCoins()
    }

    private fun loadCoins(){
        // Always page 0, with the other arguments null.
        CryptoAlertRepository().getCryptoDetails(0, null, null, object :
            CryptoDetailsCallback {
            override fun onSuccess(
                cryptoDetailsResponse: CryptoDetailsResponse,
                url: String,
                timestamp: Long
            ) {
                // A screen left before the answer has nothing to show it on.
                if (!isAdded) return
                val data = cryptoDetailsResponse.cards
                val coins = ArrayList<FeedItem>()
                // A marker row with itemType "load_more" is appended after the coins.
                val loadState = FeedItem(
                    itemType = "load_more"
                )
                // A null cards answer leaves just the marker row.
                data?.let {
                    coins.addAll(it.items)
                    allCoins.addAll(it.items)
                }
                coins.add(loadState)
                // The mode is "crypto_converter" when query equals that string, and
                // "crypto_alert_select" otherwise.
                adapter = CoinListAdapter(
                    coins, false, if(query == "crypto_converter") "crypto_converter" else "crypto_alert_select",
                    false, "", object : CoinSelectListener{
                        override fun onCoinSelected(clickedCoinId: String) {
                            // The result goes to the hosting Activity; the context is cast to
                            // Activity.
                            val intent = Intent()
                            intent.putExtra("CoinId", clickedCoinId)
                            val activity = requireContext() as Activity
                            activity.setResult(Activity.RESULT_OK, intent)
                            activity.finish()
                        }

                        override fun onHideKeyboard() {
                            hideKeyboard()
                        }
                    }
                )

                layoutManager = LinearLayoutManager(requireContext())
                binding.coinList.layoutManager = layoutManager
                binding.coinList.adapter = adapter
                binding.coinList.itemAnimator = null
                binding.progressBar.visibility = View.GONE
                binding.coinList.visibility = View.VISIBLE
                // Page 0 is now loaded, so the next request is page 1. The listener is set up
                // after layoutManager exists, because it uses layoutManager!!.
                page++
                setupScrollListener()
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Any failure inside hideKeyboard is caught, including requireContext when no context is
        // attached.
        hideKeyboard()
    }

    private fun hideKeyboard(){
        try {
            val imm = requireContext().getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(binding.searchText.windowToken, 0)
        }catch (e : Exception){
            e.printStackTrace()
        }
    }

    private fun onBackClick(view : View){
        hideKeyboard()
        AnalyticsManager.getListener()?.onBackPressed()
    }

    /**
     * Switches between the title and the search field. Closing restores the full list and hides
     * the keyboard, while opening focuses the field and forces the keyboard up.
     */
    private fun onSearchToggleClick(view : View){
        if (isSearchVisible) {
            isSearchVisible = false
            hideKeyboard()
            adapter?.updateList(allCoins)
            binding.searchText.visibility = View.GONE
            binding.title.visibility = View.VISIBLE
            binding.searchIcon.setImageResource(R.drawable.ic_search)
        } else {
            isSearchVisible = true
            binding.title.visibility = View.GONE
            binding.searchText.visibility = View.VISIBLE
            binding.searchIcon.setImageResource(R.drawable.ic_close)
            try {
                binding.searchText.requestFocus()
                val inputMethodManager =
                    requireContext().getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
            }catch (e : Exception){
                e.printStackTrace()
            }
        }
    }

    private fun setupScrollListener(){
        try {
            // Repeated calls add no second listener.
            if(scrollListener == null){
                scrollListener = object : EndlessScrollListener(layoutManager!!) {
                    override fun onLoadMore(pageNumber: Int) {
                        // Paging is paused while the search field is shown
                        if(!isSearchVisible){
                            loadNextPage()
                        }
                    }
                    override fun onScrollUp() {}
                    override fun onScrollDown() {}
                }
                binding.coinList.addOnScrollListener(scrollListener!!)
            }
        }catch (e : Exception){
            e.printStackTrace()
        }
    }

    fun loadNextPage() {
        // Requests the current page. A null or empty answer returns without incrementing, so the
        // same page is asked for on the next load. Otherwise the rows, plus a new marker row, are
        // appended through addItems.
        CryptoAlertRepository().getCryptoDetails(page, null, null, object :
            CryptoDetailsCallback {
            override fun onSuccess(
                cryptoDetailsResponse: CryptoDetailsResponse,
                url: String,
                timestamp: Long
            ) {
                val data = cryptoDetailsResponse.cards
                val coins = ArrayList<FeedItem>()
                val loadState = FeedItem(
                    itemType = "load_more"
                )
                if (data == null || data.items.isEmpty()){
                    return
                }
                coins.addAll(data.items)
                allCoins.addAll(data.items)
                coins.add(loadState)
                adapter?.addItems(coins)
                page++
            }
        })
    }

    /**
     * Results only go into allCoins, each coin once (by coinId): every keystroke searches again, and
     * pages may have brought the coin already. The visible list is refreshed by the next filter or reset.
     */
    override fun onSuccess(cryptoSearchResponse: CoinListResponse) {
        // Each search result becomes a FeedItem carrying only id, name, symbol and image.
        val list = cryptoSearchResponse.map {
            FeedItem(coinId = it.coinId, coinName = it.coinName, coinSymbol = it.coinSymbol, image = it.image)
        }
        allCoins.addAll(list.filter { coin -> allCoins.none { it.coinId == coin.coinId } })
    }
}
