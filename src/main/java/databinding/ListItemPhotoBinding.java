/*
 * Binds the photo item layout's root view, with no child views or data of its own.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of layout/list_item_photo. */
public class ListItemPhotoBinding extends BaseBinding {
    public ListItemPhotoBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
