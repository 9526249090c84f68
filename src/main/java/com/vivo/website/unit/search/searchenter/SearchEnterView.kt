/*
 * Search entry bar that inflates its own layout, shows a search icon and a TextSwitcher whose
 * recommended words rotate through a TextSwitcherCarousel. loadRecommendData builds a request in
 * the companion, and its callback hands the parsed bean to showRecommendData. That method either
 * stores the word list and starts the carousel, or clears it and shows a fixed prompt. Tapping the
 * bar only notifies the registered listener; navigation happens when jumpToSearch is called.
 * jumpToSearch, stopRecommendWordChange and restartRecommendWordChange share clickSearchWordPos
 * and stopSearchWordPos and work as a sequence: jumping records the word on screen, stopping
 * freezes the carousel on it, and restarting resumes from it.
 */
package com.vivo.website.unit.search.searchenter

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextSwitcher
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.ui.color.ColorUtils2
import com.vivo.website.core.net.HostConfig
import com.vivo.website.core.net.vivo.CommonDataLoader
import com.vivo.website.core.net.vivo.NetRequest as RequestBuilder
import com.vivo.website.core.utils.LogUtils
import com.vivo.website.core.utils.DeeplinkUtils
import com.vivo.website.core.utils.DeeplinkUtils.QueryParam
import com.vivo.website.module.main.R
import com.vivo.website.unit.search.searchenter.SearchEnterRecommendBean.SearchRecommendWord
import com.vivo.website.widget.TextSwitcherCarousel
import imageloader.AppVersionUtils

/**
 * 功能说明：
 *  . 搜索默认提词控件，包括搜索默认提词动画和搜索默认提词显示逻辑；
 *  . 点击后跳转搜索界面；
 */
class SearchEnterView : LinearLayout {

    /**
     * 搜索输入框布局
     */
    private lateinit var searchEnterLayout: LinearLayout

    /**
     * 搜索提词控件
     */
    private val textSwitcherLazy = lazy { createTextSwitcher() }
    /**
     * Property initializers run before the constructor body calls inflateView, so the switcher is
     * looked up lazily. An eager findViewById at that point would find nothing and the !! would
     * throw.
     */
    private fun createTextSwitcher(): TextSwitcher {
        return findViewById<TextSwitcher>(R.id.search_enter_text_switcher)!!
    }
    private val mSearchEnterTextSwitcher: TextSwitcher by textSwitcherLazy

    /**
     * 搜索默认提词轮播动画实现
     */
    private val textSwitcherAnimationLazy = lazy { createTextSwitcherAnimation() }
    /**
     * Also lazy, since it needs the switcher; the first access to mTextSwitcherAnimation forces
     * the switcher lookup as well.
     */
    private fun createTextSwitcherAnimation(): TextSwitcherCarousel {
        return TextSwitcherCarousel(mSearchEnterTextSwitcher)
    }
    private val mTextSwitcherAnimation: TextSwitcherCarousel by textSwitcherAnimationLazy

    /**
     * 点击回调监听
     */
    private var clickListener: OnSearchEnterClickListener? = null

    /**
     * 搜索默认提词集合
     */
    private var searchRecommendWords: MutableList<SearchRecommendWord> = ArrayList()

    /**
     * 点击搜索提词位置
     */
    private var clickSearchWordPos = -1

    /**
     * 停止轮播搜索提词位置
     */
    private var stopSearchWordPos = -1

    /**
     * 定义点击回调监听接口
     */
    interface OnSearchEnterClickListener {
        fun onClick()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflateView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        inflateView()
    }

    /**
     * 从搜索关键词列表提取搜索关键词名称字符串列表
     */
    private fun extractWordNames(list: ArrayList<SearchRecommendWord>): List<String>? {
        // Returns null rather than an empty list when there are no words; showRecommendData only
        // calls this with a non-empty list.
        if (list.isEmpty()) {
            return null
        }
        val wordNames: MutableList<String> = ArrayList()
        val size = list.size
        for (i in 0 until size) {
            val searchRecommendWord = list[i]
            val recommendWordName = searchRecommendWord.mSearchRecommendWordName
            wordNames.add(recommendWordName)
        }
        return wordNames
    }

    /**
     * 设置默认提词布局
     */
    private fun inflateView() {
        // Attaching to this makes the inflated layout a child of this view. Every findViewById
        // below, including the lazy switcher lookup, depends on this having run first.
        LayoutInflater.from(context).inflate(R.layout.main_search_enter_view, this, true)
        searchEnterLayout = findViewById<LinearLayout>(R.id.search_enter_layout)!!

        // 设置点击事件
        searchEnterLayout.setOnClickListener { view ->
            val currentListener = clickListener
            // With no listener registered, a tap does nothing.
            currentListener?.onClick()
        }

        //搜索图标
        val searchIcon = findViewById<ImageView>(R.id.search_enter_img)
        // The icon is drawn by the image loader with main_search_enter_img as its placeholder, a
        // 500 ms cross-fade and a zero-width border.
        val options = AppVersionUtils.ImageOptionsBuilder()
            .setRadius(context.resources.getDimensionPixelSize(R.dimen.sp_px_12))
            .setSceneId(resources.getInteger(R.integer.SEARCH_ENTER))
            .setCrossFade(true)
            .setAnimate(true)
            .setFadeDuration(500)
            .setBorder(0, ColorUtils2.getAdaptiveColor(context, 40, 50))
            .setPlaceholder(R.drawable.main_search_enter_img)

        AppVersionUtils.getImageLoader().display(searchIcon, options)

        // 提词文本视图工厂
        mSearchEnterTextSwitcher.setFactory {
            val textView = TextView(context)
            val fontName = "sans-serif-medium"
            val typeface = Typeface.create(fontName, Typeface.NORMAL)
            textView.setTypeface(typeface)
            textView.setTextSize(
                TypedValue.COMPLEX_UNIT_PX, resources
                    .getDimensionPixelSize(R.dimen.sp_px_14).toFloat()
            )
            // 设置颜色
            val colorId = R.color.black_47_white_50
            textView.setTextColor(ContextCompat.getColor(context, colorId))
            // On Android 10 and later, force-dark is turned off for the text, so the color taken
            // from black_47_white_50 is drawn as is.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                textView.isForceDarkAllowed = false
            }
            textView.isSingleLine = true
            textView.ellipsize = TextUtils.TruncateAt.END
            textView.height = resources.getDimensionPixelSize(R.dimen.qb_px_32)
            textView.gravity = Gravity.CENTER_VERTICAL
            textView
        }
    }

    fun setSearchEnterClickListener(onSearchEnterClickListener: OnSearchEnterClickListener?) {
        clickListener = onSearchEnterClickListener
    }

    fun setSearchEnterLayoutBackground(drawable: Drawable) {
        searchEnterLayout.background = drawable
    }

    fun setSearchEnterText(searchEnterText: CharSequence) {
        mSearchEnterTextSwitcher.setText(searchEnterText)
    }

    /**
     * 恢复搜索默认提词轮播
     */
    fun restartRecommendWordChange() {
        LogUtils.info(TAG, "restartSearchRecommendWordChange, mStopSearchWordPos=$stopSearchWordPos")
        // 恢复轮播
        if (searchRecommendWords.size > 1 && stopSearchWordPos >= 0) {
            clickSearchWordPos = -1
            mTextSwitcherAnimation.scheduleNext(stopSearchWordPos)
        }
    }

    /**
     * 停止搜索默认提词轮播
     */
    fun stopRecommendWordChange() {
        LogUtils.info(TAG, "stopSearchRecommendWordChange, mClickSearchWordPos=$clickSearchWordPos")
        // A position recorded by jumpToSearch takes priority over the carousel's current index, so
        // the carousel freezes on the tapped word even if it has moved on since. With a single
        // word there is no rotation to stop, and the saved position is left unchanged.
        if (clickSearchWordPos != -1) {
            // 停止轮播
            if (searchRecommendWords.size > 1) {
                stopSearchWordPos = clickSearchWordPos
                mTextSwitcherAnimation.stop()
            }
        } else {
            LogUtils.info(
                TAG,
                "stopSearchRecommendWordChange, mTextSwitcherAnimation.pos=" + mTextSwitcherAnimation.currentIndex
            )
            // 停止轮播
            if (searchRecommendWords.size > 1) {
                stopSearchWordPos = mTextSwitcherAnimation.currentIndex
                mTextSwitcherAnimation.stop()
            }
        }
    }

    /**
     * 跳转搜索界面
     */
    fun jumpToSearch() {
        // Without recommended words, the search screen opens with no parameters and no position is
        // recorded.
        if (searchRecommendWords.isEmpty()) {
            LogUtils.info(TAG, "jumpToSearch, mSearchRecommendWords is Empty")
            // 跳转搜索界面
            DeeplinkUtils.jumpToDeepLink(context, "website://com.vivo.website/app/search_activity")
        } else {
            // 跳转搜索并携带搜索关键词
            clickSearchWordPos = mTextSwitcherAnimation.currentIndex
            LogUtils.info(
                TAG,
                "jumpToSearch, mSearchRecommendWords is not empty, mClickSearchWordPos=$clickSearchWordPos"
            )
            // The carousel index is checked against the list bounds; an out-of-range index ends
            // the call without opening anything.
            if (clickSearchWordPos < 0 || clickSearchWordPos >= searchRecommendWords.size) {
                return
            }
            val searchRecommendWord = searchRecommendWords[clickSearchWordPos] ?: return
            LogUtils.info(
                TAG,
                "jumpToSearch, mSearchRecommendWordName=" + searchRecommendWord.mSearchRecommendWordName
            )
            // The chosen word's name, link and link type are appended as query parameters, with
            // the link type converted via toString.
            var deepLink = "website://com.vivo.website/app/search_activity"
            val deepLinkParams: ArrayList<QueryParam> = ArrayList()
            deepLinkParams.add(
                QueryParam(
                    "searchRecommendWordName",
                    searchRecommendWord.mSearchRecommendWordName
                )
            )
            deepLinkParams.add(
                QueryParam(
                    "searchRecommendWordLink",
                    searchRecommendWord.mSearchRecommendWordLink
                )
            )
            deepLinkParams.add(
                QueryParam(
                    "searchRecommendWordLinkType",
                    searchRecommendWord.mSearchRecommendWordLinkType.toString()
                )
            )
            deepLink = DeeplinkUtils.appendQueryParams(deepLink, deepLinkParams)
            DeeplinkUtils.jumpToDeepLink(context, deepLink)
        }
    }

    /**
     * 加载提词内容
     */
    fun loadRecommendData(needRefresh: Boolean) {
        LogUtils.info(TAG, "loadSearchEnterRecommendData")
        // The request is built inside the lambda with this view captured, so its callback can
        // reach showRecommendData.
        CommonDataLoader.load<SearchEnterRecommendBean> { buildRecommendRequest(needRefresh, this@SearchEnterView) }
    }

    /**
     * 展示返回数据
     */
    private fun showRecommendData(searchEnterRecommendBean: SearchEnterRecommendBean?) {
        // A null bean, a null list and an empty list all take the fallback path: the words are
        // cleared, the carousel stops and the main_search_select_product string is shown.
        if (searchEnterRecommendBean == null || searchEnterRecommendBean.mSearchRecommendWordsList == null || searchEnterRecommendBean.mSearchRecommendWordsList!!.isEmpty()) {
            LogUtils.info(TAG, "showSearchEnterRecommendData, searchEnterRecommendBean is empty")
            searchRecommendWords.clear()
            mTextSwitcherAnimation.stop()
            val defaultSearchEnterText = resources
                .getText(R.string.main_search_select_product)
            setSearchEnterText(defaultSearchEnterText)
        } else {
            LogUtils.info(TAG, "showSearchEnterRecommendData, mSearchRecommendWordsList is not empty")
            // The bean's list is held directly, and extractWordNames keeps its order. Indexes read
            // from the carousel in jumpToSearch therefore point at the matching word in this list.
            searchRecommendWords = searchEnterRecommendBean.mSearchRecommendWordsList!!
            mTextSwitcherAnimation.setTexts(extractWordNames(searchEnterRecommendBean.mSearchRecommendWordsList!!))
            // 启动轮播动画
            mTextSwitcherAnimation.start()
        }
    }

    companion object {
        private const val TAG = "SearchEnterView"

        /**
         * Requests /search/defaultWords with one retry. When needRefresh is true, the builder also
         * gets the data key SearchEnterRecommend, setEnabled(true) and setCacheable(false);
         * otherwise those settings keep the builder's defaults.
         */
        private fun buildRecommendRequest(
            needRefresh: Boolean,
            view: SearchEnterView
        ): RequestBuilder<SearchEnterRecommendBean>? {
            val url = HostConfig.buildUrlFromHost("/search/defaultWords")
            val builder = RequestBuilder.Builder<SearchEnterRecommendBean>(url)
                .setRetryCount(1)
                .setParser(SearchEnterRecommendParser())
                .setCallback { code: Int, msg: String?, rawData: String?, data: SearchEnterRecommendBean?, source: Int, request: RequestBuilder<SearchEnterRecommendBean> ->
                    onRecommendLoaded(view, code, msg, rawData, data, source, request)
                }
                .setValidator { bean ->
                    isRecommendValid(bean)
                }
                .setCacheChecker { key1: String?, key2: String?, cached: SearchEnterRecommendBean?, incoming: SearchEnterRecommendBean? ->
                    isSameWordPair(key1, key2, cached, incoming)
                }
            val requestBuilder = if (needRefresh) {
                builder.setDataKey("SearchEnterRecommend")
                    .setEnabled(true)
                    .setCacheable(false)
            } else {
                builder
            }
            return requestBuilder.build()
        }

        private fun onRecommendLoaded(
            view: SearchEnterView,
            code: Int,
            msg: String?,
            rawData: String?,
            data: SearchEnterRecommendBean?,
            source: Int,
            request: RequestBuilder<SearchEnterRecommendBean>
        ) {
            // Code, message, raw data, source and request are ignored. A null data reaches
            // showRecommendData and shows the fallback prompt.
            view.showRecommendData(data)
        }

        private fun isRecommendValid(bean: SearchEnterRecommendBean?): Boolean {
            // A null bean is invalid; otherwise the bean's own isDataValid decides.
            return bean != null && bean.isDataValid
        }

        private fun isSameWordPair(
            key1: String?,
            key2: String?,
            cached: SearchEnterRecommendBean?,
            incoming: SearchEnterRecommendBean?
        ): Boolean {
            // Only the two keys are compared, and the cached and incoming beans play no part.
            // Equal non-empty keys give true; a null or empty key on either side gives false.
            return !key1.isNullOrEmpty() && !key2.isNullOrEmpty() && key1 == key2
        }
    }
}
