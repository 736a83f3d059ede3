/*
 * Wraps the YouTube player layout, finding its toolbar and player view once when built; inflate
 * creates it from the layout via DataBindingUtil.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.zendarix.R;

/** Binding of layout/fragment_youtube_player. */
public class FragmentYoutubePlayerBinding extends BaseBinding {
    public final Toolbar toolbar;
    /**
     * Its type comes from the android-youtube-player library; the layout's view with this id must
     * be of that type, or the assignment fails with a ClassCastException.
     */
    public final YouTubePlayerView youtubePlayerView;

    public FragmentYoutubePlayerBinding(DataBindingComponent component, View root) {
        super(component, root);
        toolbar = root.findViewById(R.id.toolbar);
        youtubePlayerView = root.findViewById(R.id.youtube_player_view);
    }

    public static FragmentYoutubePlayerBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_youtube_player, parent, attachToParent);
    }
}
