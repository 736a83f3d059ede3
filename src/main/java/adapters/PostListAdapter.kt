package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.zendarix.R
import com.zendarix.data.models.Post
import com.zendarix.viewmodels.PostListViewModel

/** The post list's items, paged from the site. */
class PostListAdapter : PagingDataAdapter<Post, PostListAdapter.PostHolder>(PostDiff) {
    private var viewModel: PostListViewModel? = null

    fun setViewModel(viewModel: PostListViewModel) {
        this.viewModel = viewModel
    }

    class PostHolder(view: android.view.View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        PostHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_item_related_post, parent, false))

    override fun onBindViewHolder(holder: PostHolder, position: Int) {}

    private object PostDiff : DiffUtil.ItemCallback<Post>() {
        override fun areItemsTheSame(oldItem: Post, newItem: Post) = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: Post, newItem: Post) = oldItem == newItem
    }
}
