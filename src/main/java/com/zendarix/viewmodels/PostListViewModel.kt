/*
 * Fetches categories, the latest video, stories, rankings and votes from the repository, and
 * exposes paged post flows for category and search lists. Some results are cached in properties
 * that only this class can set. Two calls also post to LiveData flags: getRanking sets loading to
 * false and setVote sets voted to true. The suspend methods must be called from a coroutine.
 */
package com.zendarix.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zendarix.data.models.Post
import com.zendarix.data.models.WPCategories
import kotlinx.coroutines.flow.Flow
import androidx.paging.PagingData
import repositories.PostRepository

class PostListViewModel(private val repository: PostRepository): ViewModel() {

    /**
     * Holds its default until the matching fetch finishes, as do posts and latestVideo.
     */
    var categories =  emptyList<WPCategories>()
        private set
    var posts = emptyList<Post>()
        private set
    var latestVideo = Post()
        private set

    val postsLiveData = MutableLiveData<List<Post>>(mutableListOf())
    val loading = MutableLiveData(true)
    val voted = MutableLiveData(false)

    suspend fun getCategories(): List<WPCategories>{
        // Keeps only categories whose count is above zero before sorting, so counts [3, 0, 7]
        // become [7, 3].
        val response = repository.getCategories().filter{ x -> x.count > 0}
        categories = response.sortedWith(CategoryCountComparator())
        return categories
    }

    suspend fun getLastestVideo(): Post {
        latestVideo = repository.getLatestVideo()
        return latestVideo
    }

    // category "0" is sent as no category filter
    fun pagedPostsByCategory(categoryID: String = ""): Flow<PagingData<Post>> {
        return repository.pagedPostsByCategory( if(categoryID =="0") "" else categoryID)
    }

    fun pagedPostsByCategoryAlt(categoryID: String): Flow<PagingData<Post>> {
        return repository.pagedPostsByCategoryAlt( if(categoryID =="0") "" else categoryID)
    }

    suspend fun getRanking(): List<Post> {
        val ranks = repository.getRanking().sortedWith(VoteComparator())
        // Runs only after the repository call returns, so if that call throws, loading stays true.
        loading.postValue(false)
        return ranks
    }

    suspend fun getStories(): List<Post> {
        posts = repository.getStories()
        return posts
    }

    fun searchPosts(query: String): Flow<PagingData<Post>> {
        return repository.searchPosts(query)
    }

    suspend fun setVote(id: String, vote: Int): Post{
        val post = repository.setVote(id, vote)
        // Runs only after the vote succeeds, and nothing in this class sets voted back to false.
        voted.postValue(true)
        return post
    }

    // orders posts by vote, highest first
    class VoteComparator: Comparator<Post>{
        override fun compare(o1: Post, o2: Post): Int {
            return compareValues(o2.meta.vote, o1.meta.vote)
        }
    }

    // orders categories by post count, highest first
    class CategoryCountComparator: Comparator<WPCategories>{
        override fun compare(o1: WPCategories, o2: WPCategories): Int {
            return compareValues(o2.count, o1.count)
        }
    }
}
