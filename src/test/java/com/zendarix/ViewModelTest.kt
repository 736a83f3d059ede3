/*
 * Calls the two view models directly against the local site, with no screen involved. The list
 * view model's reads, its vote write and its paging flows are checked by the ids they return.
 * Paged flows are collected into a PostListAdapter, whose snapshot lists the items loaded so far.
 */
package com.zendarix

import adapters.PostListAdapter
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import com.zendarix.data.models.Post
import com.zendarix.viewmodels.PostDetailViewModel
import com.zendarix.viewmodels.PostListViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import repositories.FavoriteRepository
import repositories.PostRepository

class ViewModelTest : AppTestSupport() {
    /**
     * This is a getter, so each use builds a repository on the current site's base URL.
     */
    private val repository get() = PostRepository(site.baseUrl())

    @Test
    fun postListViewModelReadsTheSite() = runBlocking {
        val viewModel = PostListViewModel(repository)
        assertEquals(listOf("Actualités", "Histoires", "Concours", "Culture", "Vidéos"), viewModel.getCategories().map { it.name })
        assertEquals(305, viewModel.getLastestVideo().id)
        assertEquals(listOf(307, 306, 311), viewModel.getStories().map { it.id })
        assertEquals(listOf(309, 308), viewModel.getRanking().map { it.id })
        assertEquals(17, viewModel.setVote("308", 5).meta.vote)
        assertEquals(17, site.posts().first { it.id == 308 }.meta["up_vote"].asInt)
    }

    @Test
    fun rankingOrdersByVoteHighestFirstKeepingTies() {
        fun post(id: Int, votes: Int) = Post().also { it.id = id }.also {
            // vote is set through reflection on the post's meta, so the comparator sees the given
            // counts.
            com.zendarix.data.models.MetaData::class.java.getDeclaredField("vote").run { isAccessible = true; set(it.meta, votes) }
        }
        val ranked = listOf(post(1, 3), post(2, 7), post(3, 3), post(4, 5)).sortedWith(PostListViewModel.VoteComparator())
        // Votes of 3, 7, 3 and 5 sort to 7, 5, 3, 3. The two posts with 3 votes keep their order,
        // post 1 before post 3.
        assertEquals(listOf(2, 4, 1, 3), ranked.map { it.id })
    }

    @Test
    fun categoryZeroMeansEveryCategory() {
        val viewModel = PostListViewModel(repository)
        fun ids(posts: Flow<PagingData<Post>>): List<Int> { // collected into the list's adapter, as the post list does
            val adapter = PostListAdapter()
            // collectLatest restarts submitData on each new PagingData. Cancelling the job once
            // items appear leaves the adapter's snapshot of what loaded.
            val job = viewModel.viewModelScope.launch { posts.collectLatest { adapter.submitData(it) } }
            waitFor("the posts") { adapter.itemCount > 0 }
            job.cancel()
            return adapter.snapshot().items.map { it.id }
        }
        // Category 0 yields ten posts drawn from every category, while category 12 yields only its
        // three.
        assertEquals(10, ids(viewModel.pagedPostsByCategory("0")).size)
        assertEquals(listOf(310, 303, 301), ids(viewModel.pagedPostsByCategory("12")))
        assertEquals(listOf(306), ids(viewModel.searchPosts("baobab")))
    }

    @Test
    fun postDetailViewModelReadsAndWritesTheSite() = runBlocking {
        val viewModel = PostDetailViewModel(SavedStateHandle(mapOf("postId" to "301")), repository,
            FavoriteRepository(App.context))
        assertEquals(301, viewModel.fetchPost("le-marche-central-rouvre-ses-portes").id)
        // An unknown slug gives a post with id 0 rather than an error.
        assertEquals(0, viewModel.fetchPost("no-such-post").id)
        assertEquals(listOf("Aminata", "Mamadou"), viewModel.getComments("301").map { it.authorName })
        viewModel.updateViewCounter(301)
        assertEquals(153, site.posts().first { it.id == 301 }.meta["view_counter"].asInt)
    }
}
