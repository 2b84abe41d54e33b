/*
 * Shows a popup attached to an anchor view that lists six fixed playback speeds. The entry equal
 * to the current speed is flagged as selected. Tapping an entry dismisses the popup and hands that
 * entry to the callback. The adapter is created lazily from the same list, and the click handler
 * reads the tapped item back from the adapter's data.
 */
package com.lanlatra.ezlabel.popup

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lxj.xpopup.core.AttachPopupView
import com.lanlatra.ezlabel.R
import com.lanlatra.ezlabel.adapter.VideoPlaybackSpeedAdapter
import com.lanlatra.ezlabel.ext.init

class VideoPlaybackSpeedPopup(
    context: Context, currentPlaybackSpeed: Float,
    var callback: PlaybackSpeedSelectCallback
) : AttachPopupView(context) {


    /**
     * Each label comes from the Float's string form, so 1.25f becomes "1.25X" and 2f becomes
     * "2.0X". The select flag uses exact float equality, so a current speed not in this list marks
     * no entry.
     */
    private val data: MutableList<PlaybackSpeed> = mutableListOf<Float>(2f,1.5f,1.25f,1f,0.75f,0.5f).map {
        PlaybackSpeed("${it}X",it, it == currentPlaybackSpeed)
    }.toMutableList()


    private val adapter: VideoPlaybackSpeedAdapter by lazy { VideoPlaybackSpeedAdapter(data) }


    override fun getImplLayoutId() = R.layout.popup_video_double_speed

    override fun onCreate() {
        super.onCreate()
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.init(LinearLayoutManager(context), adapter)
        adapter.setOnItemClickListener { adapter, _, pos ->
            val item = adapter.data[pos] as PlaybackSpeed
            // The callback is passed to dismissWith rather than called before dismissing, so the
            // choice is reported as the popup closes.
            dismissWith { callback.onSpeed(item) }
        }
    }

    data class PlaybackSpeed(val name:String,val speed: Float,val select:Boolean)


    interface PlaybackSpeedSelectCallback{
        fun onSpeed(playbackSpeed: PlaybackSpeed)
    }

}
