/*
 * Binds fragment_comment_post: the constructor looks up the toolbar, comment field, submit button
 * and progress bar once by id. A PostDetailViewModel can be stored and read back, but storing it
 * changes nothing on screen, since the base binding runs no bindings.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;

import com.zendarix.R;
import com.zendarix.viewmodels.PostDetailViewModel;

/** Binding of layout/fragment_comment_post. */
public class FragmentCommentPostBinding extends BaseBinding {
    public final Toolbar toolbar;
    public final EditText commentInput;
    public final Button submitButton;
    public final ProgressBar progressBar;
    private PostDetailViewModel viewModel;

    public FragmentCommentPostBinding(DataBindingComponent component, View root) {
        super(component, root);
        // findViewById returns null when the layout lacks an id, and the final field then stays
        // null.
        toolbar = root.findViewById(R.id.toolbar);
        commentInput = root.findViewById(R.id.comment_input);
        submitButton = root.findViewById(R.id.submit_button);
        progressBar = root.findViewById(R.id.progress_bar);
    }

    public void setViewModel(PostDetailViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public PostDetailViewModel getViewModel() {
        return viewModel;
    }
}
