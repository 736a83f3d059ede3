/*
 * Wraps the video player layout, finding its toolbar and player view once at construction; inflate
 * builds it from a LayoutInflater.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import com.google.android.exoplayer2.ui.PlayerView;
import com.zendarix.R;

/** Binding of layout/fragment_video_player. */
public class FragmentVideoPlayerBinding extends BaseBinding {
    public final Toolbar toolbar;
    public final PlayerView playerView;

    public FragmentVideoPlayerBinding(DataBindingComponent component, View root) {
        super(component, root);
        toolbar = root.findViewById(R.id.toolbar);
        playerView = root.findViewById(R.id.player_view);
    }

    public static FragmentVideoPlayerBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // DataBindingUtil picks the binding for this layout id, and the generic return casts it to
        // this class.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_video_player, parent, attachToParent);
    }
}
