/*
 * Builds a four-page ViewPager2 with a matching tab strip and keeps the two in step through a pair
 * of listeners. Pages are created on demand by position, and two positions share one fragment
 * class that is told apart by an argument. When the screen is created, a background job marks the
 * signed-in account's community messages read and then recounts the community red dot. The recount
 * runs after the marking, so the stored count reflects it.
 */
package com.vivo.website.unit.messagecenter

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import account.AccountManager
import app.home.MessageCenterManager
import com.torviria.widget.tabs.internal.VTabLayoutInternal
import com.vivo.website.core.ui.base.BaseActivity
import com.vivo.website.module.main.R
import com.vivo.website.module.main.databinding.MainActivityForumMessageCenterBinding
import com.vivo.website.unit.community.mvp.CommunityRedDataLoader
import com.vivo.website.unit.messagecenter.comment.CommentFragment
import com.vivo.website.unit.messagecenter.like.LikeFragment
import com.vivo.website.unit.messagecenter.notify.NotifyFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The community's messages (route /app/forum_center): notifications, comments, mentions and likes,
 * one tab each. Opening it reads the community's pushed messages, so its red dot goes.
 */
class ForumMessageCenterActivity : BaseActivity() {

    /**
     * Set first in onCreate; every later step uses it.
     */
    private lateinit var binding: MainActivityForumMessageCenterBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MainActivityForumMessageCenterBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.titleView.setTitleText(R.string.main_forum_msg_center_title)
        binding.titleView.setBackButtonOnClickListener { finish() }

        // The state adapter asks createTab for a page only when that position is needed.
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = TAB_TITLES.size

            override fun createFragment(position: Int): Fragment = createTab(position)
        }
        // Tabs are added in TAB_TITLES order, so a tab's position equals its page position and the
        // TAB_ constants.
        for (title in TAB_TITLES) {
            binding.tabLayout.addTabText(getString(title))
        }
        // Choosing a tab moves the pager, and the page callback below selects the tab after a
        // swipe, so either control drives the other.
        binding.tabLayout.addOnTabSelectedListener(object : VTabLayoutInternal.TabSelectedListener {
            override fun onTabSelected(tab: VTabLayoutInternal.Tab) {
                binding.viewPager.currentItem = tab.position
            }

            override fun onTabUnselected(tab: VTabLayoutInternal.Tab) {
            }

            override fun onTabReselected(tab: VTabLayoutInternal.Tab) {
            }
        })
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                binding.tabLayout.setSelectTab(position)
            }
        })

        // This work runs on the IO dispatcher. The account's community messages are first marked
        // read, and only then does loadRedData count what is still unread and refresh the red
        // counts.
        lifecycleScope.launch(Dispatchers.IO) {
            MessageCenterManager.getInstance().updateAllUnReadMsgToRead(TYPE_COMMUNITY, AccountManager.getInstance().openId ?: "")
            CommunityRedDataLoader().loadRedData()
        }
    }

    /**
     * Position 0 and TAB_MENTION both give a NotifyFragment. Position 2 passes "AT_TYPE" as
     * FROM_TYPE and position 0 passes "NOTIFY_TYPE"; any position outside the constants also falls
     * to a notify page.
     */
    private fun createTab(position: Int): Fragment = when (position) {
        TAB_COMMENT -> CommentFragment()
        TAB_LIKE -> LikeFragment()
        else -> NotifyFragment().apply {
            arguments = Bundle().apply { putString("FROM_TYPE", if (position == TAB_MENTION) "AT_TYPE" else "NOTIFY_TYPE") }
        }
    }

    companion object {
        /**
         * This must equal the community type that CommunityRedDataLoader counts, or the marking
         * and the recount would touch different messages.
         */
        private const val TYPE_COMMUNITY = 3
        private const val TAB_COMMENT = 1
        private const val TAB_MENTION = 2
        private const val TAB_LIKE = 3
        /**
         * Order sets page positions: notify 0, comment 1, mention 2, like 3.
         */
        private val TAB_TITLES = intArrayOf(
            R.string.main_forum_msg_tab_notify,
            R.string.main_forum_msg_tab_comment,
            R.string.main_forum_msg_tab_mention,
            R.string.main_forum_msg_tab_like
        )
    }
}
