package com.vivo.website.unit.appicon

import java.io.Serializable

/**
 * Represents the response data for a download request.
 *
 * @property success indicate whether the download operation was successful, default is true
 * @property path download result path
 */
data class DownloadIconResponse(
    val success: Boolean = true,
    val path: String = ""
) : Serializable
