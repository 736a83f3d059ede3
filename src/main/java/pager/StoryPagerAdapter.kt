package pager

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.text.HtmlCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.bumptech.glide.Glide
import com.zendarix.R
import com.zendarix.data.models.Post
import databinding.ItemStoryBinding

/** One story page per post; `position` is the zero-based page the stories open at. */
class StoryPagerAdapter(fm: FragmentManager, private val posts: Array<Post>, val position: Int) :
    FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount() = posts.size

    override fun getItem(position: Int): Fragment = StoryPageFragment().apply {
        arguments = bundleOf("post" to posts[position])
    }
}

/** A story: its image and title; a tap on the left third goes back a story, elsewhere on to the next one. */
class StoryPageFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding: ItemStoryBinding = DataBindingUtil.inflate(inflater, R.layout.item_story, container, false)
        val post = requireArguments().getParcelable<Post>("post")!!
        binding.storyTitle.text = HtmlCompat.fromHtml(post.title.rendered, HtmlCompat.FROM_HTML_MODE_COMPACT)
        if (post.urls.isNotEmpty()) Glide.with(binding.storyImage).load(post.urls).into(binding.storyImage)
        val navigator = requireActivity() as PageNavigationListener
        binding.previousArea.setOnClickListener { navigator.onPreviousPage() }
        binding.nextArea.setOnClickListener { navigator.onNextPage() }
        return binding.root
    }
}
