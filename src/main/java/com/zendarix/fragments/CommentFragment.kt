/*
 * Lets a signed-in user post a comment and then returns to the previous screen once it is stored.
 * onCreateView inflates the data-bound layout, binds PostDetailViewModel, and wires the toolbar
 * back arrow and the submit button. When the submit button is clicked and there is no FirebaseAuth
 * user, the FirebaseUI email sign-in flow starts on the host activity instead of posting. With a
 * user present, the screen shows a progress bar and hides the keyboard, and a coroutine calls
 * addComment, clears the input and navigates up.
 */
package com.zendarix.fragments

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import com.firebase.ui.auth.AuthUI
import com.zendarix.R
import com.zendarix.viewmodels.PostDetailViewModel
import com.google.firebase.auth.FirebaseAuth
import databinding.FragmentCommentPostBinding
import kotlinx.coroutines.launch

class CommentFragment : BaseCommentFragment() {
    private val viewModel by viewModels<PostDetailViewModel>()

    private fun navigateBack(view: View) {
        view.findNavController().navigateUp()
    }

    /**
     * When the current user is null, nothing is posted on this click; only the sign-in screen is
     * launched.
     */
    private fun onSubmitClicked(binding: FragmentCommentPostBinding, view: View) {
        val user = FirebaseAuth.getInstance().currentUser
        if (user == null) {
            val providers = arrayListOf(
                AuthUI.IdpConfig.EmailBuilder().build()
            )

            // Create and launch sign-in intent
            activity?.apply {
                // The sign-in intent is started from the activity, so its result is delivered to
                // the activity rather than to this fragment.
                startActivityForResult(
                    AuthUI.getInstance()
                        .createSignInIntentBuilder()
                        .setAvailableProviders(providers)
                        .build(), 123
                )
            }
        } else {
            binding.progressBar.visibility = View.VISIBLE
            // view is the clicked submit button, and hiding it means it takes no further clicks
            // while the comment is being sent.
            view.visibility = View.INVISIBLE
            binding.commentInput.clearFocus()

            val imm: InputMethodManager = requireActivity().getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(this.view?.windowToken, 0)
            // addComment is awaited before the input is cleared and the screen closes. Because the
            // coroutine runs in lifecycleScope, it is cancelled if the fragment is destroyed
            // first.
            lifecycleScope.launch {
                viewModel.addComment(binding.commentInput.text.toString(), 11, user)
                binding.commentInput.text?.clear()
                // The fragment's view is looked up again with safe calls because it may be gone by
                // the time addComment returns.
                this@CommentFragment.view?.findNavController()?.navigateUp()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding : FragmentCommentPostBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_comment_post, container, false)
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner

        binding.toolbar.setNavigationOnClickListener { navigateBack(it) }
        binding.submitButton.setOnClickListener {
            onSubmitClicked(binding, it)
        }
        return binding.root
    }
}
