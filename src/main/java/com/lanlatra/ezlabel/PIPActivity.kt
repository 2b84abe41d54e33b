/*
 * Builds the player in code inside mDatabind.playerContainer: a VideoView, a cover image over it
 * and a speed button on top. The cover hides when playback starts and comes back on completion.
 * The chosen speed is applied when the player is prepared and on each popup choice, through the
 * MediaPlayer handed over in onPrepared.
 */
package com.lanlatra.ezlabel

import android.app.PictureInPictureParams
import android.content.res.Configuration
import android.graphics.Color
import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.MediaController
import android.widget.TextView
import android.widget.VideoView
import com.bumptech.glide.Glide
import com.jalvemex.base.viewmode.BaseViewModel
import com.lanlatra.ezlabel.databinding.ActivityPipBinding
import com.lanlatra.ezlabel.popup.VideoPlaybackSpeedPopup
import com.lxj.xpopup.XPopup

/**
 * Plays a help video (extras "url" and "videoCoverLink") with a speed choice; leaving the screen
 * turns it into a picture-in-picture window where the system allows it.
 */
class PIPActivity : BaseVmDbActivityKT<BaseViewModel, ActivityPipBinding>() {

    private lateinit var videoView: VideoView
    private lateinit var cover: ImageView
    private lateinit var speedButton: TextView
    /**
     * Set in onPrepared and cleared on failure or destroy; applySpeed does nothing while it is
     * null.
     */
    private var mediaPlayer: MediaPlayer? = null
    /**
     * The button first reads "1.0X", as 1f prints as 1.0.
     */
    private var speed = 1f

    override fun initView(savedInstanceState: Bundle?) {
        val container = mDatabind.playerContainer
        container.setBackgroundColor(Color.BLACK)
        // start() is overridden so that any start, including the controller's play after
        // completion, hides the cover.
        videoView = object : VideoView(this@PIPActivity) {
            override fun start() {
                super.start()
                cover.visibility = View.GONE
            }
        }
        // -1 is MATCH_PARENT and -2 is WRAP_CONTENT: full width, natural height, centred.
        container.addView(videoView, FrameLayout.LayoutParams(-1, -2, Gravity.CENTER))
        cover = ImageView(this).apply { scaleType = ImageView.ScaleType.FIT_CENTER }
        // Added after the video, so the cover draws over it and fills the container.
        container.addView(cover, FrameLayout.LayoutParams(-1, -1))
        // Without a cover link the image stays empty.
        intent.getStringExtra("videoCoverLink")?.let { Glide.with(this).load(it).into(cover) }
        speedButton = TextView(this).apply {
            setTextColor(Color.WHITE)
            setPadding(24, 24, 24, 24)
            text = "${speed}X"
            setOnClickListener { showSpeedPopup() }
        }
        container.addView(speedButton, FrameLayout.LayoutParams(-2, -2, Gravity.TOP or Gravity.END))

        videoView.setMediaController(MediaController(this).apply { setAnchorView(videoView) })
        videoView.setOnPreparedListener {
            mediaPlayer = it
            cover.visibility = View.GONE
            // Applies a speed that was picked before the player was ready.
            applySpeed()
            videoView.start()
        }
        videoView.setOnCompletionListener { cover.visibility = View.VISIBLE }
        // Without a url nothing is prepared, so nothing plays.
        intent.getStringExtra("url")?.let { videoView.setVideoPath(it) }
    }

    private fun showSpeedPopup() {
        // The popup opens on the current speed; the button then shows the choice's name, not the
        // number.
        XPopup.Builder(this).asCustom(VideoPlaybackSpeedPopup(this, speed,
            object : VideoPlaybackSpeedPopup.PlaybackSpeedSelectCallback {
                override fun onSpeed(playbackSpeed: VideoPlaybackSpeedPopup.PlaybackSpeed) {
                    speed = playbackSpeed.speed
                    speedButton.text = playbackSpeed.name
                    applySpeed()
                }
            })).show()
    }

    private fun applySpeed() {
        val player = mediaPlayer ?: return
        try {
            // Setting the params also resumes a paused player, so keep its state.
            val playing = player.isPlaying
            player.playbackParams = player.playbackParams.setSpeed(speed)
            if (!playing) player.pause()
        } catch (e: IllegalStateException) {
            // A player in a bad state is dropped, so later speed changes are ignored until it is
            // prepared again.
            mediaPlayer = null
        }
    }

    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        // Picture-in-picture needs Android 8.0 or newer and is only entered while the video is
        // playing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && videoView.isPlaying) {
            try {
                enterPictureInPictureMode(PictureInPictureParams.Builder().build())
            } catch (e: IllegalStateException) {
                // The manifest entry does not allow picture-in-picture.
            }
        }
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean, newConfig: Configuration) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        // The button is hidden in the small window and shown again on return.
        speedButton.visibility = if (isInPictureInPictureMode) View.GONE else View.VISIBLE
    }

    override fun isStatusBarEnabled(): Boolean = false

    override fun onDestroy() {
        // stopPlayback releases the player, so the reference is cleared before super runs.
        videoView.stopPlayback()
        mediaPlayer = null
        super.onDestroy()
    }
}
