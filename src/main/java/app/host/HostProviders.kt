package app.host

import com.vivo.website.core.net.HostConfig

/*
 * Base URLs of the website for the warranty-terms fallback. Each build variant already resolves
 * its own website host (HostConfig.getHost: the configured host, else HostRegistry's host for the
 * variant and country), so the main-site, sub-brand and partner providers all read it.
 */

/** Main site. */
class TrackerUtils {
    fun getBaseUrl(): String = "https://" + HostConfig.getHost()
}

/** Sub-brand site. */
class IqooHost {
    fun getBaseUrl(): String = "https://" + HostConfig.getHost()
}

/** Partner site. */
class ChannelUtils {
    fun getBaseUrl(): String = "https://" + HostConfig.getHost()
}
