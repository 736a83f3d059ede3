/*
 * Gives fragments one view model factory. Each request builds a new PostRepository for the
 * site_url string, puts the fragment's arguments in the saved state handle, and picks the view
 * model by class. Only PostDetailViewModel, PostListViewModel and FormViewModel can be made; any
 * other class throws. The three empty subclasses only inherit this factory.
 */
package com.zendarix.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zendarix.R
import com.zendarix.viewmodels.FormViewModel
import com.zendarix.viewmodels.PostDetailViewModel
import com.zendarix.viewmodels.PostListViewModel
import repositories.FavoriteRepository
import repositories.PostRepository

/**
 * Screens whose view models read the site: `by viewModels()` builds them here with the site's
 * repository, the screen's arguments as saved state and the favourites kept on the device.
 */
open class BaseFragment : Fragment() {

    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory =
        object : AbstractSavedStateViewModelFactory(this, arguments) {
            // The cast to T holds because each branch builds exactly the class it matched.
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
                // getString here and requireContext below need the fragment attached when the view
                // model is created.
                val repository = PostRepository(getString(R.string.site_url))
                // Matches exact classes, so a subclass of these view models falls through to the
                // exception.
                return when (modelClass) {
                    PostDetailViewModel::class.java ->
                        PostDetailViewModel(handle, repository, FavoriteRepository(requireContext()))
                    PostListViewModel::class.java -> PostListViewModel(repository)
                    FormViewModel::class.java -> FormViewModel(repository)
                    else -> throw IllegalArgumentException("Unknown view model $modelClass")
                } as T
            }
        }
}

open class BasePostListFragment : BaseFragment()

open class BaseCommentFragment : BaseFragment()

open class BaseHomeViewPagerFragment : BaseFragment()
