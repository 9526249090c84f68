/*
 * Shows one recommendation block: a title, an optional banner image and a flow of recommended
 * words. The outer binder passes the click listener and the showFallbackImage flag to each holder.
 * onInitView sizes the image from the screen width and the 320 by 72 reference pair and attaches
 * the word adapter. Each onBind then sets visibility, loads the picture with Glide and rebinds the
 * click handlers and words. A tap on the picture sends the whole block to onItemClick, and a tap
 * on a word sends that word and the flag to onWordClick.
 */
package com.vivo.website.unit.search.searchrecommend

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.vivo.website.core.utils.GlideUtils
import com.vivo.website.core.utils.ScreenUtil
import com.vivo.website.core.utils.StringUtils
import com.vivo.website.core.widget.ClickEffectUtils
import com.vivo.website.core.widget.recyclerview.BaseKotlinViewBinder
import com.vivo.website.module.main.R
import com.vivo.website.module.main.databinding.MainSearchRecommendListBinding
import me.drakeet.multitype.ItemViewBinder

class SearchItemRecommendViewBinder(private val mFlowItemClickListener: RecommendClickListener, private val showFallbackImage: Boolean) :
    ItemViewBinder<SearchRecommendBean.SearchRecommendListBean, SearchItemRecommendViewBinder.SearchViewHolder>() {

    override fun onBindViewHolder(holder: SearchViewHolder, item: SearchRecommendBean.SearchRecommendListBean) {
        holder.bind(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): SearchViewHolder {
        val binding = MainSearchRecommendListBinding.inflate(inflater, parent, false)
        return SearchViewHolder(binding, mFlowItemClickListener, showFallbackImage)
    }

    /**
     * onItemClick gets the whole block when its picture is tapped, and onWordClick gets one word
     * together with the holder's showFallback flag.
     */
    interface RecommendClickListener {

        fun onItemClick(item: SearchRecommendBean.SearchRecommendListBean)

        fun onWordClick(
            mSearchRecommendWordBean: SearchRecommendBean.SearchRecommendListBean.SearchRecommendWordBean,
            showFallbackImage: Boolean
        )
    }

    class SearchViewHolder(
        binding: MainSearchRecommendListBinding,
        private val mFlowItemClickListener: RecommendClickListener,
        private val showFallback: Boolean
    ) :
        BaseKotlinViewBinder<SearchRecommendBean.SearchRecommendListBean, MainSearchRecommendListBinding>(binding) {
        /**
         * Created in onInitView and reused across binds, where only its words and click listener
         * change.
         */
        private lateinit var mWordAdapter: SearchItemRecommendWordAdapter

        override fun onBind(data: SearchRecommendBean.SearchRecommendListBean) {
            // The title is hidden only when the block has neither words nor a picture URL. For
            // example, no words with a non-empty URL still shows the title.
            if (data.mList.size == 0 && StringUtils.isEmptyText(data.mPicUrl)) {
                binding.searchItemRecommendTitle.visibility = View.GONE
            } else {
                binding.searchItemRecommendTitle.visibility = View.VISIBLE
            }
            // The image shows only when there is a URL and showFallback is true.
            // SearchRecommendAdapter always passes true.
            if (!StringUtils.isEmptyText(data.mPicUrl) && showFallback) {
                binding.searchImg.visibility = View.VISIBLE
            } else {
                binding.searchImg.visibility = View.GONE
            }
            ClickEffectUtils.clearClickEffect(binding.searchImg)
            binding.searchImg.setOnClickListener { onPicClick(data) }
            // The load runs even while the image is hidden, and the same corner drawable serves as
            // both placeholder and error image.
            GlideUtils.with(hostContext)
                .load(data.mPicUrl)
                .placeholder(R.drawable.ui_common_image_bg_with_corner)
                .error(R.drawable.ui_common_image_bg_with_corner)
               .into(binding.searchImg)
            // The listener captures this bind's data, so position maps into the current word list.
            mWordAdapter.setClickListener(object : SearchItemRecommendWordAdapter.ClickListener {
                override fun onItemClick(view: View?, position: Int) {
                    mFlowItemClickListener.onWordClick(data.mList[position], showFallback)
                }
            })
            mWordAdapter.setWords(data.mList)
        }

        companion object {
            /**
             * Width and height of the reference pair from which the image height is scaled.
             */
            private const val MAX_RADIO_HEIGHT = 72
            private const val MAX_RADIO_WIDTH = 320
        }

        override fun onInitView(binding: MainSearchRecommendListBinding) {
            // The available width is the screen width minus twice qb_px_20. For example, 1080
            // minus 2 times 40 gives 1000 pixels.
            var width =
                ScreenUtil.getScreenWidth() - binding.root.resources.getDimensionPixelSize(R.dimen
                    .qb_px_20) * 2
            // Only the height is set here. It is derived from the reference pair and the available
            // width, so it does not change between binds.
            binding.searchImg.layoutParams.height =
                ScreenUtil.calcScaledHeight(MAX_RADIO_WIDTH.toFloat(), MAX_RADIO_HEIGHT.toFloat(), width.toFloat())
            mWordAdapter = SearchItemRecommendWordAdapter()
            mWordAdapter.setContext(hostContext)
            val flowView = binding.searchItemRecommendFlowView
            flowView.setAdapter(mWordAdapter)
        }

        private fun onPicClick(data: SearchRecommendBean.SearchRecommendListBean) {
            mFlowItemClickListener.onItemClick(data)
        }
    }
}
