/*
 * Wraps the stories form layout. The constructor finds the toolbar, title input, pick and send
 * buttons and upload progress bar once, and inflate builds the binding via DataBindingUtil. The
 * form view model is only stored, for whoever reads it back.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import com.zendarix.R;
import com.zendarix.viewmodels.FormViewModel;

/** Binding of layout/fragment_stories_form. */
public class FragmentStoriesFormBinding extends BaseBinding {
    /**
     * Declared as ConstraintLayout, so the layout's view with this id must be one, or the
     * assignment fails with a ClassCastException.
     */
    public final ConstraintLayout coordinatorLayout;
    public final Toolbar toolbar;
    public final EditText titleInput;
    public final Button pickButton;
    public final Button sendButton;
    public final ProgressBar uploadLoading;
    private FormViewModel viewModel;

    public FragmentStoriesFormBinding(DataBindingComponent component, View root) {
        super(component, root);
        coordinatorLayout = root.findViewById(R.id.coordinator_layout);
        toolbar = root.findViewById(R.id.toolbar);
        titleInput = root.findViewById(R.id.title_input);
        pickButton = root.findViewById(R.id.pick_button);
        sendButton = root.findViewById(R.id.send_button);
        uploadLoading = root.findViewById(R.id.upload_loading);
    }

    public static FragmentStoriesFormBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent true adds the new root to parent at once; false only uses parent's layout
        // parameters.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_stories_form, parent, attachToParent);
    }

    public void setViewModel(FormViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public FormViewModel getViewModel() {
        return viewModel;
    }
}
