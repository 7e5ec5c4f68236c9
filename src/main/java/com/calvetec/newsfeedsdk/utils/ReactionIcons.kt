/*
 * Maps reaction names and platform names to drawable resources. The three reaction lookups
 * uppercase the name and compare it with each ReactionType constant's toString(). All three give
 * the same icons for love, laugh, wow, sad and angry, and they differ only in the like icon and in
 * what an unrecognised name gets. getPlatformDrawable instead matches lowercase platform names
 * exactly and falls back to a default icon.
 */
package com.calvetec.newsfeedsdk.utils

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.Log
import androidx.core.content.ContextCompat
import com.calvetec.newsfeedsdk.NewsFeedSdk.ReactionType
import com.calvetec.newsfeedsdk.R
import java.util.Locale

class ReactionIcons {
    /**
     * Only LIKE depends on isActive here: "like" gives ic_like_active when active and ic_like
     * otherwise, while "Love" gives ic_reaction_love either way.
     */
    fun getReactionDrawable(reaction : String, context: Context, isActive : Boolean): Drawable? {
        // Locale.ROOT keeps the uppercasing independent of the device language, so under a Turkish
        // locale "like" still becomes "LIKE" rather than a dotted-İ form that would match no
        // constant.
        return when (reaction.uppercase(Locale.ROOT)) {
            ReactionType.LIKE.toString() -> {
                if (isActive) {
                     ContextCompat.getDrawable(context, R.drawable.ic_like_active)
                }
                else{
                    ContextCompat.getDrawable(context, R.drawable.ic_like)
                }
            }
            ReactionType.LOVE.toString() -> {
                ContextCompat.getDrawable(context, R.drawable.ic_reaction_love)
            }
            ReactionType.LAUGH.toString() -> {
                ContextCompat.getDrawable(context, R.drawable.ic_reaction_laugh)
            }
            ReactionType.WOW.toString() -> {
                ContextCompat.getDrawable(context, R.drawable.ic_reaction_wow)
            }
            ReactionType.SAD.toString() -> {
                ContextCompat.getDrawable(context, R.drawable.ic_reaction_sad)
            }
            ReactionType.ANGRY.toString() -> {
                ContextCompat.getDrawable(context, R.drawable.ic_reaction_angry)
            }
            else -> {
                // Any name outside ReactionType gets ic_reaction_default whether or not it is
                // active.
                if (isActive) {
                    ContextCompat.getDrawable(context, R.drawable.ic_reaction_default)
                }
                else{
                    ContextCompat.getDrawable(context, R.drawable.ic_reaction_default)
                }
            }
        }
    }

    /**
     * Writes every requested platform name to the debug log under the "platform" tag before the
     * lookup.
     */
    fun getPlatformDrawable(platformType : String, context: Context):Drawable?{
        Log.d("platform",platformType)
        return try {
            // Matching is case-sensitive with no trimming, so "Instagram" or "youtube " fall to
            // ic_platform_default.
            when (platformType) {
                "instagram" -> {
                    ContextCompat.getDrawable(context, R.drawable.ic_platform_instagram)
                }
                "facebook" -> {
                    ContextCompat.getDrawable(context, R.drawable.ic_platform_facebook)
                }
                "twitter" -> {
                    ContextCompat.getDrawable(context, R.drawable.ic_platform_twitter)
                }
                "youtube" -> {
                    ContextCompat.getDrawable(context, R.drawable.ic_platform_youtube)
                }
                "videobytes","native" -> {
                    // Both videobytes and native share the native platform icon.
                    ContextCompat.getDrawable(context, R.drawable.ic_platform_native)
                }
                "podcast" -> {
                    ContextCompat.getDrawable(context, R.drawable.ic_platform_podcast)
                }
                else -> {
                    ContextCompat.getDrawable(context, R.drawable.ic_platform_default)
                }
            }
        }catch (e: Exception){
            // Any exception thrown during the lookup above is answered with the default platform
            // icon.
            ContextCompat.getDrawable(context, R.drawable.ic_platform_default)
        }
    }

    /**
     * Works like getReactionDrawable except that an inactive like shows ic_like_alt, and an
     * unknown reaction shows ic_like_active whatever isActive is.
     */
    fun getReactionDrawableAlt(reaction : String, context: Context, isActive : Boolean): Drawable? {
        return when (reaction.uppercase(Locale.ROOT)) {
            ReactionType.LIKE.toString() -> {
                if (isActive) {
                    ContextCompat.getDrawable(context, R.drawable.ic_like_active)
                }
                else{
                    ContextCompat.getDrawable(context, R.drawable.ic_like_alt)
                }
            }
            ReactionType.LOVE.toString() -> {
                ContextCompat.getDrawable(context, R.drawable.ic_reaction_love)
            }
            ReactionType.LAUGH.toString() -> {
                ContextCompat.getDrawable(context, R.drawable.ic_reaction_laugh)
            }
            ReactionType.WOW.toString() -> {
                ContextCompat.getDrawable(context, R.drawable.ic_reaction_wow)
            }
            ReactionType.SAD.toString() -> {
                ContextCompat.getDrawable(context, R.drawable.ic_reaction_sad)
            }
            ReactionType.ANGRY.toString() -> {
                ContextCompat.getDrawable(context, R.drawable.ic_reaction_angry)
            }
            else -> {
                if (isActive) {
                    ContextCompat.getDrawable(context, R.drawable.ic_like_active)
                }
                else{
                    ContextCompat.getDrawable(context, R.drawable.ic_like_active)
                }
            }
        }
    }

    /**
     * Gives the same result as getReactionDrawable for every known reaction. showColor only
     * matters when the reaction is unknown and inactive.
     */
    fun getReactionDrawableWithColor(reaction : String, context: Context, isActive : Boolean, showColor: String): Drawable? {
        return when (reaction.uppercase(Locale.ROOT)) {
            ReactionType.LIKE.toString() -> {
                if (isActive) {
                    ContextCompat.getDrawable(context, R.drawable.ic_like_active)
                }
                else{
                    ContextCompat.getDrawable(context, R.drawable.ic_like)
                }
            }
            ReactionType.LOVE.toString() -> {
                ContextCompat.getDrawable(context, R.drawable.ic_reaction_love)
            }
            ReactionType.LAUGH.toString() -> {
                ContextCompat.getDrawable(context, R.drawable.ic_reaction_laugh)
            }
            ReactionType.WOW.toString() -> {
                ContextCompat.getDrawable(context, R.drawable.ic_reaction_wow)
            }
            ReactionType.SAD.toString() -> {
                ContextCompat.getDrawable(context, R.drawable.ic_reaction_sad)
            }
            ReactionType.ANGRY.toString() -> {
                ContextCompat.getDrawable(context, R.drawable.ic_reaction_angry)
            }
            else -> {
                // isActive takes precedence over showColor. Otherwise showColor is compared
                // exactly: "white" and "blue" pick their tinted default icons, while "Blue" or any
                // other text gives ic_reaction_default.
                if (isActive) {
                    ContextCompat.getDrawable(context, R.drawable.ic_reaction_default)
                }
                else if(showColor == "white") {
                    ContextCompat.getDrawable(context, R.drawable.ic_reaction_default_white)
                }
                else if(showColor == "blue") {
                    ContextCompat.getDrawable(context, R.drawable.ic_reaction_default_blue)
                }
                else{
                    ContextCompat.getDrawable(context, R.drawable.ic_reaction_default)
                }
            }
        }
    }
}
