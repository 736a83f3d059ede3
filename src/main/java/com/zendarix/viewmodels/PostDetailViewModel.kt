/*
 * Backs a post detail screen. The post id comes from the saved state, the favorite flag is
 * observed as LiveData, and loading of comments, posts and the view counter is passed to the
 * repository. Favorite changes run in viewModelScope and act on whatever post is currently
 * assigned, so callers assign post, for example from fetchPost, before using them.
 */
package com.zendarix.viewmodels

import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.zendarix.App
import com.zendarix.data.models.Comment
import com.zendarix.data.models.Post
import com.zendarix.data.models.WPTerm
import com.google.firebase.auth.FirebaseUser
import kotlinx.coroutines.launch
import repositories.FavoriteRepository
import repositories.PostRepository

class PostDetailViewModel(
    savedStateHandle: SavedStateHandle,
    private val repository: PostRepository,
    private val favoriteRepository: FavoriteRepository
) : ViewModel() {
    var post: Post = Post()

    var categorys = Post().embedded.wpTerm?.firstOrNull()?.firstOrNull()

    var zone = post.embedded.wpTerm?.firstOrNull()?.firstOrNull()?.name

    /**
     * Read once at construction, so a missing "postId" entry throws there.
     */
    val postId: String = savedStateHandle.get<String>("postId")!!

    private val _isFavorite: LiveData<Boolean> =
        favoriteRepository.isFavorite(postId).asLiveData()

    val favoriteState: LiveData<Boolean> = _isFavorite


    fun addFavorite() {

        viewModelScope.launch {
            try {
                // A failure is shown as a long toast with the exception's message instead of
                // propagating.
                favoriteRepository.addFavorite(post)
            } catch (e: Exception) {
                Toast.makeText(App.context, e.message.toString(), Toast.LENGTH_LONG).show()
            }
        }
    }

    fun deleteFavorite() {
        viewModelScope.launch {
            try {
                favoriteRepository.removeFavorite(post)
            } catch (e: Exception) {
                Toast.makeText(App.context, "Erreur lors de la suppression", Toast.LENGTH_LONG).show()
            }
        }
    }

    suspend fun getComments(postId: String): List<Comment> {
        return repository.getComments(postId)
    }

    suspend fun fetchPost(slug: String): Post {
        // Returns the post without assigning it to post.
        return repository.getPost(slug)
    }

    suspend fun updateViewCounter(postId: Int) {
        repository.updateViewCounter(
            postId = postId
        )
    }

    suspend fun addComment(
        text: String,
        parentId: Int,
        user: FirebaseUser
    ) {
        // Uses the stored postId, which must parse as an Int, and takes the author name and the
        // photo URL text from the signed-in user.
        repository.addComment(
            postId = postId.toInt(),
            parentId = parentId,
            message = text,
            authorName = user.displayName,
            authorToken = user.photoUrl.toString()
        )
    }

    fun onTermSelected(wpTerm: WPTerm?) {


    }

    fun onTextChanged(text: String?) {

    }
}
