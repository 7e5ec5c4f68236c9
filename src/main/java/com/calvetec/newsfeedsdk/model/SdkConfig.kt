/*
 * Models the start-up answer as one mutable object. The outer class keeps the session-wide values,
 * and the nested types group languages, interests, timing and icon choices, so callers read
 * everything from a single object after start-up.
 */
package com.calvetec.newsfeedsdk.model

/**
 * What the SDK's server answers when the SDK starts (NewsFeedSdk.init): the session token, the user's country
 * and languages, the interests with their ids, the timing settings, the notification icons, the currency and
 * the ad provider. Held in AdConfig2.config; every field keeps its default when the answer leaves it out.
 */
class SdkConfig(
    var token: String? = null,
    var countryCode: String? = null,
    var languages: List<Language> = arrayListOf(),
    var interests: List<Interest> = arrayListOf(),
    var settings: Settings? = null,
    var iconSettings: IconSettings = IconSettings(),
    var currencySymbol: String = "$",
    var adProvider: String? = null
) {
    /**
     * Only each language's id is kept. The list starts empty, so iterating it never meets null.
     */
    class Language(val id: String)

    /** An interest ("cricket", "crypto", ...) and the id its feed is asked for by. */
    class Interest(val key: String, val keyId: String?)

    /** How often impressions are posted while the app runs, and in the background; 0 turns either off. */
    class Settings(val impression_time_interval_in_sec: Int?, val background_time_interval_in_min: Int?)

    /** The icons chosen for the notification bar, and whether they are drawn "solid" or in "color". */
    class IconSettings(var icons: List<String>? = arrayListOf(), var type: String? = "solid")
}
