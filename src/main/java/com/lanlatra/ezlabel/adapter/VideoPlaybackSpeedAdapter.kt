/*
 * Binds each playback speed option into its row through data binding.
 */
package com.lanlatra.ezlabel.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.lanlatra.ezlabel.R
import com.lanlatra.ezlabel.databinding.AdapterVideoPopBinding
import com.lanlatra.ezlabel.popup.VideoPlaybackSpeedPopup

class VideoPlaybackSpeedAdapter(data: MutableList<VideoPlaybackSpeedPopup.PlaybackSpeed>
) : BaseQuickAdapter<VideoPlaybackSpeedPopup.PlaybackSpeed, BaseDataBindingHolder<AdapterVideoPopBinding>>(
    R.layout.adapter_video_pop, data
) {



    override fun convert(holder: BaseDataBindingHolder<AdapterVideoPopBinding>, item: VideoPlaybackSpeedPopup.PlaybackSpeed) {
        holder.dataBinding?.data = item
        // Applies the new data at once rather than on the next frame, so the row shows its values
        // before it is measured and drawn.
        holder.dataBinding?.executePendingBindings()
    }


}
