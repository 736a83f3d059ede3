/*
 * Wraps the post list layout. The constructor looks up the coordinator, pull-to-refresh, list and
 * placeholder views once, and inflate builds the binding through DataBindingUtil. The view model
 * is only stored and handed back, never pushed into the views.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zendarix.R;
import com.zendarix.viewmodels.PostListViewModel;

/** Binding of layout/fragment_post. */
public class FragmentPostBinding extends BaseBinding {
    public final CoordinatorLayout coordinator;
    public final SwipeRefreshLayout swipeRefresh;
    public final RecyclerView postList;
    public final FrameLayout placeholderAnimation;
    /**
     * Set only through setViewModel; getViewModel answers null before the first call.
     */
    private PostListViewModel viewModel;

    public FragmentPostBinding(DataBindingComponent component, View root) {
        super(component, root);
        coordinator = root.findViewById(R.id.coordinator);
        swipeRefresh = root.findViewById(R.id.swipe_refresh);
        postList = root.findViewById(R.id.post_list);
        placeholderAnimation = root.findViewById(R.id.placeholder_animation);
    }

    public static FragmentPostBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // DataBindingUtil inflates the layout and answers its binding; attachToParent decides
        // whether the new root is added to parent now.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_post, parent, attachToParent);
    }

    public void setViewModel(PostListViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public PostListViewModel getViewModel() {
        return viewModel;
    }
}
