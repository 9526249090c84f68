/*
 * Shows the community site in a child WebFragment that is kept across view rebuilds. The page is
 * reloaded each time the view is created.
 */
package com.vivo.website.unit.community

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.vivo.website.core.mvp.base.BasePresenterImpl
import com.vivo.website.core.net.HostConfig
import com.vivo.website.module.main.R
import com.vivo.website.unit.maintab.TabExposureFragment
import com.vivo.website.unit.web.WebFragment

/**
 * The community tab of the main screen: the community site (the community host of the config) in
 * the app's web page, with its script bridge.
 */
class CommunityFragment : TabExposureFragment<BasePresenterImpl<*>>() {

    /**
     * This tab has no presenter.
     */
    override fun getPresenter(): BasePresenterImpl<*>? = null

    /**
     * Nothing is prepared for exposure on this tab.
     */
    override fun prepareExposure() {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.main_fragment_community, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A WebFragment that the child manager already holds, as after recreation, is reused, so a
        // second one is never stacked in the box.
        val existing = childFragmentManager.findFragmentById(R.id.community_web_box) as? WebFragment
        val webFragment = existing ?: WebFragment().also {
            // commitNow attaches the new fragment at once, before setUrlAndReload is called on it
            // on the next line.
            childFragmentManager.beginTransaction().replace(R.id.community_web_box, it).commitNow()
        }
        webFragment.setUrlAndReload(HostConfig.buildUrl("/"))
    }
}
