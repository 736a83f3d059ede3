/*
 * Feeds the paged post list. Each post is classed by position and content as header, video,
 * YouTube or plain item, inflated with its own layout, and bound with title, image and tap target.
 * Position 0 shows the first post under a header that loads stories and the latest video through
 * the PostListViewModel; setViewModel must supply it before binding. The header's ExoPlayer is
 * published in MainActivity.instance and released when its holder is recycled. A tap opens the
 * video player, YouTube player or post page, chosen by the same content tests as the view type.
 */
package adapters

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.text.HtmlCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.viewModelScope
import androidx.navigation.Navigation
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.SimpleExoPlayer
import com.zendarix.MainActivity
import com.zendarix.R
import com.zendarix.data.models.Post
import com.zendarix.viewmodels.PostListViewModel
import databinding.HeaderVideoItemBinding
import databinding.ListItemRelatedPostBinding
import databinding.ListItemVideoBinding
import databinding.ListItemYoutubeVideoBinding
import kotlinx.coroutines.launch
import repositories.PostRepository

/**
 * The post list, paged from the site. The first item is the header: the latest video playing in the shared player
 * (MainActivity.instance) above the first post; then video posts (an .mp4 in their content), YouTube posts and the
 * other posts. A tap opens the post page, the video player or the YouTube player.
 */
class PostListAdapter : PagingDataAdapter<Post, PostListAdapter.Holder>(PostDiff) {
    /**
     * Null until setViewModel is called; bindHeader checks it again on every bind.
     */
    private var viewModel: PostListViewModel? = null

    fun setViewModel(viewModel: PostListViewModel) {
        this.viewModel = viewModel
    }

    class Holder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Tests run in order: position 0 is the header even if its post is a video, and an .mp4 link
     * wins over a YouTube link in the same content. A null item reads as empty content and becomes
     * POST.
     */
    override fun getItemViewType(position: Int): Int {
        val content = getItem(position)?.content?.rendered.orEmpty()
        return when {
            position == 0 -> HEADER
            videoUrl(content) != null -> VIDEO
            youtubeId(content) != null -> YOUTUBE
            else -> POST
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val layout = when (viewType) {
            HEADER -> R.layout.header_video_item
            VIDEO -> R.layout.list_item_video
            YOUTUBE -> R.layout.list_item_youtube_video
            else -> R.layout.list_item_related_post
        }
        return Holder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), layout, parent, false))
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // Null items are left unbound.
        val post = getItem(position) ?: return
        // The binding class follows from the layout picked in onCreateViewHolder. The YouTube row
        // has no image view, hence the null.
        when (val binding = holder.binding) {
            is HeaderVideoItemBinding -> {
                bindHeader(binding)
                bindPost(binding.firstPost.root, binding.firstPost.postImage, binding.firstPost.postTitle, post)
            }
            is ListItemVideoBinding -> bindPost(binding.root, binding.postImage, binding.postTitle, post)
            is ListItemYoutubeVideoBinding -> bindPost(binding.root, null, binding.postTitle, post)
            is ListItemRelatedPostBinding -> bindPost(binding.root, binding.postImage, binding.postTitle, post)
        }
    }

    override fun onViewRecycled(holder: Holder) {
        // Only the header binding holds a player; other holders return here. Clearing
        // MainActivity.instance when it is this player keeps it from pointing at a released one.
        val player = (holder.binding as? HeaderVideoItemBinding)?.playerView?.player ?: return
        if (MainActivity.instance === player) MainActivity.instance = null
        player.release()
    }

    /**
     * The latest video, loaded once through the view model, plays in the header's player; below it the stories (each
     * opens the stories at its one-based position) and the forms that post to the site.
     */
    private fun bindHeader(binding: HeaderVideoItemBinding) {
        // Without a view model the header gets no listeners and loads nothing.
        val viewModel = viewModel ?: return
        binding.newStoryButton.setOnClickListener { openForm(it, PostRepository.STORY_CATEGORY, R.string.story_title_hint) }
        binding.contestButton.setOnClickListener { openForm(it, PostRepository.COMPETITION_CATEGORY, R.string.contest_title_hint) }
        // The recipe button opens the multi-page form with no arguments; the two buttons above
        // open the story form for their category.
        binding.recipeButton.setOnClickListener { Navigation.findNavController(it).navigate(R.id.form_pager_fragment) }
        viewModel.viewModelScope.launch {
            // Reuses posts the view model already holds and fetches stories only when that list is
            // empty. The row is cleared first, so a rebind does not duplicate the chips.
            val stories = viewModel.posts.ifEmpty { viewModel.getStories() }.toTypedArray()
            binding.storiesRow.removeAllViews()
            stories.forEachIndexed { index, story ->
                val chip = TextView(binding.root.context)
                chip.text = html(story.title.rendered)
                chip.setTextColor(Color.WHITE)
                chip.setBackgroundResource(R.color.main_color)
                chip.setPadding(24, 24, 24, 24)
                chip.setOnClickListener {
                    // The position is one-based: the third chip (index 2) passes 3. The whole
                    // array goes along so the slides can page through every story.
                    Navigation.findNavController(it).navigate(R.id.story_slide_fragment, bundleOf("posts" to stories, "position" to index + 1))
                }
                binding.storiesRow.addView(chip, LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply { marginEnd = 8 })
            }
        }
        viewModel.viewModelScope.launch {
            // An id of 0 means no latest video is cached yet, so it is fetched; otherwise the
            // cached one is reused.
            val video = if (viewModel.latestVideo.id != 0) viewModel.latestVideo else viewModel.getLastestVideo()
            // If the video's content has no .mp4 link, the title and player are left untouched.
            val url = videoUrl(video.content.rendered) ?: return@launch
            binding.videoTitle.text = html(video.title.rendered)
            binding.videoTitle.setOnClickListener { open(it, video) }
            // A rebind of the same header keeps its running player instead of building a second
            // one; a player is only released in onViewRecycled.
            if (binding.playerView.player == null) {
                val player = SimpleExoPlayer.Builder(binding.root.context).build()
                binding.playerView.player = player
                player.setMediaItem(MediaItem.fromUri(url))
                player.prepare()
                player.playWhenReady = true
                MainActivity.instance = player
            }
        }
    }

    private fun openForm(view: View, category: String, titleHint: Int) = Navigation.findNavController(view).navigate(
        R.id.story_form_fragment, bundleOf("category" to category, "titleHint" to view.context.getString(titleHint))
    )

    private fun bindPost(root: View, image: ImageView?, title: TextView, post: Post) {
        title.text = html(post.title.rendered)
        // Glide loads only when the row has an image view and urls is not empty.
        if (image != null && post.urls.isNotEmpty()) Glide.with(image).load(post.urls).into(image)
        root.setOnClickListener { open(it, post) }
    }

    /**
     * Same order as getItemViewType: .mp4 first, then YouTube, else the post page with the post
     * itself, an empty slug and the id as a string.
     */
    private fun open(view: View, post: Post) {
        val content = post.content.rendered
        val navController = Navigation.findNavController(view)
        val video = videoUrl(content)
        val youtube = youtubeId(content)
        when {
            video != null -> navController.navigate(R.id.video_player_fragment, bundleOf("url" to video))
            youtube != null -> navController.navigate(R.id.youtube_video_player_fragment, bundleOf("videoId" to youtube))
            else -> navController.navigate(
                R.id.post_detail_fragment,
                bundleOf("post" to post, "slug" to "", "postId" to post.id.toString())
            )
        }
    }

    private object PostDiff : DiffUtil.ItemCallback<Post>() {
        /**
         * Rows are matched by post id and redrawn when equals reports a change.
         */
        override fun areItemsTheSame(oldItem: Post, newItem: Post) = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: Post, newItem: Post) = oldItem == newItem
    }

    companion object {
        // The view types, as PostListFragment's span lookup sizes them.
        const val HEADER = 0
        const val VIDEO = 1
        const val POST = 2
        const val YOUTUBE = 3

        private val MP4 = Regex("""https?://[^\s"'<>]+\.mp4""", RegexOption.IGNORE_CASE)
        private val YOUTUBE_ID = Regex("""(?:youtube\.com/(?:embed/|watch\?v=)|youtu\.be/)([\w-]{11})""")

        fun videoUrl(content: String) = MP4.find(content)?.value

        fun youtubeId(content: String) = YOUTUBE_ID.find(content)?.groupValues?.get(1)

        /**
         * Renders titles' HTML as styled text, so entities and tags are not shown raw.
         */
        private fun html(text: String) = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_COMPACT)
    }
}
