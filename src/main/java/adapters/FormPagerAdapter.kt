/*
 * Builds the three-page form inside a ViewPager2: the adapter gives each page a FormPageFragment
 * that knows only its index, passed in its arguments. Each page inflates its layout by that index.
 * On every edit it writes its text into a FormViewModel shared through the pager's parent
 * fragment, then rebuilds the whole post HTML from all three stored parts. Because each rebuild
 * reads every part, the content stays complete whichever page was edited last.
 */
package adapters

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.os.bundleOf
import androidx.core.widget.doAfterTextChanged
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.zendarix.R
import com.zendarix.viewmodels.FormViewModel
import databinding.FragmentFormDescriptionBinding
import databinding.FragmentFormIngredientBinding
import databinding.FragmentFormPreparationBinding

/** The multi-page form's pages: description (with the title), ingredients, preparation. */
class FormPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
    /**
     * Must match the three layouts indexed in onCreateView; a larger count would make that array
     * lookup throw.
     */
    override fun getItemCount() = 3

    /**
     * Only the index travels, in the arguments bundle, so a page the state adapter recreates finds
     * its position again.
     */
    override fun createFragment(position: Int): Fragment = FormPageFragment().apply { arguments = bundleOf("page" to position) }
}

/**
 * One page of the form. It edits the FormViewModel of the pager that holds it: the title, and its own part of the
 * content that FormViewModel.createPost sends.
 */
class FormPageFragment : Fragment() {
    /**
     * Owner and factory both come from the parent fragment, so the three pages and their host
     * share one FormViewModel instead of each page getting its own.
     */
    private val viewModel: FormViewModel by viewModels({ requireParentFragment() }, { requireParentFragment().defaultViewModelProviderFactory })

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val page = requireArguments().getInt("page")
        // Index 0 is description, 1 ingredients, 2 preparation; the same order is used for
        // viewModel.parts and by content().
        val layout = intArrayOf(R.layout.fragment_form_description, R.layout.fragment_form_ingredient, R.layout.fragment_form_preparation)[page]
        val binding: ViewDataBinding = DataBindingUtil.inflate(inflater, layout, container, false)
        val input: EditText = when (binding) {
            is FragmentFormDescriptionBinding -> {
                // The title lives only on the first page and goes straight into the post instead
                // of into parts.
                binding.titleInput.doAfterTextChanged { viewModel.post.title.rendered = it.toString() }
                binding.descriptionInput
            }
            is FragmentFormIngredientBinding -> binding.ingredientsInput
            else -> (binding as FragmentFormPreparationBinding).preparationInput
        }
        // Stores this page's text, then rebuilds the full content from all parts, so editing one
        // page never drops the others.
        input.doAfterTextChanged {
            viewModel.parts[page] = it.toString()
            viewModel.post.content.rendered = content(viewModel.parts, getString(R.string.ingredients), getString(R.string.preparation))
        }
        return binding.root
    }

    companion object {
        /** The post's HTML: the description, then the ingredients as a list and the preparation as numbered steps. */
        fun content(parts: Array<String>, ingredients: String, preparation: String): String {
            // Non-blank lines become trimmed, escaped list items; the headings are inserted as
            // given. For example, parts "Hi", "eggs\n\n milk ", "mix" give
            // <p>Hi</p><h3>…</h3><ul><li>eggs</li><li>milk</li></ul><h3>…</h3><ol><li>mix</li></ol>.
            fun lines(text: String) = text.lines().filter { it.isNotBlank() }.joinToString("") { "<li>${TextUtils.htmlEncode(it.trim())}</li>" }
            return "<p>${TextUtils.htmlEncode(parts[0].trim())}</p>" +
                "<h3>$ingredients</h3><ul>${lines(parts[1])}</ul>" +
                "<h3>$preparation</h3><ol>${lines(parts[2])}</ol>"
        }
    }
}
