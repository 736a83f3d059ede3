/*
 * Binds the YouTube post layout's root view only; it finds no child views and holds no data.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of layout/fragment_post_youtube. */
public class FragmentPostYoutubeBinding extends BaseBinding {
    public FragmentPostYoutubeBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
