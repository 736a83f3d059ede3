/*
 * Binds the post detail screen: the constructor finds every view once, then setViewModel marks the
 * binding dirty and asks for a rebind. executeBindings copies the view model's post into the
 * private title and content texts and the header image. The dirty flag is what hasPendingBindings
 * reports; it starts true, is set again by setViewModel and invalidateAll, and is cleared at the
 * start of executeBindings. All other views are public, for the fragment to drive directly.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.text.HtmlCompat;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.zendarix.R;
import com.zendarix.data.models.Post;
import com.zendarix.viewmodels.PostDetailViewModel;

/** Binding of layout/fragment_post_detail: the view model's post gives the title, the image and the content. */
public class FragmentPostDetailBinding extends BaseBinding {
    public final AppBarLayout appbar;
    public final CollapsingToolbarLayout toolbarLayout;
    public final Toolbar toolbar;
    public final ImageView postImage;
    public final PlayerView playerView;
    public final Button exoClose;
    public final NestedScrollView postDetailScrollview;
    public final FrameLayout shimmerLayout;
    public final LinearLayout contentLayout;
    public final TextView errorMessage;
    public final LinearLayout favoriteButton;
    public final Button shareButton;
    public final Button postListButton;
    public final TextView postListText;
    public final Button commentButton;
    public final TextView noCommentsText;
    public final RecyclerView commentsList;
    /**
     * Kept private because only executeBindings writes them, from the post.
     */
    private final TextView postTitle;
    private final TextView postContent;
    private PostDetailViewModel viewModel;
    /**
     * Starts true so a pending bind is reported before executeBindings has ever run.
     */
    private boolean dirty = true;

    public FragmentPostDetailBinding(DataBindingComponent component, View root) {
        super(component, root);
        appbar = root.findViewById(R.id.appbar);
        toolbarLayout = root.findViewById(R.id.toolbar_layout);
        toolbar = root.findViewById(R.id.toolbar);
        postImage = root.findViewById(R.id.post_image);
        playerView = root.findViewById(R.id.player_view);
        exoClose = root.findViewById(R.id.exo_close);
        postDetailScrollview = root.findViewById(R.id.post_detail_scrollview);
        shimmerLayout = root.findViewById(R.id.shimmer_layout);
        contentLayout = root.findViewById(R.id.content_layout);
        errorMessage = root.findViewById(R.id.error_message);
        favoriteButton = root.findViewById(R.id.favorite_button);
        shareButton = root.findViewById(R.id.share_button);
        postListButton = root.findViewById(R.id.post_list_button);
        postListText = root.findViewById(R.id.post_list_text);
        commentButton = root.findViewById(R.id.comment_button);
        noCommentsText = root.findViewById(R.id.no_comments_text);
        commentsList = root.findViewById(R.id.comments_list);
        postTitle = root.findViewById(R.id.post_title);
        postContent = root.findViewById(R.id.post_content);
    }

    /** Setting the view model again (after the post was replaced) shows the new post. */
    public void setViewModel(PostDetailViewModel viewModel) {
        this.viewModel = viewModel;
        dirty = true;
        requestRebind();
    }

    public PostDetailViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected void executeBindings() {
        // Cleared before the null check, so a binding without a view model also stops reporting
        // pending work.
        dirty = false;
        if (viewModel == null) {
            return;
        }
        Post post = viewModel.getPost();
        // The rendered title is HTML; compact mode turns it into styled text with single line
        // breaks between block elements.
        postTitle.setText(HtmlCompat.fromHtml(post.getTitle().getRendered(), HtmlCompat.FROM_HTML_MODE_COMPACT));
        postContent.setText(HtmlCompat.fromHtml(post.getContent().getRendered(), HtmlCompat.FROM_HTML_MODE_COMPACT));
        // With no image URLs Glide is not called, so the image view keeps whatever it showed
        // before.
        if (!post.getUrls().isEmpty()) {
            Glide.with(postImage).load(post.getUrls()).into(postImage);
        }
    }

    @Override
    public void invalidateAll() {
        // Same effect as setting the view model again: marks the binding dirty and asks for a
        // rebind with the current model.
        dirty = true;
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction until executeBindings runs, and again after each setViewModel or
        // invalidateAll.
        return dirty;
    }
}
