/*
 * Holds the community search screen's state as a StateFlow that starts as an empty keyword.
 * Callers replace it with a keyword, a search URL or a clear signal. search also saves the word to
 * history.
 */
package com.vivo.website.unit.community.search

import android.net.Uri
import androidx.lifecycle.ViewModel
import com.vivo.website.core.net.HostConfig
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import app.features.AppSettings

class CommunityViewModel : ViewModel() {
    companion object;

    sealed class ViewState {
        /**
         * State classes are plain classes compared by identity, so a new object with the same
         * keyword or a second clear still counts as a change and reaches collectors.
         */
        class KeywordState(private val keyWord: String = "") : ViewState() {
            fun getKeyword() = keyWord
        }

        class UrlState(private val url: String) : ViewState() {
            fun getUrl() = url
        }

        class ClearState : ViewState()
    }

    private val _state = MutableStateFlow<ViewState>(ViewState.KeywordState())
    val state: StateFlow<ViewState> = _state.asStateFlow()


    fun clearState() {
        _state.value = ViewState.ClearState()
    }

    fun search(keyWord: String) {
        AppSettings.addCommunitySearchHistoryWord(keyWord)
        // The keyword is added as a query parameter, so it is URL-encoded; for example "a b"
        // becomes keyword=a+b.
        val url = Uri.parse(HostConfig.buildUrl("/search")).buildUpon()
            .appendQueryParameter("keyword", keyWord)
            .build().toString()
        _state.value = ViewState.UrlState(url)
    }

    fun setKeyword(keyWord: String) {
        _state.value = ViewState.KeywordState(keyWord)
    }

}
