/*
 * Binds a new-arrival video row made of a video player with a controller overlay, a coloured
 * container, an info overlay and, in some layouts, a pair of product cards. onInitView configures
 * the player and creates the controller. onBind styles the row by mLayoutType, sizes the player,
 * stores the video URL and starts it through setUpVideo. Layout type 3 turns the whole container
 * into a link, uses the bottom info view and hides the product cards. Any other type uses the top
 * info view and shows the cards when both are present. Clicks open a URL built by
 * HomeNewArrivalReporter.buildJumpUrl.
 */
package com.vivo.website.unit.home.newArrival

import app.helper.gone
import app.helper.visible
import com.vivo.playersdk.common.PlaySDKConfig
import com.vivo.website.core.utils.DeeplinkUtils
import com.vivo.website.core.utils.ScreenUtil
import com.vivo.website.core.widget.ColorHelper
import com.vivo.website.core.widget.recyclerview.BaseKotlinViewBinder
import com.vivo.website.module.main.R
import com.vivo.website.module.main.databinding.MainNewArrivalVideoProductBinding
import com.vivo.website.widget.VideoControllerView

class HomeNewArrivalFloorVideoViewHolder(itemBinding: MainNewArrivalVideoProductBinding) :
    BaseKotlinViewBinder<HomeNewArrivalFloorBean.NewArrivalVideoProductBean, MainNewArrivalVideoProductBinding>(
        itemBinding
    ) {
    /**
     * Created in onInitView and used throughout onBind, so onInitView must run before the first
     * onBind or this lateinit access throws.
     */
    private lateinit var mController: VideoControllerView
    /**
     * Holds the URL from the latest onBind for setUpVideo to read.
     */
    private var videoUrl: String? = null

    override fun onBind(data: HomeNewArrivalFloorBean.NewArrivalVideoProductBean) {
        // When there is no video bean, no view in the row is rebound.
        data.mNewArrivalBannerVideoBean?.let { videoBean ->
            val backgroundColor = if (data.mLayoutType == 3) {
                binding.container.setOnClickListener {
                    DeeplinkUtils.jumpToDeepLink(
                        hostContext,
                        HomeNewArrivalReporter.buildJumpUrl(
                            data.mNewArrivalBannerVideoBean!!.mJumpUrl,
                            data.mActivityName
                        )
                    )
                    HomeNewArrivalReporter.trackItemExpose(data)
                }

                // isClickable is written in both branches because a rebound holder would otherwise
                // keep the flag from its previous item.
                binding.container.isClickable = true
                com.torviria.widget.vclickdrawable.f_2.k(binding.container)

                ColorHelper.parseColor(
                    videoBean.mBackgroundColor,
                    hostContext,
                    R.color.common_color_7185D1
                )
            } else {
                binding.container.isClickable = false

                ColorHelper.parseColor(
                    videoBean.mBackgroundColor,
                    hostContext,
                    R.color.common_color_4B5EA6
                )
            }
            binding.container.setBackgroundColor(backgroundColor)
            // 设置视频容器大小
            val videoHeight = ScreenUtil.calcScaledHeight(
                320f,
                160f,
                (ScreenUtil.getScreenWidth() - (hostContext.resources.getDimensionPixelSize(R.dimen.qb_px_20) * 2)).toFloat()
            )
            // The height comes from ScreenUtil.calcScaledHeight, given 320, 160 and the screen
            // width less qb_px_20 on each side. It is then raised to at least qb_px_160.
            binding.player.layoutParams.height =
                videoHeight.coerceAtLeast(hostContext.resources.getDimensionPixelSize(R.dimen.qb_px_160))

            videoUrl = videoBean.mVideoUrl
            mController.setVideoTitle(videoBean, true, data.mActivityName)
            val maskColor = ColorHelper.parseColor(
                videoBean.mLayerColor,
                hostContext,
                R.color.black1
            )
            // The second argument is true for every layout type except 3.
            mController.setMaskColor(maskColor, data.mLayoutType != 3)
            // The controller's click opens the same URL as the type-3 container click, so it also
            // works in layouts where the container is not clickable.
            mController.setClickListener {
                DeeplinkUtils.jumpToDeepLink(
                    hostContext,
                    HomeNewArrivalReporter.buildJumpUrl(
                        data.mNewArrivalBannerVideoBean!!.mJumpUrl,
                        data.mActivityName
                    )
                )
                HomeNewArrivalReporter.trackItemExpose(data)
            }
            mController.setVideoDesc(buildVideoDesc(data))
            // Must follow the videoUrl assignment above, because setUpVideo reads that field.
            setUpVideo()
            if (data.mLayoutType == 3) {
                binding.mainNewArrivalVideoProductFloorInfoTop.gone()
                binding.mainNewArrivalVideoProductFloorInfoBottom.visible()
                binding.mainNewArrivalVideoProductFloorInfoBottom.bind(videoBean, data)
                binding.mainNewArrivalVideoProductItemWrapper.gone()
            } else {
                binding.mainNewArrivalVideoProductFloorInfoTop.visible()
                binding.mainNewArrivalVideoProductFloorInfoBottom.gone()
                binding.mainNewArrivalVideoProductFloorInfoTop.bind(videoBean, data)
                val productsBean = data.mNewArrivalProductsBean
                // The card row is shown only when both left and right products exist, so a single
                // product is never shown alone. Positions 0 and 1 match those that
                // HomeNewArrivalReporter.trackProductsExpose reports.
                if (productsBean == null || productsBean.mLeftProductItemBean == null || productsBean.mRightProductItemBean == null) {
                    binding.mainNewArrivalVideoProductItemWrapper.gone()
                } else {
                    binding.mainNewArrivalVideoProductItemWrapper.visible()
                    binding.leftItem.bindData(productsBean.mLeftProductItemBean!!, data, 0)
                    binding.rightItem.bindData(productsBean.mRightProductItemBean!!, data, 1)
                }
            }
        }
    }

    override fun onInitView(binding: MainNewArrivalVideoProductBinding) {
        super.onInitView(binding)

        // Runs before any player call below, for every holder this class creates.
        PlaySDKConfig.getInstance().init(hostContext)
        // Muted (prepareAsync) and looping (unmute), as the player names these switches.
        binding.player.prepareAsync()
        binding.player.unmute()
        // Passes the dimension resource id itself, not a pixel size.
        binding.player.setVideoRadius(R.dimen.qb_px_9)
        mController = VideoControllerView(hostContext)
        // The controller is attached once here, and each onBind reconfigures this same instance.
        binding.player.setController(mController)
    }

    /**
     * Called from every onBind, so a holder that is bound again loads and replays the new item's
     * video.
     */
    private fun setUpVideo() {
        binding.player.setUp(videoUrl)
        binding.player.replay()
    }

    /**
     * Returns an empty string when there is no video bean. Otherwise it starts from mDescription,
     * or from mActivityName when that is null or empty. It then appends the hot-area text (only
     * when mMoreJumpUrl is empty), the title and the subtitle, each after a newline. For example,
     * an empty description, activity "Spring drop", no more-URL, hot area "Shop", title "New" and
     * no subtitle give "Spring drop\nShop\nNew".
     */
    private fun buildVideoDesc(data: HomeNewArrivalFloorBean.NewArrivalVideoProductBean): String {
        var description = ""
        data.mNewArrivalBannerVideoBean?.apply {
            description = this.mDescription.takeIf { !it.isNullOrEmpty() } ?: data.mActivityName
            if (this.mMoreJumpUrl.isNullOrEmpty()) {
                if (!this.mHotAreaText.isNullOrEmpty()) {
                    description += "\n" + this.mHotAreaText
                }
            }

            if (!this.mTitle.isNullOrEmpty()) {
                description += "\n" + this.mTitle
            }
            if (!this.mSubtitle.isNullOrEmpty()) {
                description += "\n" + this.mSubtitle
            }
        }
        return description
    }
}
