/*
 * Binds one new-arrival banner floor item on the home page into a layout that holds two sets of
 * views: a "simple" set and a "video" set. The simple set is either a single image, or a top image
 * with two bottom image cards. The video set is a top wrapper with an image and floor info,
 * optionally followed by two bound product items. onBind picks the set from mConfigType and the
 * variant from mLayoutType, hides the other set's views, and hands off to one bind method per
 * variant. A holder is reused across items, so each bind path sets visibility, heights, padding
 * and listeners itself instead of relying on layout defaults. Clicks open a deep link that
 * HomeNewArrivalReporter.buildJumpUrl builds from a target URL and mActivityName, then report the
 * event through the same reporter.
 */
package com.vivo.website.unit.home.newArrival

import android.view.View
import android.widget.RelativeLayout
import com.vivo.website.core.utils.DeeplinkUtils
import com.vivo.website.core.utils.GlideUtils
import com.vivo.website.core.utils.ScreenUtil
import com.vivo.website.core.widget.AccessAbilityUtils
import com.vivo.website.core.widget.ClickEffectUtils
import com.vivo.website.core.widget.ColorHelper
import com.vivo.website.core.widget.recyclerview.BaseKotlinViewBinder
import com.vivo.website.module.main.R
import com.vivo.website.module.main.databinding.MainNewArrivalBannerProductBinding
import com.vivo.website.unit.home.HomeBean.ProductItemBean
import com.vivo.website.unit.home.newArrival.HomeNewArrivalFloorBean.NewArrivalBannerProductBean
import app.view.corner.CornerUtil
import app.helper.gone
import app.helper.visible

/**
 * View holder over MainNewArrivalBannerProductBinding that declares no fields of its own; it works
 * only through the binding and hostContext it inherits, and everything it shows comes from the
 * bean passed to onBind.
 */
class HomeNewArrivalFloorBannerViewHolder(
    itemBinding: MainNewArrivalBannerProductBinding
) : BaseKotlinViewBinder<NewArrivalBannerProductBean, MainNewArrivalBannerProductBinding>(itemBinding) {

    /**
     * Any mConfigType other than exactly "simple", including null, takes the video path. In both
     * sets, mLayoutType 1 picks the first variant, and every other value (0 included) picks the
     * second.
     */
    override fun onBind(data: NewArrivalBannerProductBean) {
        // 清理 simple 布局的内边距和背景
        if (data.mConfigType == "simple") {
            // The simple set draws edge to edge, so this clears the padding and background that
            // video layout two may have set on this same reused container.
            binding.mainNewArrivalBannerProductLayout.setPadding(0, 0, 0, 0)
            binding.mainNewArrivalBannerProductLayout.background = null
            // Hiding the video-only top wrapper and bottom product row keeps views from a
            // previously bound video item from showing under the simple images.
            binding.mainNewArrivalBannerProductTopWrapper.gone()
            binding.mainNewArrivalBannerProductBottomItemLayout.gone()

            // simple 布局 - 根据layoutType决定显示哪个布局
            if (data.mLayoutType == 1) {
                // layoutType 1: 单张大图
                bindSimpleBannerLayoutOne(data)
            } else {
                // 其他 layoutType: 顶部大图 + 底部左右双卡片
                bindSimpleBannerLayoutTwo(data)
            }
        } else {
            // video 布局
            binding.mainNewArrivalBannerProductSimpleImg.gone()
            // This is the reverse of the simple branch: the simple-only images are hidden, so a
            // recycled holder shows only video views.
            binding.mainNewArrivalBannerProductTopImg.gone()
            binding.mainNewArrivalBannerProductBottomImgWrapper.gone()

            if (data.mLayoutType == 1) {
                // layoutType 1: 视频 Banner 单独展示
                bindVideoBannerWithWrapper(data)
            } else {
                // 其他 layoutType: 视频 Banner + 底部双商品
                bindVideoBannerWithProducts(data)
            }
        }
    }

    /**
     * Simple 布局布局一：单张大图
     * mainNewArrivalBannerProductSimpleImg 宽度 = ScreenUtil.getScreenWidth() - mContext.getResources().getDimensionPixelSize(R.dimen.qb_px_16) * 2
     * 高度 = 宽度 * 160 / 328宽高比
     */
    private fun bindSimpleBannerLayoutOne(data: NewArrivalBannerProductBean) {
        // With no banner bean the simple layout views are hidden and nothing below runs.
        val videoBannerBean = data.mNewArrivalBannerVideoBean ?: run {
            binding.mainNewArrivalBannerProductSimpleImg.gone()
            binding.mainNewArrivalBannerProductTopImg.gone()
            binding.mainNewArrivalBannerProductBottomImgWrapper.gone()
            return
        }

        // 设置 mainNewArrivalBannerProductSimpleImg 的高度
        val screenWidth = ScreenUtil.getScreenWidth()
        // qb_px_16 on each side is the horizontal margin. For example, on a 1080 px screen with
        // qb_px_16 at 48 px, imageWidth is 1080 - 96 = 984.
        val marginSpace = hostContext.resources.getDimensionPixelSize(R.dimen.qb_px_16) * 2
        val imageWidth = screenWidth - marginSpace

        // 计算高度 = 宽度 * 160 / 328宽高比（固定宽高比，不使用后台配置）
        val layoutParams = binding.mainNewArrivalBannerProductSimpleImg.layoutParams
        // The existing layout params object is changed in place. With the 328:160 ratio from the
        // doc comment, a 984 px width gives a height of 984 * 160 / 328 = 480 px.
        layoutParams.height = ScreenUtil.calcScaledHeight(
            328f,  // 参考宽度
            160f,  // 参考高度
            imageWidth.toFloat()
        )

        // 显示 mainNewArrivalBannerProductSimpleImg，隐藏其他
        binding.mainNewArrivalBannerProductTopImg.gone()
        binding.mainNewArrivalBannerProductBottomImgWrapper.gone()
        // Only the single image is shown for this variant. The top image and bottom card row
        // belong to layout two and may still be visible from an earlier bind, so they are hidden
        // explicitly.
        binding.mainNewArrivalBannerProductSimpleImg.visible()

        // 加载图片
        GlideUtils.with(hostContext).load(videoBannerBean.mImageUrl).placeholder(R.drawable.main_home_image_loading_corner).error(R.drawable.main_home_image_loading_corner).into(binding.mainNewArrivalBannerProductSimpleImg)

        // 设置点击事件
        binding.mainNewArrivalBannerProductSimpleImg.setOnClickListener {
            // The handler opens the banner's mJumpUrl, passed with mActivityName through
            // buildJumpUrl, as a deep link. It then reports the whole bean with trackItemExpose.
            // It does not use the view argument.
            handleSimpleBannerClick(data, it)
        }
        // In this class, clearClickEffect is applied to each clickable image right after its
        // listener is set.
        ClickEffectUtils.clearClickEffect(binding.mainNewArrivalBannerProductSimpleImg)

        // 设置无障碍描述
        var descColorStr = videoBannerBean.mDescription
        // isNullOrEmpty treats both null and "" as missing, so an empty description also falls
        // back to the activity name for the accessibility text.
        if (descColorStr.isNullOrEmpty()) {
            descColorStr = data.mActivityName
        }
        // The !! makes a non-null text a precondition: when mDescription is null or empty,
        // mActivityName must be non-null.
        AccessAbilityUtils.setAccessibilityDelegateForViewWithoutClass(binding.mainNewArrivalBannerProductSimpleImg, descColorStr!!)
    }

    /**
     * Simple 布局布局二：顶部大图 + 底部左右双卡片
     * mainNewArrivalBannerProductTopImg 宽度 = ScreenUtil.getScreenWidth() - qb_px_16 * 2
     * 高度 = 宽度 * 292 / 328宽高比
     * mainNewArrivalBannerProductBottomImgLeft/mainNewArrivalBannerProductBottomImgRight 宽度 = (ScreenUtil.getScreenWidth() - qb_px_16 * 2 - qb_px_4 * 3) / 2
     * 高度 = 宽度 * 120 / 158宽高比
     */
    private fun bindSimpleBannerLayoutTwo(data: NewArrivalBannerProductBean) {

        // Without a banner bean the simple layout views, including the bottom cards, are hidden.
        val videoBannerBean = data.mNewArrivalBannerVideoBean ?: run {
            binding.mainNewArrivalBannerProductSimpleImg.gone()
            binding.mainNewArrivalBannerProductTopImg.gone()
            binding.mainNewArrivalBannerProductBottomImgWrapper.gone()
            return
        }

        // 设置 mainNewArrivalBannerProductTopImg 的高度
        val screenWidth = ScreenUtil.getScreenWidth()
        // This uses the same margin arithmetic as layout one. screenWidth and marginSpace are
        // reused below for the bottom cards, so the top image and the card pair share one outer
        // width.
        val marginSpace = hostContext.resources.getDimensionPixelSize(R.dimen.qb_px_16) * 2
        val topImageWidth = screenWidth - marginSpace

        // 计算上大图高度 = 宽度 * 292 / 328宽高比
        val topLayoutParams = binding.mainNewArrivalBannerProductTopImg.layoutParams
        // The 328:292 ratio makes this top image taller than layout one's. With the 984 px example
        // width, the formula gives 984 * 292 / 328 = 876 px.
        topLayoutParams.height = ScreenUtil.calcScaledHeight(
            328f,  // 参考宽度
            292f,  // 参考高度
            topImageWidth.toFloat()
        )

        // 顶部图片加载和事件处理
        binding.mainNewArrivalBannerProductSimpleImg.gone()
        // SimpleImg belongs to layout one and is hidden here. Whether the bottom card wrapper
        // shows is decided further down by the product check.
        binding.mainNewArrivalBannerProductTopImg.visible()
        GlideUtils.with(hostContext).load(videoBannerBean.mImageUrl).placeholder(R.drawable.main_home_image_loading_corner).error(R.drawable.main_home_image_loading_corner).into(binding.mainNewArrivalBannerProductTopImg)
        binding.mainNewArrivalBannerProductTopImg.setOnClickListener {
            // The target and report are the same as the layout one click: the banner's mJumpUrl
            // with mActivityName, then trackItemExpose with the whole bean.
            handleSimpleBannerLayoutClick(data, it)
        }
        ClickEffectUtils.clearClickEffect(binding.mainNewArrivalBannerProductTopImg)

        var descColorStr = videoBannerBean.mDescription
        if (descColorStr.isNullOrEmpty()) {
            descColorStr = data.mActivityName
        }
        // Same precondition as layout one: when the description is null or empty, mActivityName
        // must be non-null for the !! to pass.
        AccessAbilityUtils.setAccessibilityDelegateForViewWithoutClass(binding.mainNewArrivalBannerProductTopImg, descColorStr!!)

        // 处理底部双卡片
        val mNewArrivalProductsBean = data.mNewArrivalProductsBean
        // Both products must be present. If either card's bean is missing, the whole row is
        // hidden; a single card is never shown.
        if (mNewArrivalProductsBean != null && mNewArrivalProductsBean.mLeftProductItemBean != null && mNewArrivalProductsBean.mRightProductItemBean != null) {
            // 显示底部双卡片
            binding.mainNewArrivalBannerProductBottomImgWrapper.visible()

            // 每个卡片宽度 = (ScreenUtil.getScreenWidth() - qb_px_16 * 2 - qb_px_4 * 3) / 2
            val cardMargin = hostContext.resources.getDimensionPixelSize(R.dimen.qb_px_4)
            // Three qb_px_4 gaps are subtracted, then the remainder is split in two with integer
            // division, which drops an odd pixel. For example, with qb_px_4 at 12 px, 984 - 36 =
            // 948 gives 474 px per card; 949 would also give 474.
            val cardWidth = (screenWidth - marginSpace - cardMargin * 3) / 2

            // 设置左卡片高度
            val leftLayoutParams = binding.mainNewArrivalBannerProductBottomImgLeft.layoutParams
            // Both cards use the 158:120 ratio, so a 474 px wide card is 474 * 120 / 158 = 360 px
            // tall.
            leftLayoutParams.height = ScreenUtil.calcScaledHeight(
                158f,  // 参考宽度
                120f,  // 参考高度
                cardWidth.toFloat()
            )

            // 设置右卡片高度
            val rightLayoutParams = binding.mainNewArrivalBannerProductBottomImgRight.layoutParams
            rightLayoutParams.height = ScreenUtil.calcScaledHeight(
                158f,  // 参考宽度
                120f,  // 参考高度
                cardWidth.toFloat()
            )

            // 处理左卡片
            val mLeftProductBean = data.mNewArrivalProductsBean.mLeftProductItemBean
            GlideUtils.with(hostContext).load(mLeftProductBean.mImageUrl).placeholder(R.drawable.main_home_image_loading_corner).error(R.drawable.main_home_image_loading_corner).into(binding.mainNewArrivalBannerProductBottomImgLeft)
            binding.mainNewArrivalBannerProductBottomImgLeft.setOnClickListener {
                // The handler opens the product's mDetailLinkUrl through buildJumpUrl with
                // mActivityName. It reports config type, layout type, column 0, sku, short name
                // and detail URL through trackProductExpose.
                handleLeftProductClick(mLeftProductBean, data, it)
            }
            ClickEffectUtils.clearClickEffect(binding.mainNewArrivalBannerProductBottomImgLeft)

            var leftDescColorStr = mLeftProductBean.mDescription
            if (leftDescColorStr.isNullOrEmpty()) {
                leftDescColorStr = data.mActivityName
            }
            // Each card falls back to mActivityName on its own, so two cards without descriptions
            // get the same accessibility text.
            AccessAbilityUtils.setAccessibilityDelegateForViewWithoutClass(binding.mainNewArrivalBannerProductBottomImgLeft, leftDescColorStr!!)

            // 处理右卡片
            val mRightProductBean = data.mNewArrivalProductsBean.mRightProductItemBean
            GlideUtils.with(hostContext).load(mRightProductBean.mImageUrl).placeholder(R.drawable.main_home_image_loading_corner).error(R.drawable.main_home_image_loading_corner).into(binding.mainNewArrivalBannerProductBottomImgRight)
            binding.mainNewArrivalBannerProductBottomImgRight.setOnClickListener {
                // This matches the left card's handler, except that it reports column 1 for the
                // right slot.
                handleRightProductClick(mRightProductBean, data, it)
            }
            ClickEffectUtils.clearClickEffect(binding.mainNewArrivalBannerProductBottomImgRight)

            var rightDescColorStr = mRightProductBean.mDescription
            if (rightDescColorStr.isNullOrEmpty()) {
                rightDescColorStr = data.mActivityName
            }
            AccessAbilityUtils.setAccessibilityDelegateForViewWithoutClass(binding.mainNewArrivalBannerProductBottomImgRight, rightDescColorStr!!)
        } else {
            // Hiding the wrapper here covers reused holders that earlier showed a card pair.
            binding.mainNewArrivalBannerProductBottomImgWrapper.gone()
        }
    }

    /**
     * Simple 布局 - 单张大图点击
     */
    private fun handleSimpleBannerClick(bannerBean: NewArrivalBannerProductBean, view: View) {
        // 跳转到视频链接
        DeeplinkUtils.jumpToDeepLink(hostContext, HomeNewArrivalReporter.buildJumpUrl(bannerBean.mNewArrivalBannerVideoBean.mJumpUrl, bannerBean.mActivityName))

        // 埋点
        HomeNewArrivalReporter.trackItemExpose(bannerBean)
    }

    /**
     * Simple 布局 - 顶部大图点击（布局二）
     */
    private fun handleSimpleBannerLayoutClick(bannerBean: NewArrivalBannerProductBean, view: View) {
        // 跳转到视频链接
        DeeplinkUtils.jumpToDeepLink(hostContext, HomeNewArrivalReporter.buildJumpUrl(bannerBean.mNewArrivalBannerVideoBean.mJumpUrl, bannerBean.mActivityName))

        // 埋点
        HomeNewArrivalReporter.trackItemExpose(bannerBean)
    }

    /**
     * Simple 布局 - 左卡片点击（布局二）
     */
    private fun handleLeftProductClick(productBean: ProductItemBean, bannerBean: NewArrivalBannerProductBean, view: View) {
        // 跳转到商品详情
        DeeplinkUtils.jumpToDeepLink(hostContext, HomeNewArrivalReporter.buildJumpUrl(productBean.mDetailLinkUrl, bannerBean.mActivityName))

        // 埋点
        HomeNewArrivalReporter.trackProductExpose(
            bannerBean.mConfigType,
            bannerBean.mLayoutType,
            0, // column: 第一个位置
            productBean.mSkuId, productBean.mShortName, productBean.mDetailLinkUrl
        )
    }

    /**
     * Simple 布局 - 右卡片点击（布局二）
     */
    private fun handleRightProductClick(productBean: ProductItemBean, bannerBean: NewArrivalBannerProductBean, view: View) {
        // 跳转到商品详情
        DeeplinkUtils.jumpToDeepLink(hostContext, HomeNewArrivalReporter.buildJumpUrl(productBean.mDetailLinkUrl, bannerBean.mActivityName))

        // 埋点
        HomeNewArrivalReporter.trackProductExpose(
            bannerBean.mConfigType,
            bannerBean.mLayoutType,
            1, // column: 第二个位置
            productBean.mSkuId, productBean.mShortName, productBean.mDetailLinkUrl
        )
    }

    /**
     * Video 样式布局一 - 包含视频 Banner 容器
     */
    private fun bindVideoBannerWithWrapper(data: NewArrivalBannerProductBean) {
        // 移除容器内边距
        binding.mainNewArrivalBannerProductLayout.setPadding(0, 0, 0, 0)
        // Video layout one clears the padding and background that video layout two sets on this
        // same container.
        binding.mainNewArrivalBannerProductLayout.background = null

        // 显示视频 Banner 容器
        if (data.mNewArrivalBannerVideoBean != null) {
            // This is only reached with a banner bean. Without one, the top wrapper and bottom
            // item layout are hidden.
            binding.mainNewArrivalBannerProductTopWrapper.visible()
            // Video layout one never shows the bottom product row, even when the bean carries
            // products.
            binding.mainNewArrivalBannerProductBottomItemLayout.gone()

            // 绑定视频 Banner 数据
            bindVideoBanner(data)
        } else {
            // With no banner bean, the top wrapper is hidden as well, so this item shows neither
            // the top image area nor products.
            binding.mainNewArrivalBannerProductTopWrapper.gone()
            binding.mainNewArrivalBannerProductBottomItemLayout.gone()
        }
    }

    /**
     * Video 样式布局二 - 视频 Banner + 底部双商品
     */
    private fun bindVideoBannerWithProducts(data: NewArrivalBannerProductBean) {
        // 先绑定视频 Banner（共用逻辑）
        if (data.mNewArrivalBannerVideoBean != null) {
            // Every step in this branch, including the background and the product row, depends on
            // the banner bean. Without a banner bean, this method changes no views.
            binding.mainNewArrivalBannerProductTopWrapper.visible()
            // 设置容器内边距和背景（布局二需要背景环绕）
            binding.mainNewArrivalBannerProductLayout.setPadding(
                hostContext.resources.getDimensionPixelSize(R.dimen.qb_px_4),
                hostContext.resources.getDimensionPixelSize(R.dimen.qb_px_4),
                hostContext.resources.getDimensionPixelSize(R.dimen.qb_px_4),
                hostContext.resources.getDimensionPixelSize(R.dimen.qb_px_4)
            )

            // 设置背景色
            val bgColor = ColorHelper.parseColor(data.mNewArrivalBannerVideoBean.mBackgroundColor, hostContext, R.color.common_color_BFD6EF)
            // mBackgroundColor is parsed with common_color_BFD6EF as the fallback resource. The
            // color is set before the CornerUtil call on the same container.
            binding.mainNewArrivalBannerProductLayout.setBackgroundColor(bgColor)

            // 设置圆角
            CornerUtil.applyCornerToView(hostContext, binding.mainNewArrivalBannerProductLayout, R.dimen.qb_px_12)

            // The banner is bound before the product row. bindVideoBanner checks mLayoutType
            // itself, and here that value is never 1, so it takes its TopSecondImg branch.
            bindVideoBanner(data)

            // 绑定底部商品列表
            if (data.mNewArrivalProductsBean != null && data.mNewArrivalProductsBean.mLeftProductItemBean != null && data.mNewArrivalProductsBean.mRightProductItemBean != null) {
                // The two product item views bind themselves. Their third argument is 0 for the
                // left item and 1 for the right, the same numbering the simple cards report as
                // column.
                binding.mainNewArrivalBannerProductBottomItemLayout.visible()

                // 绑定左侧商品
                binding.bottomItemLeft.bindData(data.mNewArrivalProductsBean.mLeftProductItemBean, data, 0)

                // 绑定右侧商品
                binding.bottomItemRight.bindData(data.mNewArrivalProductsBean.mRightProductItemBean, data, 1)
            } else {
                // 如果没有底部商品，隐藏底部容器
                binding.mainNewArrivalBannerProductBottomItemLayout.gone()
            }
        }
    }

    /**
     * 绑定视频 Banner 数据
     */
    private fun bindVideoBanner(data: NewArrivalBannerProductBean) {

        // 处理视频 Banner
        val videoBannerBean = data.mNewArrivalBannerVideoBean ?: return

        // 布局一使用 mainNewArrivalBannerProductTopFirstImg，其他布局使用 mainNewArrivalBannerProductTopSecondImg
        if (data.mLayoutType == 1) {
            // 布局一：处理 mainNewArrivalBannerProductTopFirstImg
            val screenWidth = ScreenUtil.getScreenWidth()
            val marginSpace = hostContext.resources.getDimensionPixelSize(R.dimen.qb_px_16) * 2
            val imageWidth = screenWidth - marginSpace
            // 计算高度 = 宽度 * 160 / 328宽高比（固定宽高比，不使用后台配置）
            val calculatedHeight = ScreenUtil.calcScaledHeight(
                328f,  // 参考宽度
                160f,  // 参考高度
                imageWidth.toFloat()
            )
            // qb_px_160 acts as a floor: maxOf keeps the ratio height unless it falls below the
            // floor. For example, a 150 px ratio height with a 160 px floor becomes 160.
            val minHeight = hostContext.resources.getDimensionPixelSize(R.dimen.qb_px_160)
            val layoutParams = binding.mainNewArrivalBannerProductTopFirstImg.layoutParams
            layoutParams.height = maxOf(calculatedHeight, minHeight)

            binding.mainNewArrivalBannerProductTopFirstImg.visible()
            // Only one of the two top images is visible per item: TopFirstImg serves layout one,
            // and TopSecondImg serves every other layout.
            binding.mainNewArrivalBannerProductTopSecondImg.gone()
            // 加载图片
            GlideUtils.with(hostContext).load(videoBannerBean.mImageUrl).placeholder(R.drawable.main_home_image_loading_corner3).error(R.drawable.main_home_image_loading_corner3).into(binding.mainNewArrivalBannerProductTopFirstImg)

            // 设置无障碍描述：优先使用 mDescription，如果为空则使用 mActivityName
            var descColorStr = videoBannerBean.mDescription
            if (descColorStr.isNullOrEmpty()) {
                descColorStr = data.mActivityName
            }
            AccessAbilityUtils.setAccessibilityDelegateForViewWithoutClass(binding.mainNewArrivalBannerProductTopFirstImg, descColorStr!!)
        } else {
            // 布局二：处理 mainNewArrivalBannerProductTopSecondImg
            val screenWidth = ScreenUtil.getScreenWidth()
            // This variant subtracts qb_px_20 per side instead of qb_px_16 and uses a 320:160
            // reference. With a 1080 px screen and qb_px_20 at 60 px, the 960 px width gives 480
            // px before the minimum is applied.
            val marginSpace = hostContext.resources.getDimensionPixelSize(R.dimen.qb_px_20) * 2
            val imageWidth = screenWidth - marginSpace
            // 计算高度 = 宽度 * 160 / 320宽高比（固定宽高比，不使用后台配置）
            val calculatedHeight = ScreenUtil.calcScaledHeight(
                320f,  // 参考宽度
                160f,  // 参考高度
                imageWidth.toFloat()
            )
            val minHeight = hostContext.resources.getDimensionPixelSize(R.dimen.qb_px_160)
            val layoutParams = binding.mainNewArrivalBannerProductTopSecondImg.layoutParams
            layoutParams.height = maxOf(calculatedHeight, minHeight)

            binding.mainNewArrivalBannerProductTopFirstImg.gone()
            binding.mainNewArrivalBannerProductTopSecondImg.visible()
            // 加载图片
            GlideUtils.with(hostContext).load(videoBannerBean.mImageUrl).placeholder(R.drawable.main_home_image_loading_corner3).error(R.drawable.main_home_image_loading_corner3).into(binding.mainNewArrivalBannerProductTopSecondImg)

            // 设置无障碍描述：优先使用 mDescription，如果为空则使用 mActivityName
            var descColorStr = videoBannerBean.mDescription
            if (descColorStr.isNullOrEmpty()) {
                descColorStr = data.mActivityName
            }
            AccessAbilityUtils.setAccessibilityDelegateForViewWithoutClass(binding.mainNewArrivalBannerProductTopSecondImg, descColorStr!!)
        }

        // 设置图片点击事件
        binding.mainNewArrivalBannerProductTopWrapper.setOnClickListener { view ->
            handleVideoBannerClick(data, view)
        }
        // The listener is set on the whole top wrapper rather than on the image. The handler opens
        // the banner's mJumpUrl with mActivityName and then reports the bean through
        // trackItemExpose.
        ClickEffectUtils.clearClickEffect(binding.mainNewArrivalBannerProductTopWrapper)

        // 根据布局类型设置绑定信息
        val floorInfoLayoutParams = binding.floorInfo.layoutParams
        // The cast requires floorInfo's params to be RelativeLayout.LayoutParams; any other type
        // throws ClassCastException.
        val floorInfoRelativeLayoutParams = floorInfoLayoutParams as RelativeLayout.LayoutParams

        // The params are edited in place. addRule stores ALIGN_BOTTOM against the top image that
        // is visible for this layout type, replacing any anchor left by an earlier bind, and the
        // left margin is either qb_px_4 or zero.
        if (data.mLayoutType == 1) {
            // 布局一：对齐图片底部，左侧留外边距
            floorInfoRelativeLayoutParams.setMargins(hostContext.resources.getDimensionPixelSize(R.dimen.qb_px_4), 0, 0, 0)
            floorInfoRelativeLayoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, binding.mainNewArrivalBannerProductTopFirstImg.id)
        } else {
            // 布局二：对齐图片底部，无外边距
            floorInfoRelativeLayoutParams.setMargins(0, 0, 0, 0)
            // Once the anchor and margins are set, floorInfo.bind receives both the banner bean
            // and the parent bean.
            floorInfoRelativeLayoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, binding.mainNewArrivalBannerProductTopSecondImg.id)
        }

        // 绑定数据
        binding.floorInfo.bind(videoBannerBean, data)
    }

    /**
     * 处理视频 Banner 点击
     */
    private fun handleVideoBannerClick(bannerBean: NewArrivalBannerProductBean, view: View) {
        // 跳转到视频链接
        DeeplinkUtils.jumpToDeepLink(hostContext, HomeNewArrivalReporter.buildJumpUrl(bannerBean.mNewArrivalBannerVideoBean.mJumpUrl, bannerBean.mActivityName))

        // 埋点
        HomeNewArrivalReporter.trackItemExpose(bannerBean)
    }
}
