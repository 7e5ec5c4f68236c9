/*
 * Maps layout resources to the binding classes that wrap them, and maps tag strings and BR ids
 * back to names, for the androidx data binding library. A caller passes an R.layout id and an
 * inflated root view. getDataBinder turns the resource id into a dense local id through
 * INTERNAL_LAYOUT_ID_LOOKUP, checks that the root view has a tag, and hands the call to
 * getDataBinder0 or getDataBinder1 by block of 50. In that helper the tag must equal the layout's
 * exact string before a binding is built. getLayoutId and convertBrIdToString read two nested
 * holder classes, each filled on its first use, and every table is filled once in a static
 * initializer and after that only read.
 */
package com.calvetec.newsfeedsdk;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calvetec.newsfeedsdk.databinding.ItemPastMatchBinding;
import com.calvetec.newsfeedsdk.databinding.ItemSearchStickyIconBinding;
import com.calvetec.newsfeedsdk.databinding.ListItemStateCovidTrackerBinding;
import com.calvetec.newsfeedsdk.databinding.ItemCommentaryBallByBallBinding;
import com.calvetec.newsfeedsdk.databinding.ItemEmptyBinding;
import com.calvetec.newsfeedsdk.databinding.ItemHashtagsCircleBinding;
import com.calvetec.newsfeedsdk.databinding.ItemPlayerCommentaryBinding;
import com.calvetec.newsfeedsdk.databinding.ItemShareCardBinding;
import com.calvetec.newsfeedsdk.databinding.ItemCommentaryOverBinding;
import com.calvetec.newsfeedsdk.databinding.ItemFeedBigBinding;
import com.calvetec.newsfeedsdk.databinding.ItemHashtagsPlatformBinding;
import com.calvetec.newsfeedsdk.databinding.RowPlayerRankingViewBinding;
import com.calvetec.newsfeedsdk.databinding.ItemPlayerRankingBinding;
import com.calvetec.newsfeedsdk.databinding.ItemTableTitleBinding;
import com.calvetec.newsfeedsdk.databinding.ItemCommentaryTabBinding;
import com.calvetec.newsfeedsdk.databinding.ItemFeedCovidTrackerBinding;
import com.calvetec.newsfeedsdk.databinding.ItemInterestBinding;
import com.calvetec.newsfeedsdk.databinding.ItemPlayerScoreBinding;
import com.calvetec.newsfeedsdk.databinding.ItemTelegramCardBinding;
import com.calvetec.newsfeedsdk.databinding.ItemCricketHomeViewBinding;
import com.calvetec.newsfeedsdk.databinding.ItemFeedHashtagsBinding;
import com.calvetec.newsfeedsdk.databinding.ItemInterestsCardBinding;
import com.calvetec.newsfeedsdk.databinding.ItemPopularAccountBinding;
import com.calvetec.newsfeedsdk.databinding.ItemTitleBinding;
import com.calvetec.newsfeedsdk.databinding.ItemAdLayoutBinding;
import com.calvetec.newsfeedsdk.databinding.ItemCricketTabBinding;
import com.calvetec.newsfeedsdk.databinding.ItemFeedInterestBinding;
import com.calvetec.newsfeedsdk.databinding.ItemLanguageCardBinding;
import com.calvetec.newsfeedsdk.databinding.ItemPopularAccountCardBinding;
import com.calvetec.newsfeedsdk.databinding.ItemTitleIconBinding;
import com.calvetec.newsfeedsdk.databinding.ItemAdLayoutLargeBinding;
import com.calvetec.newsfeedsdk.databinding.ItemCryptoAlertListBinding;
import com.calvetec.newsfeedsdk.databinding.ItemFeedLanguageBinding;
import com.calvetec.newsfeedsdk.databinding.ItemLanguagesBinding;
import com.calvetec.newsfeedsdk.databinding.ItemPreferenceBinding;
import com.calvetec.newsfeedsdk.databinding.ItemTrendingPostCardBinding;
import com.calvetec.newsfeedsdk.databinding.ItemAddInterestBinding;
import com.calvetec.newsfeedsdk.databinding.ItemCryptoGainersBinding;
import com.calvetec.newsfeedsdk.databinding.NewsCardBinding;
import com.calvetec.newsfeedsdk.databinding.LiveMatchCardBinding;
import com.calvetec.newsfeedsdk.databinding.ItemRatingCardBinding;
import com.calvetec.newsfeedsdk.databinding.ItemTrendingPostsBinding;
import com.calvetec.newsfeedsdk.databinding.ItemAlertSelectBinding;
import com.calvetec.newsfeedsdk.databinding.ItemCryptoLearnTabBinding;
import com.calvetec.newsfeedsdk.databinding.ItemFeedPostsCategoryCardBinding;
import com.calvetec.newsfeedsdk.databinding.ItemLiveMatchesViewBinding;
import com.calvetec.newsfeedsdk.databinding.ItemReelBinding;
import com.calvetec.newsfeedsdk.databinding.ItemUpcomingMatchBinding;
import com.calvetec.newsfeedsdk.databinding.ItemBallBinding;
import com.calvetec.newsfeedsdk.databinding.ItemCryptoPodcastsBinding;
import com.calvetec.newsfeedsdk.databinding.ItemFeedReelsCardBinding;
import com.calvetec.newsfeedsdk.databinding.ItemLoadMoreBinding;
import com.calvetec.newsfeedsdk.databinding.ItemRelatedNativePostBinding;
import com.calvetec.newsfeedsdk.databinding.ItemVideoBigBinding;
import com.calvetec.newsfeedsdk.databinding.ItemChooseInterestBinding;
import com.calvetec.newsfeedsdk.databinding.ItemCryptoSearchBinding;
import com.calvetec.newsfeedsdk.databinding.ItemFeedReportIssueBinding;
import com.calvetec.newsfeedsdk.databinding.ItemMediaImageBinding;
import com.calvetec.newsfeedsdk.databinding.ItemSearchFeedBigBinding;
import com.calvetec.newsfeedsdk.databinding.LayoutCryptoGainersBinding;
import com.calvetec.newsfeedsdk.databinding.CryptoRatingCardBinding;
import com.calvetec.newsfeedsdk.databinding.ItemCoinLinksBinding;
import com.calvetec.newsfeedsdk.databinding.ItemCryptoTabBinding;
import com.calvetec.newsfeedsdk.databinding.NewsCardVideoBinding;
import com.calvetec.newsfeedsdk.databinding.NewsCardPodcastBinding;
import com.calvetec.newsfeedsdk.databinding.ItemSearchFeedSmallBinding;
import com.calvetec.newsfeedsdk.databinding.LayoutCryptoWatchlistBinding;
import com.calvetec.newsfeedsdk.databinding.ItemCoinMarketBinding;
import com.calvetec.newsfeedsdk.databinding.ItemCryptoWatchlistBinding;
import com.calvetec.newsfeedsdk.databinding.ItemFeedVideoHorizontalBinding;
import com.calvetec.newsfeedsdk.databinding.ItemNewsFeedSmallBinding;
import com.calvetec.newsfeedsdk.databinding.ItemSearchStickyHeaderBinding;
import com.calvetec.newsfeedsdk.databinding.ItemCoinOverviewBinding;
import com.calvetec.newsfeedsdk.databinding.ItemDescriptionBinding;
import com.calvetec.newsfeedsdk.databinding.ItemFeedVideosHorizontalCardBinding;
import com.calvetec.newsfeedsdk.databinding.ReelItemBinding;
import com.calvetec.newsfeedsdk.databinding.RelatedPostItemBinding;
import com.calvetec.newsfeedsdk.databinding.ReportIssueItemBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every public method answers from static tables or builds new objects, so an instance keeps no
 * state of its own and any two instances give the same results. collectDependencies names one more
 * mapper, so the library can also consult that mapper for layouts this one answers with null or 0.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Internal ids are local to this class and are not R.layout values. They run densely from 1 to
   * 75 in layout-name order, then 76 to 78 for the adapters' layouts, and 0 is never used, because getDataBinder treats 0 as "not one of
   * ours". The block split in getDataBinder relies on the ids being consecutive from 1, so
   * renumbering moves layouts between getDataBinder0 and getDataBinder1.
   */
  private static final int LAYOUT_CRYPTORATINGCARD = 1;

  /**
   * Each constant is a value in INTERNAL_LAYOUT_ID_LOOKUP and also a case label in exactly one
   * helper switch. Two constants with the same number in one switch would not compile, and a value
   * never put in the table can never reach its case.
   */
  private static final int LAYOUT_ITEMADLAYOUT = 2;

  private static final int LAYOUT_ITEMADLAYOUTLARGE = 3;

  private static final int LAYOUT_ITEMADDINTEREST = 4;

  private static final int LAYOUT_ITEMALERTSELECT = 5;

  private static final int LAYOUT_ITEMBALL = 6;

  private static final int LAYOUT_ITEMCHOOSEINTEREST = 7;

  private static final int LAYOUT_ITEMCOINLINKS = 8;

  private static final int LAYOUT_ITEMCOINMARKET = 9;

  private static final int LAYOUT_ITEMCOINOVERVIEW = 10;

  private static final int LAYOUT_ITEMCOMMENTARYBALLBYBALL = 11;

  private static final int LAYOUT_ITEMCOMMENTARYOVER = 12;

  private static final int LAYOUT_ITEMCOMMENTARYTAB = 13;

  private static final int LAYOUT_ITEMCRICKETHOMEVIEW = 14;

  private static final int LAYOUT_ITEMCRICKETTAB = 15;

  private static final int LAYOUT_ITEMCRYPTOALERTLIST = 16;

  private static final int LAYOUT_ITEMCRYPTOGAINERS = 17;

  private static final int LAYOUT_ITEMCRYPTOLEARNTAB = 18;

  private static final int LAYOUT_ITEMCRYPTOPODCASTS = 19;

  private static final int LAYOUT_ITEMCRYPTOSEARCH = 20;

  private static final int LAYOUT_ITEMCRYPTOTAB = 21;

  private static final int LAYOUT_ITEMCRYPTOWATCHLIST = 22;

  private static final int LAYOUT_ITEMDESCRIPTION = 23;

  private static final int LAYOUT_ITEMEMPTY = 24;

  private static final int LAYOUT_ITEMFEEDBIG = 25;

  private static final int LAYOUT_ITEMFEEDCOVIDTRACKER = 26;

  private static final int LAYOUT_ITEMFEEDHASHTAGS = 27;

  private static final int LAYOUT_ITEMFEEDINTEREST = 28;

  private static final int LAYOUT_ITEMFEEDLANGUAGE = 29;

  /**
   * Id 30 is item_feed_post_category, but its case in getDataBinder0 builds a NewsCardBinding
   * rather than a class named after the layout. When editing, go by the case, not by the binding
   * class name.
   */
  private static final int LAYOUT_ITEMFEEDPOSTCATEGORY = 30;

  private static final int LAYOUT_ITEMFEEDPOSTSCATEGORYCARD = 31;

  private static final int LAYOUT_ITEMFEEDREELSCARD = 32;

  private static final int LAYOUT_ITEMFEEDREPORTISSUE = 33;

  /**
   * Id 34 is item_feed_video, and its case builds NewsCardVideoBinding.
   */
  private static final int LAYOUT_ITEMFEEDVIDEO = 34;

  private static final int LAYOUT_ITEMFEEDVIDEOHORIZONTAL = 35;

  private static final int LAYOUT_ITEMFEEDVIDEOSHORIZONTALCARD = 36;

  private static final int LAYOUT_ITEMHASHTAGSCIRCLE = 37;

  private static final int LAYOUT_ITEMHASHTAGSPLATFORM = 38;

  private static final int LAYOUT_ITEMINTEREST = 39;

  private static final int LAYOUT_ITEMINTERESTSCARD = 40;

  private static final int LAYOUT_ITEMLANGUAGECARD = 41;

  private static final int LAYOUT_ITEMLANGUAGES = 42;

  /**
   * Id 43 is item_live_match, and its case builds LiveMatchCardBinding.
   */
  private static final int LAYOUT_ITEMLIVEMATCH = 43;

  private static final int LAYOUT_ITEMLIVEMATCHESVIEW = 44;

  private static final int LAYOUT_ITEMLOADMORE = 45;

  private static final int LAYOUT_ITEMMEDIAIMAGE = 46;

  /**
   * Id 47 is item_media_podcast, and its case builds NewsCardPodcastBinding.
   */
  private static final int LAYOUT_ITEMMEDIAPODCAST = 47;

  private static final int LAYOUT_ITEMNEWSFEEDSMALL = 48;

  private static final int LAYOUT_ITEMPASTMATCH = 49;

  /**
   * Id 50 is the last id handled by getDataBinder0, because (50 - 1) / 50 is 0, while id 51 gives
   * (51 - 1) / 50 = 1.
   */
  private static final int LAYOUT_ITEMPLAYERCOMMENTARY = 50;

  /**
   * Id 51 opens the second block and is the first case of getDataBinder1.
   */
  private static final int LAYOUT_ITEMPLAYERRANKING = 51;

  private static final int LAYOUT_ITEMPLAYERSCORE = 52;

  private static final int LAYOUT_ITEMPOPULARACCOUNT = 53;

  private static final int LAYOUT_ITEMPOPULARACCOUNTCARD = 54;

  private static final int LAYOUT_ITEMPREFERENCE = 55;

  private static final int LAYOUT_ITEMRATINGCARD = 56;

  private static final int LAYOUT_ITEMREEL = 57;

  private static final int LAYOUT_ITEMRELATEDNATIVEPOST = 58;

  private static final int LAYOUT_ITEMSEARCHFEEDBIG = 59;

  private static final int LAYOUT_ITEMSEARCHFEEDSMALL = 60;

  private static final int LAYOUT_ITEMSEARCHSTICKYHEADER = 61;

  private static final int LAYOUT_ITEMSEARCHSTICKYICON = 62;

  private static final int LAYOUT_ITEMSHARECARD = 63;

  private static final int LAYOUT_ITEMTABLETITLE = 64;

  private static final int LAYOUT_ITEMTELEGRAMCARD = 65;

  private static final int LAYOUT_ITEMTITLE = 66;

  private static final int LAYOUT_ITEMTITLEICON = 67;

  private static final int LAYOUT_ITEMTRENDINGPOSTCARD = 68;

  private static final int LAYOUT_ITEMTRENDINGPOSTS = 69;

  private static final int LAYOUT_ITEMUPCOMINGMATCH = 70;

  private static final int LAYOUT_ITEMVIDEOBIG = 71;

  private static final int LAYOUT_LAYOUTCRYPTOGAINERS = 72;

  private static final int LAYOUT_LAYOUTCRYPTOWATCHLIST = 73;

  private static final int LAYOUT_LISTITEMSTATECOVIDTRACKER = 74;

  private static final int LAYOUT_ROWPLAYERRANKINGVIEW = 75;

  /**
   * Ids 76 to 78 break the alphabetical order of 1 to 75. That does no harm, because every lookup
   * goes by key; only the unbroken run from 1 matters for the block split.
   */
  private static final int LAYOUT_REELITEM = 76;

  private static final int LAYOUT_RELATEDPOSTITEM = 77;

  /**
   * Both tables with capacity 78 count up to this constant. A new layout needs the next free id
   * 79, one entry in each of the two layout tables, and a case in getDataBinder1.
   */
  private static final int LAYOUT_REPORTISSUEITEM = 78;

  /**
   * The initial capacity of 78 equals the number of LAYOUT_ constants. A smaller value only costs
   * a regrow, but the table must still hold one entry per constant.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(78);

  static {
    // The static block runs once, when the class is initialized, so the table is full before any
    // method can read it. Each line pairs one R.layout resource id with one local id, and a key
    // put twice keeps only its later value.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.crypto_rating_card, LAYOUT_CRYPTORATINGCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ad_layout, LAYOUT_ITEMADLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ad_layout_large, LAYOUT_ITEMADLAYOUTLARGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_add_interest, LAYOUT_ITEMADDINTEREST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_alert_select, LAYOUT_ITEMALERTSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ball, LAYOUT_ITEMBALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_choose_interest, LAYOUT_ITEMCHOOSEINTEREST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_coin_links, LAYOUT_ITEMCOINLINKS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_coin_market, LAYOUT_ITEMCOINMARKET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_coin_overview, LAYOUT_ITEMCOINOVERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_commentary_ball_by_ball, LAYOUT_ITEMCOMMENTARYBALLBYBALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_commentary_over, LAYOUT_ITEMCOMMENTARYOVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_commentary_tab, LAYOUT_ITEMCOMMENTARYTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_cricket_home_view, LAYOUT_ITEMCRICKETHOMEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_cricket_tab, LAYOUT_ITEMCRICKETTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_crypto_alert_list, LAYOUT_ITEMCRYPTOALERTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_crypto_gainers, LAYOUT_ITEMCRYPTOGAINERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_crypto_learn_tab, LAYOUT_ITEMCRYPTOLEARNTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_crypto_podcasts, LAYOUT_ITEMCRYPTOPODCASTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_crypto_search, LAYOUT_ITEMCRYPTOSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_crypto_tab, LAYOUT_ITEMCRYPTOTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_crypto_watchlist, LAYOUT_ITEMCRYPTOWATCHLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_description, LAYOUT_ITEMDESCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_empty, LAYOUT_ITEMEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_feed_big, LAYOUT_ITEMFEEDBIG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_feed_covid_tracker, LAYOUT_ITEMFEEDCOVIDTRACKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_feed_hashtags, LAYOUT_ITEMFEEDHASHTAGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_feed_interest, LAYOUT_ITEMFEEDINTEREST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_feed_language, LAYOUT_ITEMFEEDLANGUAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_feed_post_category, LAYOUT_ITEMFEEDPOSTCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_feed_posts_category_card, LAYOUT_ITEMFEEDPOSTSCATEGORYCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_feed_reels_card, LAYOUT_ITEMFEEDREELSCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_feed_report_issue, LAYOUT_ITEMFEEDREPORTISSUE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_feed_video, LAYOUT_ITEMFEEDVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_feed_video_horizontal, LAYOUT_ITEMFEEDVIDEOHORIZONTAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_feed_videos_horizontal_card, LAYOUT_ITEMFEEDVIDEOSHORIZONTALCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_hashtags_circle, LAYOUT_ITEMHASHTAGSCIRCLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_hashtags_platform, LAYOUT_ITEMHASHTAGSPLATFORM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_interest, LAYOUT_ITEMINTEREST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_interests_card, LAYOUT_ITEMINTERESTSCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_language_card, LAYOUT_ITEMLANGUAGECARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_languages, LAYOUT_ITEMLANGUAGES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_live_match, LAYOUT_ITEMLIVEMATCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_live_matches_view, LAYOUT_ITEMLIVEMATCHESVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_load_more, LAYOUT_ITEMLOADMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_media_image, LAYOUT_ITEMMEDIAIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_media_podcast, LAYOUT_ITEMMEDIAPODCAST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_news_feed_small, LAYOUT_ITEMNEWSFEEDSMALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_past_match, LAYOUT_ITEMPASTMATCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_player_commentary, LAYOUT_ITEMPLAYERCOMMENTARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_player_ranking, LAYOUT_ITEMPLAYERRANKING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_player_score, LAYOUT_ITEMPLAYERSCORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_popular_account, LAYOUT_ITEMPOPULARACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_popular_account_card, LAYOUT_ITEMPOPULARACCOUNTCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_preference, LAYOUT_ITEMPREFERENCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_rating_card, LAYOUT_ITEMRATINGCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_reel, LAYOUT_ITEMREEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_related_native_post, LAYOUT_ITEMRELATEDNATIVEPOST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_feed_big, LAYOUT_ITEMSEARCHFEEDBIG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_feed_small, LAYOUT_ITEMSEARCHFEEDSMALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_sticky_header, LAYOUT_ITEMSEARCHSTICKYHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_sticky_icon, LAYOUT_ITEMSEARCHSTICKYICON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_share_card, LAYOUT_ITEMSHARECARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_table_title, LAYOUT_ITEMTABLETITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_telegram_card, LAYOUT_ITEMTELEGRAMCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_title, LAYOUT_ITEMTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_title_icon, LAYOUT_ITEMTITLEICON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_trending_post_card, LAYOUT_ITEMTRENDINGPOSTCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_trending_posts, LAYOUT_ITEMTRENDINGPOSTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_upcoming_match, LAYOUT_ITEMUPCOMINGMATCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_video_big, LAYOUT_ITEMVIDEOBIG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_crypto_gainers, LAYOUT_LAYOUTCRYPTOGAINERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_crypto_watchlist, LAYOUT_LAYOUTCRYPTOWATCHLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_state_covid_tracker, LAYOUT_LISTITEMSTATECOVIDTRACKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_player_ranking_view, LAYOUT_ROWPLAYERRANKINGVIEW);
    // The last three entries get ids 76 to 78 and go through the same block split, so reel_item
    // reaches getDataBinder1 like any id above 50.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.reel_item, LAYOUT_REELITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.related_post_item, LAYOUT_RELATEDPOSTITEM);
    // A layout left out of this table gets 0 from get, so getDataBinder returns null for it even
    // if a helper has a case for its local id.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.report_issue_item, LAYOUT_REPORTISSUEITEM);
  }

  /**
   * Builds the binding for local ids 1 through 50. It returns a new binding when the tag equals
   * the case's literal, throws IllegalArgumentException when the tag differs, and returns null for
   * an id with no case. getDataBinder calls it only for block index 0 and only with a tag it has
   * already checked is not null.
   */
  private ViewDataBinding getDataBinder0(DataBindingComponent component, View view, int internalId,
      Object tag) {
    // The cases are the local constants, not R.layout values, so a caller must first translate a
    // resource id through INTERNAL_LAYOUT_ID_LOOKUP.
    switch(internalId) {
      case  LAYOUT_CRYPTORATINGCARD: {
        // Each tag literal is the layout name with "layout/" before it and "_0" after it, and is
        // the same string used as a key in InnerLayoutIdLookup. Calling equals on the literal
        // keeps a null tag from throwing here, though getDataBinder has already refused null.
        if ("layout/crypto_rating_card_0".equals(tag)) {
          // The binding wraps the root view that carried the tag, together with the component
          // passed in; no view is inflated in this method.
          return new CryptoRatingCardBinding(component, view);
        }
        // A tag naming another layout, or the same layout with another suffix such as
        // "layout/crypto_rating_card_1", ends here. The local id says crypto_rating_card but the
        // view disagrees, so the call fails and the message shows the tag received, rather than
        // returning null.
        throw new IllegalArgumentException("The tag for crypto_rating_card is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMADLAYOUT: {
        if ("layout/item_ad_layout_0".equals(tag)) {
          return new ItemAdLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_ad_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMADLAYOUTLARGE: {
        if ("layout/item_ad_layout_large_0".equals(tag)) {
          return new ItemAdLayoutLargeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_ad_layout_large is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMADDINTEREST: {
        if ("layout/item_add_interest_0".equals(tag)) {
          return new ItemAddInterestBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_add_interest is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMALERTSELECT: {
        if ("layout/item_alert_select_0".equals(tag)) {
          return new ItemAlertSelectBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_alert_select is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBALL: {
        if ("layout/item_ball_0".equals(tag)) {
          return new ItemBallBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_ball is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCHOOSEINTEREST: {
        if ("layout/item_choose_interest_0".equals(tag)) {
          return new ItemChooseInterestBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_choose_interest is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCOINLINKS: {
        if ("layout/item_coin_links_0".equals(tag)) {
          return new ItemCoinLinksBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_coin_links is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCOINMARKET: {
        if ("layout/item_coin_market_0".equals(tag)) {
          return new ItemCoinMarketBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_coin_market is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCOINOVERVIEW: {
        if ("layout/item_coin_overview_0".equals(tag)) {
          return new ItemCoinOverviewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_coin_overview is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCOMMENTARYBALLBYBALL: {
        if ("layout/item_commentary_ball_by_ball_0".equals(tag)) {
          return new ItemCommentaryBallByBallBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_commentary_ball_by_ball is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCOMMENTARYOVER: {
        if ("layout/item_commentary_over_0".equals(tag)) {
          return new ItemCommentaryOverBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_commentary_over is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCOMMENTARYTAB: {
        if ("layout/item_commentary_tab_0".equals(tag)) {
          return new ItemCommentaryTabBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_commentary_tab is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCRICKETHOMEVIEW: {
        if ("layout/item_cricket_home_view_0".equals(tag)) {
          return new ItemCricketHomeViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_cricket_home_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCRICKETTAB: {
        if ("layout/item_cricket_tab_0".equals(tag)) {
          return new ItemCricketTabBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_cricket_tab is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCRYPTOALERTLIST: {
        if ("layout/item_crypto_alert_list_0".equals(tag)) {
          return new ItemCryptoAlertListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_crypto_alert_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCRYPTOGAINERS: {
        if ("layout/item_crypto_gainers_0".equals(tag)) {
          return new ItemCryptoGainersBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_crypto_gainers is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCRYPTOLEARNTAB: {
        if ("layout/item_crypto_learn_tab_0".equals(tag)) {
          return new ItemCryptoLearnTabBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_crypto_learn_tab is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCRYPTOPODCASTS: {
        if ("layout/item_crypto_podcasts_0".equals(tag)) {
          return new ItemCryptoPodcastsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_crypto_podcasts is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCRYPTOSEARCH: {
        if ("layout/item_crypto_search_0".equals(tag)) {
          return new ItemCryptoSearchBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_crypto_search is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCRYPTOTAB: {
        if ("layout/item_crypto_tab_0".equals(tag)) {
          return new ItemCryptoTabBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_crypto_tab is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCRYPTOWATCHLIST: {
        if ("layout/item_crypto_watchlist_0".equals(tag)) {
          return new ItemCryptoWatchlistBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_crypto_watchlist is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDESCRIPTION: {
        if ("layout/item_description_0".equals(tag)) {
          return new ItemDescriptionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_description is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMEMPTY: {
        if ("layout/item_empty_0".equals(tag)) {
          return new ItemEmptyBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_empty is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFEEDBIG: {
        if ("layout/item_feed_big_0".equals(tag)) {
          return new ItemFeedBigBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_feed_big is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFEEDCOVIDTRACKER: {
        if ("layout/item_feed_covid_tracker_0".equals(tag)) {
          return new ItemFeedCovidTrackerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_feed_covid_tracker is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFEEDHASHTAGS: {
        if ("layout/item_feed_hashtags_0".equals(tag)) {
          return new ItemFeedHashtagsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_feed_hashtags is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFEEDINTEREST: {
        if ("layout/item_feed_interest_0".equals(tag)) {
          return new ItemFeedInterestBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_feed_interest is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFEEDLANGUAGE: {
        if ("layout/item_feed_language_0".equals(tag)) {
          return new ItemFeedLanguageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_feed_language is invalid. Received: " + tag);
      }
      // Id 30, item_feed_post_category, checks the tag "layout/item_feed_post_category_0".
      case  LAYOUT_ITEMFEEDPOSTCATEGORY: {
        if ("layout/item_feed_post_category_0".equals(tag)) {
          // A caller that casts the result for this layout must cast it to NewsCardBinding.
          return new NewsCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_feed_post_category is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFEEDPOSTSCATEGORYCARD: {
        if ("layout/item_feed_posts_category_card_0".equals(tag)) {
          return new ItemFeedPostsCategoryCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_feed_posts_category_card is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFEEDREELSCARD: {
        if ("layout/item_feed_reels_card_0".equals(tag)) {
          return new ItemFeedReelsCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_feed_reels_card is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFEEDREPORTISSUE: {
        if ("layout/item_feed_report_issue_0".equals(tag)) {
          return new ItemFeedReportIssueBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_feed_report_issue is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFEEDVIDEO: {
        if ("layout/item_feed_video_0".equals(tag)) {
          // A caller that casts the result for item_feed_video must cast it to
          // NewsCardVideoBinding.
          return new NewsCardVideoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_feed_video is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFEEDVIDEOHORIZONTAL: {
        if ("layout/item_feed_video_horizontal_0".equals(tag)) {
          return new ItemFeedVideoHorizontalBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_feed_video_horizontal is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFEEDVIDEOSHORIZONTALCARD: {
        if ("layout/item_feed_videos_horizontal_card_0".equals(tag)) {
          return new ItemFeedVideosHorizontalCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_feed_videos_horizontal_card is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHASHTAGSCIRCLE: {
        if ("layout/item_hashtags_circle_0".equals(tag)) {
          return new ItemHashtagsCircleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_hashtags_circle is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHASHTAGSPLATFORM: {
        if ("layout/item_hashtags_platform_0".equals(tag)) {
          return new ItemHashtagsPlatformBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_hashtags_platform is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMINTEREST: {
        if ("layout/item_interest_0".equals(tag)) {
          return new ItemInterestBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_interest is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMINTERESTSCARD: {
        if ("layout/item_interests_card_0".equals(tag)) {
          return new ItemInterestsCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_interests_card is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLANGUAGECARD: {
        if ("layout/item_language_card_0".equals(tag)) {
          return new ItemLanguageCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_language_card is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLANGUAGES: {
        if ("layout/item_languages_0".equals(tag)) {
          return new ItemLanguagesBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_languages is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLIVEMATCH: {
        if ("layout/item_live_match_0".equals(tag)) {
          // A caller that casts the result for item_live_match must cast it to
          // LiveMatchCardBinding.
          return new LiveMatchCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_live_match is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLIVEMATCHESVIEW: {
        if ("layout/item_live_matches_view_0".equals(tag)) {
          return new ItemLiveMatchesViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_live_matches_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLOADMORE: {
        if ("layout/item_load_more_0".equals(tag)) {
          return new ItemLoadMoreBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_load_more is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMEDIAIMAGE: {
        if ("layout/item_media_image_0".equals(tag)) {
          return new ItemMediaImageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_media_image is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMEDIAPODCAST: {
        if ("layout/item_media_podcast_0".equals(tag)) {
          // A caller that casts the result for item_media_podcast must cast it to
          // NewsCardPodcastBinding.
          return new NewsCardPodcastBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_media_podcast is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMNEWSFEEDSMALL: {
        if ("layout/item_news_feed_small_0".equals(tag)) {
          return new ItemNewsFeedSmallBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_news_feed_small is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPASTMATCH: {
        if ("layout/item_past_match_0".equals(tag)) {
          return new ItemPastMatchBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_past_match is invalid. Received: " + tag);
      }
      // Id 50 is the top of this block. A layout given id 51 or higher needs its case in
      // getDataBinder1, because getDataBinder sends it there.
      case  LAYOUT_ITEMPLAYERCOMMENTARY: {
        if ("layout/item_player_commentary_0".equals(tag)) {
          return new ItemPlayerCommentaryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_player_commentary is invalid. Received: " + tag);
      }
    }
    // Each id from 1 to 50 has a case above, so this line is reached only by an id outside that
    // range.
    return null;
  }

  /**
   * Handles internal ids 51 through 78, the second block. There is room for ids up to 100 before a
   * third helper and a third methodIndex branch are needed.
   */
  private ViewDataBinding getDataBinder1(DataBindingComponent component, View view, int internalId,
      Object tag) {
    // The switch has 28 cases, one for each id from 51 to 78, and each follows the same tag test
    // as getDataBinder0.
    switch(internalId) {
      // Id 51, item_player_ranking, is the first case of this block.
      case  LAYOUT_ITEMPLAYERRANKING: {
        if ("layout/item_player_ranking_0".equals(tag)) {
          return new ItemPlayerRankingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_player_ranking is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPLAYERSCORE: {
        if ("layout/item_player_score_0".equals(tag)) {
          return new ItemPlayerScoreBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_player_score is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPOPULARACCOUNT: {
        if ("layout/item_popular_account_0".equals(tag)) {
          return new ItemPopularAccountBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_popular_account is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPOPULARACCOUNTCARD: {
        if ("layout/item_popular_account_card_0".equals(tag)) {
          return new ItemPopularAccountCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_popular_account_card is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPREFERENCE: {
        if ("layout/item_preference_0".equals(tag)) {
          return new ItemPreferenceBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_preference is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMRATINGCARD: {
        if ("layout/item_rating_card_0".equals(tag)) {
          return new ItemRatingCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_rating_card is invalid. Received: " + tag);
      }
      // Id 57, item_reel, builds ItemReelBinding, which is a different class from the
      // ReelItemBinding built for reel_item at id 76.
      case  LAYOUT_ITEMREEL: {
        if ("layout/item_reel_0".equals(tag)) {
          return new ItemReelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_reel is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMRELATEDNATIVEPOST: {
        if ("layout/item_related_native_post_0".equals(tag)) {
          return new ItemRelatedNativePostBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_related_native_post is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSEARCHFEEDBIG: {
        if ("layout/item_search_feed_big_0".equals(tag)) {
          return new ItemSearchFeedBigBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_feed_big is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSEARCHFEEDSMALL: {
        if ("layout/item_search_feed_small_0".equals(tag)) {
          return new ItemSearchFeedSmallBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_feed_small is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSEARCHSTICKYHEADER: {
        if ("layout/item_search_sticky_header_0".equals(tag)) {
          return new ItemSearchStickyHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_sticky_header is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSEARCHSTICKYICON: {
        if ("layout/item_search_sticky_icon_0".equals(tag)) {
          return new ItemSearchStickyIconBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_sticky_icon is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSHARECARD: {
        if ("layout/item_share_card_0".equals(tag)) {
          return new ItemShareCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_share_card is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTABLETITLE: {
        if ("layout/item_table_title_0".equals(tag)) {
          return new ItemTableTitleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_table_title is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTELEGRAMCARD: {
        if ("layout/item_telegram_card_0".equals(tag)) {
          return new ItemTelegramCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_telegram_card is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTITLE: {
        if ("layout/item_title_0".equals(tag)) {
          return new ItemTitleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_title is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTITLEICON: {
        if ("layout/item_title_icon_0".equals(tag)) {
          return new ItemTitleIconBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_title_icon is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTRENDINGPOSTCARD: {
        if ("layout/item_trending_post_card_0".equals(tag)) {
          return new ItemTrendingPostCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_trending_post_card is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTRENDINGPOSTS: {
        if ("layout/item_trending_posts_0".equals(tag)) {
          return new ItemTrendingPostsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_trending_posts is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMUPCOMINGMATCH: {
        if ("layout/item_upcoming_match_0".equals(tag)) {
          return new ItemUpcomingMatchBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_upcoming_match is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMVIDEOBIG: {
        if ("layout/item_video_big_0".equals(tag)) {
          return new ItemVideoBigBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_video_big is invalid. Received: " + tag);
      }
      // Id 72, layout_crypto_gainers, builds LayoutCryptoGainersBinding, which is a different
      // class from the ItemCryptoGainersBinding built for id 17.
      case  LAYOUT_LAYOUTCRYPTOGAINERS: {
        if ("layout/layout_crypto_gainers_0".equals(tag)) {
          return new LayoutCryptoGainersBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_crypto_gainers is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTCRYPTOWATCHLIST: {
        if ("layout/layout_crypto_watchlist_0".equals(tag)) {
          return new LayoutCryptoWatchlistBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_crypto_watchlist is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMSTATECOVIDTRACKER: {
        if ("layout/list_item_state_covid_tracker_0".equals(tag)) {
          return new ListItemStateCovidTrackerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_state_covid_tracker is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWPLAYERRANKINGVIEW: {
        if ("layout/row_player_ranking_view_0".equals(tag)) {
          return new RowPlayerRankingViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for row_player_ranking_view is invalid. Received: " + tag);
      }
      // Id 76, reel_item, builds ReelItemBinding, and its tag "layout/reel_item_0" is the one
      // matched here.
      case  LAYOUT_REELITEM: {
        if ("layout/reel_item_0".equals(tag)) {
          return new ReelItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for reel_item is invalid. Received: " + tag);
      }
      case  LAYOUT_RELATEDPOSTITEM: {
        if ("layout/related_post_item_0".equals(tag)) {
          return new RelatedPostItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for related_post_item is invalid. Received: " + tag);
      }
      // Id 78 is the last case, and it is also the highest id in INTERNAL_LAYOUT_ID_LOOKUP.
      case  LAYOUT_REPORTISSUEITEM: {
        if ("layout/report_issue_item_0".equals(tag)) {
          return new ReportIssueItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for report_issue_item is invalid. Received: " + tag);
      }
    }
    // This is reached only for an id outside 51 through 78. For example, a new id 79 added to the
    // lookup table but not given a case here returns null.
    return null;
  }

  /**
   * Returns null for any layoutId not in the table, which tells the library that this mapper does
   * not own that layout. Example: R.layout.item_reel gives local id 57, then (57 - 1) / 50 = 1, so
   * getDataBinder1 runs and the tag must be exactly "layout/item_reel_0".
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get without a default returns 0 for a key that was never put.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Every value put in the table is from 1 to 78, so a result above 0 means the layout was
    // found.
    if(localizedLayoutId > 0) {
      // Only the root view's tag is read; the helpers compare it with one literal per layout.
      final Object tag = view.getTag();
      // A missing tag throws RuntimeException, not IllegalArgumentException, so a caller that
      // catches only the second type will not catch this case.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // internal ids are split into blocks of 50, one helper per block
      int methodIndex = (localizedLayoutId - 1) / 50;
      // Example: local id 6 (item_ball) gives (6 - 1) / 50 = 0, and local id 50 gives 49 / 50 = 0.
      // Subtracting 1 first is what keeps id 50 in the first block with ids 1 to 49.
      if(methodIndex == 0) {
        return getDataBinder0(component, view, localizedLayoutId, tag);
      }
      // The highest local id, 78, gives 77 / 50 = 1, so these two branches cover every id in the
      // table.
      if(methodIndex == 1) {
        return getDataBinder1(component, view, localizedLayoutId, tag);
      }
    }
    // This line is reached for a layout not in the table, or for a block index of 2 or more, which
    // no current id produces.
    return null;
  }

  /**
   * Does the reverse of the tag test. Given a tag such as "layout/item_ball_0" it returns
   * R.layout.item_ball, and it returns 0 for null or for any string not in the table.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returning early on null also skips initializing InnerLayoutIdLookup, since only the read of
    // sKeys below starts that.
    if (tag == null) {
      return 0;
    }
    // The lookup needs the exact string; a different case, or a suffix such as "_1" instead of
    // "_0", misses and gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The Integer is unboxed only after the null test, because unboxing null would throw
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a local BR id into its variable name. Ids outside 0 through 20 get null, since
   * SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The first call initializes InnerBrLookup. For example, 7 gives "item" and 19 gives "reel".
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new list on each call, holding one new instance of the base adapters' mapper;
   * nothing is cached, so every call allocates both.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A capacity of 1 matches the single mapper added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The full class name is needed because that mapper has the same simple name,
    // DataBinderMapperImpl, as this class.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Overload for a layout with several root views. It returns null for a null or empty array. For
   * a layout in the table it throws if the first view has no tag. On every other path it returns
   * null, so it builds no binding for any layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // The length test comes before views[0] is read, so an empty array returns null instead of
    // throwing ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    // Only the first view's tag is checked; the other views in the array are not read.
    if(INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0) {
      // The throw uses the same message as the single-view getDataBinder.
      if(views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // A tagged first view and an unknown layout both end here, so a null result does not tell the
    // caller which of the two it was.
    return null;
  }

  /**
   * Holder whose table is built only when convertBrIdToString first reads it, because Java
   * initializes a nested class on its first active use. Keys are BR variable ids and values are
   * the variable names.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 21 matches the keys 0 through 20 put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(21);

    static {
      // Key 0 maps to "_all"; every other key here names one binding variable.
      sKeys.put(0, "_all");
      sKeys.put(1, "ad_unit");
      sKeys.put(2, "buildConfig");
      sKeys.put(3, "card");
      sKeys.put(4, "feedListener");
      sKeys.put(5, "feedSDK");
      sKeys.put(6, "interest");
      sKeys.put(7, "item");
      sKeys.put(8, "language");
      sKeys.put(9, "listener");
      sKeys.put(10, "onAttachedListener");
      sKeys.put(11, "onDetachedListener");
      sKeys.put(12, "position");
      // Keys 1 through 14 run in alphabetical order of name and form a run separate from 15
      // through 20, so "actionListener" has a higher id than "view".
      sKeys.put(13, "tab");
      sKeys.put(14, "view");
      // The variables of the card and reel bindings, in alphabetical order from 15.
      sKeys.put(15, "actionListener");
      sKeys.put(16, "itemHandler");
      sKeys.put(17, "playerListener");
      sKeys.put(18, "presenter");
      sKeys.put(19, "reel");
      // Key 20 is the highest, and the capacity of 21 counts keys 0 through 20, so a new variable
      // would take key 21.
      sKeys.put(20, "videoListener");
    }
  }

  /**
   * Holder for the tag-to-resource table, initialized only when getLayoutId is first called with a
   * non-null tag. Its values are the R.layout ids used as keys in INTERNAL_LAYOUT_ID_LOOKUP, so
   * passing an id from getLayoutId(tag) to getDataBinder reaches the case whose literal equals
   * that tag.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The capacity of 78 is one slot per layout. Every key must be spelled exactly as the matching
     * tag literal in the helper switches, or getLayoutId returns 0 for a tag that getDataBinder
     * would accept.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(78);

    static {
      // Round trip: "layout/crypto_rating_card_0" gives R.layout.crypto_rating_card, which gives
      // local id 1, and getDataBinder0 then accepts the same literal in its tag test.
      sKeys.put("layout/crypto_rating_card_0", R.layout.crypto_rating_card);
      sKeys.put("layout/item_ad_layout_0", R.layout.item_ad_layout);
      sKeys.put("layout/item_ad_layout_large_0", R.layout.item_ad_layout_large);
      sKeys.put("layout/item_add_interest_0", R.layout.item_add_interest);
      sKeys.put("layout/item_alert_select_0", R.layout.item_alert_select);
      sKeys.put("layout/item_ball_0", R.layout.item_ball);
      sKeys.put("layout/item_choose_interest_0", R.layout.item_choose_interest);
      sKeys.put("layout/item_coin_links_0", R.layout.item_coin_links);
      sKeys.put("layout/item_coin_market_0", R.layout.item_coin_market);
      sKeys.put("layout/item_coin_overview_0", R.layout.item_coin_overview);
      sKeys.put("layout/item_commentary_ball_by_ball_0", R.layout.item_commentary_ball_by_ball);
      sKeys.put("layout/item_commentary_over_0", R.layout.item_commentary_over);
      sKeys.put("layout/item_commentary_tab_0", R.layout.item_commentary_tab);
      sKeys.put("layout/item_cricket_home_view_0", R.layout.item_cricket_home_view);
      sKeys.put("layout/item_cricket_tab_0", R.layout.item_cricket_tab);
      sKeys.put("layout/item_crypto_alert_list_0", R.layout.item_crypto_alert_list);
      sKeys.put("layout/item_crypto_gainers_0", R.layout.item_crypto_gainers);
      sKeys.put("layout/item_crypto_learn_tab_0", R.layout.item_crypto_learn_tab);
      sKeys.put("layout/item_crypto_podcasts_0", R.layout.item_crypto_podcasts);
      sKeys.put("layout/item_crypto_search_0", R.layout.item_crypto_search);
      sKeys.put("layout/item_crypto_tab_0", R.layout.item_crypto_tab);
      sKeys.put("layout/item_crypto_watchlist_0", R.layout.item_crypto_watchlist);
      sKeys.put("layout/item_description_0", R.layout.item_description);
      sKeys.put("layout/item_empty_0", R.layout.item_empty);
      sKeys.put("layout/item_feed_big_0", R.layout.item_feed_big);
      sKeys.put("layout/item_feed_covid_tracker_0", R.layout.item_feed_covid_tracker);
      sKeys.put("layout/item_feed_hashtags_0", R.layout.item_feed_hashtags);
      sKeys.put("layout/item_feed_interest_0", R.layout.item_feed_interest);
      sKeys.put("layout/item_feed_language_0", R.layout.item_feed_language);
      // This tag gives R.layout.item_feed_post_category, whose case builds NewsCardBinding, so the
      // binding class cannot be read off the tag.
      sKeys.put("layout/item_feed_post_category_0", R.layout.item_feed_post_category);
      sKeys.put("layout/item_feed_posts_category_card_0", R.layout.item_feed_posts_category_card);
      sKeys.put("layout/item_feed_reels_card_0", R.layout.item_feed_reels_card);
      sKeys.put("layout/item_feed_report_issue_0", R.layout.item_feed_report_issue);
      sKeys.put("layout/item_feed_video_0", R.layout.item_feed_video);
      sKeys.put("layout/item_feed_video_horizontal_0", R.layout.item_feed_video_horizontal);
      sKeys.put("layout/item_feed_videos_horizontal_card_0", R.layout.item_feed_videos_horizontal_card);
      sKeys.put("layout/item_hashtags_circle_0", R.layout.item_hashtags_circle);
      sKeys.put("layout/item_hashtags_platform_0", R.layout.item_hashtags_platform);
      sKeys.put("layout/item_interest_0", R.layout.item_interest);
      sKeys.put("layout/item_interests_card_0", R.layout.item_interests_card);
      sKeys.put("layout/item_language_card_0", R.layout.item_language_card);
      sKeys.put("layout/item_languages_0", R.layout.item_languages);
      sKeys.put("layout/item_live_match_0", R.layout.item_live_match);
      sKeys.put("layout/item_live_matches_view_0", R.layout.item_live_matches_view);
      sKeys.put("layout/item_load_more_0", R.layout.item_load_more);
      sKeys.put("layout/item_media_image_0", R.layout.item_media_image);
      sKeys.put("layout/item_media_podcast_0", R.layout.item_media_podcast);
      sKeys.put("layout/item_news_feed_small_0", R.layout.item_news_feed_small);
      sKeys.put("layout/item_past_match_0", R.layout.item_past_match);
      sKeys.put("layout/item_player_commentary_0", R.layout.item_player_commentary);
      sKeys.put("layout/item_player_ranking_0", R.layout.item_player_ranking);
      sKeys.put("layout/item_player_score_0", R.layout.item_player_score);
      sKeys.put("layout/item_popular_account_0", R.layout.item_popular_account);
      sKeys.put("layout/item_popular_account_card_0", R.layout.item_popular_account_card);
      sKeys.put("layout/item_preference_0", R.layout.item_preference);
      sKeys.put("layout/item_rating_card_0", R.layout.item_rating_card);
      sKeys.put("layout/item_reel_0", R.layout.item_reel);
      sKeys.put("layout/item_related_native_post_0", R.layout.item_related_native_post);
      sKeys.put("layout/item_search_feed_big_0", R.layout.item_search_feed_big);
      sKeys.put("layout/item_search_feed_small_0", R.layout.item_search_feed_small);
      sKeys.put("layout/item_search_sticky_header_0", R.layout.item_search_sticky_header);
      sKeys.put("layout/item_search_sticky_icon_0", R.layout.item_search_sticky_icon);
      sKeys.put("layout/item_share_card_0", R.layout.item_share_card);
      sKeys.put("layout/item_table_title_0", R.layout.item_table_title);
      sKeys.put("layout/item_telegram_card_0", R.layout.item_telegram_card);
      sKeys.put("layout/item_title_0", R.layout.item_title);
      sKeys.put("layout/item_title_icon_0", R.layout.item_title_icon);
      sKeys.put("layout/item_trending_post_card_0", R.layout.item_trending_post_card);
      sKeys.put("layout/item_trending_posts_0", R.layout.item_trending_posts);
      sKeys.put("layout/item_upcoming_match_0", R.layout.item_upcoming_match);
      sKeys.put("layout/item_video_big_0", R.layout.item_video_big);
      sKeys.put("layout/layout_crypto_gainers_0", R.layout.layout_crypto_gainers);
      sKeys.put("layout/layout_crypto_watchlist_0", R.layout.layout_crypto_watchlist);
      sKeys.put("layout/list_item_state_covid_tracker_0", R.layout.list_item_state_covid_tracker);
      sKeys.put("layout/row_player_ranking_view_0", R.layout.row_player_ranking_view);
      // The reel_item entry follows row_player_ranking_view here, as in the other table; entry
      // order in a HashMap has no effect on lookups.
      sKeys.put("layout/reel_item_0", R.layout.reel_item);
      sKeys.put("layout/related_post_item_0", R.layout.related_post_item);
      // This is the last of 78 entries, one per layout constant. A layout missing from this table
      // still binds through getDataBinder, but getLayoutId returns 0 for its tag.
      sKeys.put("layout/report_issue_item_0", R.layout.report_issue_item);
    }
  }
}
