package adapters

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.zendarix.R

/** The multi-page form's pages: description, ingredients, preparation. */
class FormPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
    override fun getItemCount() = PAGES.size

    override fun createFragment(position: Int): Fragment = FormPageFragment().apply {
        arguments = Bundle().apply { putInt("layout", PAGES[position]) }
    }

    private companion object {
        val PAGES = intArrayOf(R.layout.fragment_form_description, R.layout.fragment_form_ingredient, R.layout.fragment_form_preparation)
    }
}

class FormPageFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(requireArguments().getInt("layout"), container, false)
}
