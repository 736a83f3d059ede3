/*
 * Shows a paged, four-column grid of posts from PostListViewModel, with pull-to-refresh, a shimmer
 * placeholder while loading and a retry snackbar on failure. onCreateView sets up in order:
 * fetchPost starts a coroutine that feeds each PagingData into the adapter, the grid layout
 * manager sizes items by view type, and a load-state collector toggles the refresh spinner, the
 * placeholder and the list. fetchJob is the shared handle that keeps fetchPost from starting a
 * second collection, and retry cancels and clears it before fetching again. Destroying the view
 * also calls pause on the MainActivity instance.
 */
package com.zendarix.fragments

import adapters.PostListAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.zendarix.MainActivity
import com.zendarix.R
import com.zendarix.ViewIds
import com.zendarix.viewmodels.PostListViewModel
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.snackbar.Snackbar
import databinding.FragmentPostBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import androidx.paging.LoadState

class PostListFragment : BasePostListFragment() {
    /**
     * This holds the running feed collection, and it is null until fetchPost launches one.
     */
    private var fetchJob: Job? = null
    private val viewModel by viewModels<PostListViewModel>()
    /**
     * The adapter is created with the fragment instance rather than with its view, so it and its
     * loaded pages outlive a recreated view.
     */
    private val adapter = PostListAdapter()

    private fun setupAdapter(binding: FragmentPostBinding) {
        fetchPost()
        binding.postList.adapter = adapter
    }

    private fun setupLayoutManager(binding: FragmentPostBinding) {
        // Each row is four spans wide, and the lookup below decides how many spans each item
        // takes.
        val layoutManager = GridLayoutManager(context, 4)
        // Set the span size based on the view type
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Types 0, 1 and 3 fill a whole row, type 2 takes half a row, and any other type
                // takes one span. For example, two type-2 items in a row sit side by side, a
                // following type-0 item starts a new row, and four unknown-type items share one
                // row.
                return when (adapter.getItemViewType(position)) {
                    0 -> 4
                    1 -> 4
                    2 -> 2
                    3 -> 4
                    else -> 1
                }
            }
        }
        binding.postList.layoutManager = layoutManager
    }

    private fun initSwipeToRefresh(binding: FragmentPostBinding) {
        // Swiping makes the adapter reload its data, and the Loading state that follows drives the
        // spinner in the collector below.
        binding.swipeRefresh.setOnRefreshListener { refreshPosts() }
        // Collection pauses below STARTED and ends with this view. collectLatest drops handling of
        // a stale state when a newer one arrives.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            adapter.loadStateFlow.collectLatest { loadStates ->
                binding.swipeRefresh.isRefreshing = loadStates.refresh is LoadState.Loading
                binding.placeholderAnimation.findViewById<ShimmerFrameLayout>(ViewIds.shimmerLayout).stopShimmer()
                binding.placeholderAnimation.visibility = if (loadStates.refresh is LoadState.Loading) View.VISIBLE else View.GONE
                // The list shows only for NotLoading. For Error both list and placeholder are
                // hidden and the snackbar offers a retry.
                binding.postList.visibility = if (loadStates.refresh is LoadState.NotLoading) View.VISIBLE else View.GONE
                // Every Error emission shows a new indefinite snackbar.
                if (loadStates.refresh is LoadState.Error) {
                    showError(binding)
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // The filtered load-state flow is built but never collected
            adapter.loadStateFlow
                .distinctUntilChangedBy { it.refresh }
                .filter { it.refresh is LoadState.NotLoading }
        }
    }

    private fun refreshPosts() {
        adapter.refresh()
    }

    private fun onRetryClicked(view: View) {
        // fetchPost launches only while fetchJob is null, so the old collection is cancelled and
        // the reference cleared first.
        fetchJob?.cancel()
        fetchJob = null
        fetchPost()
    }

    /**
     * The coroutine runs on the fragment's lifecycleScope rather than the view's, so paging
     * continues across view recreation until the fragment is destroyed. collectLatest abandons
     * submitting an older PagingData when a newer one arrives.
     */
    fun fetchPost() {
        if (fetchJob == null) {
            fetchJob?.cancel()
            fetchJob = lifecycleScope.launch {
                viewModel.pagedPostsByCategory().collectLatest { pagingData ->
                    adapter.setViewModel(viewModel)
                    adapter.submitData(pagingData)
                }
            }
        }
    }

    fun showError(binding: FragmentPostBinding) {
        // LENGTH_INDEFINITE keeps the snackbar visible until the action is pressed or it is
        // dismissed. The action passes its button view to onRetryClicked, which does not use it.
        Snackbar.make(binding.coordinator, R.string.no_data, Snackbar.LENGTH_INDEFINITE)
            .setAction(R.string.retry_text, ::onRetryClicked)
            .show()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        val binding : FragmentPostBinding = FragmentPostBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel

        // The spinner is shown right away, before the first load state arrives.
        binding.swipeRefresh.isRefreshing = true
        // The adapter, grid and load-state handling are set up only while a context is available;
        // without one, the view is returned without them.
        context?.apply {
            setupAdapter(binding)
            setupLayoutManager(binding)
            initSwipeToRefresh(binding)
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Nothing is paused when MainActivity.instance is null.
        MainActivity.instance?.pause()
    }
}
