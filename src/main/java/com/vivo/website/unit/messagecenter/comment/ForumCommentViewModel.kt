/*
 * Loads forum comment messages and exposes their progress to the UI as a StateFlow. fetchData
 * launches a coroutine in viewModelScope that maps each Result2 from the repository flow to
 * Loading, Success or Error. It writes each result into mutableState, and collectors of uiState
 * see only the latest value. The state is Loading before any fetch.
 */
package com.vivo.website.unit.messagecenter.comment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.vivo.website.core.net.Result2
import com.vivo.website.core.net.asResult
import com.vivo.website.core.utils.LogUtils
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class ForumCommentViewModel : ViewModel() {

  companion object

  private val repository: ForumCommentRepository = ForumCommentRepository()

  private val mutableState: MutableStateFlow<State> = MutableStateFlow<State>(State.Loading)

  val uiState: StateFlow<State> = mutableState.asStateFlow()

  sealed interface State {
    object Loading : State
    data class Success(val result: ForumCommentBean) : State

    object Error : State
  }

  /**
   * Both parameters default to null and go straight to the repository. Each call starts its own
   * collection, which is cancelled when the ViewModel is cleared.
   */
  fun fetchData(
    directTrans: String? = null,
    lastId: String? = null
  ) {
    viewModelScope.launch {
      LogUtils.info("ForumCommentViewModel", "fetchData")
      repository.fetchFromNet(directTrans = directTrans,lastId=lastId)
        .asResult()
        .map {
          when (it) {
            is Result2.Success<*> -> {
            // The cast relies on the repository flow carrying a ForumCommentBean as its success
            // payload.
            State.Success(it.data as ForumCommentBean)
            }
            is Result2.Error -> {
              State.Error
            }
            is Result2.Loading -> {
              State.Loading
            }
          }
        }.collect {
        mutableState.value = it
      }
    }
  }
}
