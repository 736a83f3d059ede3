/*
 * Shows a fixed list of comments in a RecyclerView. Each row is inflated from
 * list_item_comment_post and, on bind, filled with the author's name and the comment's rendered
 * HTML turned into styled text. The adapter only reads the list it is given.
 */
package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.zendarix.R
import com.zendarix.data.models.Comment
import databinding.ListItemCommentPostBinding

/** The comments of a post: each with its author and its text. */
class PostAdapter(private val comments: List<Comment>) : RecyclerView.Adapter<PostAdapter.CommentHolder>() {

    class CommentHolder(val binding: ListItemCommentPostBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = CommentHolder(
        DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.list_item_comment_post, parent, false)
    )

    override fun onBindViewHolder(holder: CommentHolder, position: Int) {
        val comment = comments[position]
        holder.binding.commentAuthor.text = comment.authorName
        /**
         * fromHtml renders the site's HTML as styled text. trim removes surrounding whitespace,
         * such as line breaks left by converted block tags.
         */
        holder.binding.commentContent.text = HtmlCompat.fromHtml(comment.content.rendered, HtmlCompat.FROM_HTML_MODE_COMPACT).trim()
    }

    override fun getItemCount() = comments.size
}
