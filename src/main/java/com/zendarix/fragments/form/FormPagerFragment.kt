/*
 * Hosts a paged post form in a ViewPager2 whose pages change only through Next and Previous
 * buttons, with currentPage tracking the selected page. Pressing Next on page 2 creates a post
 * through FormViewModel and navigates up. When the view is built, the fragment asks for
 * external-storage read permission, and a refusal shows a dialog that can only be acknowledged,
 * which also leaves the form.
 */
package com.zendarix.fragments.form

import adapters.FormPagerAdapter
import android.Manifest
import android.app.AlertDialog
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import androidx.viewpager2.widget.ViewPager2
import com.zendarix.R
import com.zendarix.data.models.Post
import com.zendarix.viewmodels.FormViewModel
import com.google.firebase.auth.FirebaseAuth
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentFormPagerBinding
import kotlinx.coroutines.launch

@AndroidEntryPoint
class FormPagerFragment : BaseFormFragment() {
    private val viewModel: FormViewModel by viewModels()
    /**
     * Updated only in onPageSelected; both button handlers compute their target from it at click
     * time, so it must stay in step with the pager.
     */
    private var currentPage: Int = 0
    /**
     * Matched in onRequestPermissionsResult; results with any other code are ignored.
     */
    private val permissionRequestCode = 1

    private val newPost = Post()

    private fun setupViewPager(binding: FragmentFormPagerBinding) {
        val pager = binding.viewPagerForm
        // Swiping is off so that currentPage changes only through the buttons.
        pager.isUserInputEnabled = false
        pager.adapter = FormPagerAdapter(this)

        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Each selection re-registers both click listeners, replacing the earlier ones;
                // they read currentPage when clicked, so assigning it after this call is harmless.
                bindButtons(binding, pager)
                currentPage = position
                // Keeps Previous from requesting page -1 from page 0.
                binding.previousButton.isEnabled = currentPage != 0

                super.onPageSelected(position)
            }
        })

        // Runs every time the view is created, and only prompts while the permission is not
        // granted.
        requestStoragePermission()

        binding.toolbar.setNavigationOnClickListener(::navigateBack)
    }

    fun bindButtons(
        binding: FragmentFormPagerBinding,
        pager: ViewPager2,
    ) {
        // Next Button
        binding.nextButton.setOnClickListener {
            // The post is created and the form closed only when Next is pressed on the last page
            // (currentPage 2), read before the page change is requested.
            if (currentPage == 2) {
                lifecycleScope.launch {
                    // The author is the signed-in user, as on the story form.
                    viewModel.createPost("", FirebaseAuth.getInstance().currentUser?.displayName ?: "Inconnu")
                    // Runs inside the same coroutine, after the createPost call.
                    requireView().findNavController().navigateUp()
                }
            }
            // Also runs on page 2, asking for item 3 before the launched coroutine navigates away.
            pager.currentItem = currentPage + 1
        }

        // Previous button
        binding.previousButton.setOnClickListener {
            // For example, from page 1 this selects page 0.
            pager.currentItem = currentPage - 1
        }
    }

    private fun navigateBack(view: View) {
        view.findNavController().navigateUp()
    }

    fun requestStoragePermission() {
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
            != PackageManager.PERMISSION_GRANTED
        ) {
            try {
                // The answer arrives asynchronously in onRequestPermissionsResult with
                // permissionRequestCode.
                requestPermissions(
                    arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                    permissionRequestCode,
                )
            } catch (e: Exception) {
                e.printStackTrace()
                // Rethrown after logging, so a failure still escapes from onCreateView.
                throw e
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Not attached here because the fragment manager attaches the returned root.
        val binding = FragmentFormPagerBinding.inflate(inflater, container, false)

        setupViewPager(binding = binding)

        return binding.root
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        if (requestCode == permissionRequestCode) {
            // An empty result array means the request was interrupted, so nothing is shown.
            if (grantResults.isNotEmpty()) {
                // Only the first entry is checked because exactly one permission is requested.
                if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    val ad = AlertDialog.Builder(requireContext())
                    ad.setMessage(getString(R.string.allow_permission))
                        .setCancelable(false)
                        .setPositiveButton("Ok, j'ai compris") { dialogInterface, i ->
                            dialogInterface.dismiss()
                            // Because the dialog is not cancelable, this button is the only way
                            // out, and it always leaves the form.
                            requireView()
                                .findNavController().navigateUp()
                        }
                    val alert = ad.create()
                    alert.setTitle("Alerte")
                    alert.show()
                }
            }
        }
    }
}
