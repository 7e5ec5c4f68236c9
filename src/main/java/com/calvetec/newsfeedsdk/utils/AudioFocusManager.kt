/*
 * Requests system audio focus for keyed callers and reports results through callbacks. Each
 * request stores an AudioTrackerModel in a shared map under its key and records its type in
 * focusState. It then asks AudioManager for AUDIOFOCUS_GAIN, using a request object on API 26+ and
 * the stream call otherwise. When focus is granted, onSuccess runs and focusState returns to -1
 * after 500 ms.
 */
package com.calvetec.newsfeedsdk.utils

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log

class AudioFocusManager {
    companion object {
        private var audioManager: AudioManager? = null
        private var focusChangeListener: AudioManager.OnAudioFocusChangeListener? = null
        private val trackers = HashMap<String, AudioTrackerModel>()
        /**
         * Holds -1 when no request is in progress. Otherwise it holds the type of the latest
         * request until the delayed reset.
         */
        var focusState = -1

        private fun onFocusChange(context: Context, focusChange: Int) {
            when (focusChange) {
                AudioManager.AUDIOFOCUS_GAIN -> {
                    Log.d("AudioFocus", "AUDIOFOCUS_GAIN " + context)
                }
                AudioManager.AUDIOFOCUS_LOSS -> {
                    Log.d("AudioFocus", "AUDIOFOCUS_LOSS " + context)
                    // Notify every tracker whose type differs from the one currently requesting focus
                    for (tracker in trackers) {
                        // While focusState is -1, every tracker whose type is not -1 is notified.
                        // Within 500 ms of a request of type 2, type-2 trackers are spared.
                        if (tracker.value.type != focusState) {
                            tracker.value.listener.onFailure()
                        }
                    }
                }
                AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                    Log.d("AudioFocus", "AUDIOFOCUS_LOSS_TRANSIENT")
                }
                AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
                    Log.d("AudioFocus", "AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK")
                }
            }
        }

        private fun resetFocusState() {
            focusState = -1
        }

        fun requestAudioFocus(
            context: Context,
            key: String,
            focus: Int,
            postId: String?,
            audioTrackerListener: AudioTrackerListener
        ) {
            audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            // A repeated key replaces its earlier entry, so only the newest listener for that key
            // gets callbacks.
            trackers[key] =
                AudioTrackerModel(type = focus, listener = audioTrackerListener, postId = postId)
            focusState = focus
            // Each call overwrites the stored listener, and the captured context is used only for
            // logging.
            focusChangeListener = AudioManager.OnAudioFocusChangeListener {
                onFocusChange(
                    context,
                    it
                )
            }
            val result: Int?
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val playbackAttributes = AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build()
                val focusRequest =
                    AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                        .setOnAudioFocusChangeListener(focusChangeListener!!)
                        .setAudioAttributes(playbackAttributes)
                        .build()
                result = audioManager?.requestAudioFocus(focusRequest)
            } else {
                val audioStream = AudioManager.STREAM_MUSIC
                result = audioManager?.requestAudioFocus(
                    focusChangeListener,
                    audioStream,
                    AudioManager.AUDIOFOCUS_GAIN
                )
            }
            // Any other result calls no callback here.
            if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                audioTrackerListener.onSuccess()
                // The reset runs on the main thread 500 ms later, so a loss arriving in that
                // window still spares the requesting type.
                Handler(Looper.getMainLooper()).postDelayed({
                    resetFocusState()
                }, 500)
            }
        }
    }

}
