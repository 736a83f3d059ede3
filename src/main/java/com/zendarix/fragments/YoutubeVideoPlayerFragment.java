/*
 * Plays a video in a YouTube player view, taking the video id from its navigation arguments.
 * onCreateView registers the player view as an observer of this fragment's lifecycle, adds a
 * listener that loads the video once the player reports ready, and wires the toolbar back button
 * to navigate up. argsOf gives the listener access to the parsed arguments.
 */
package com.zendarix.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavArgsLazy;
import androidx.navigation.Navigation;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;

import databinding.FragmentYoutubePlayerBinding;

import java.util.LinkedHashMap;

import kotlin.jvm.internal.Reflection;

public final class YoutubeVideoPlayerFragment extends Fragment {
   private final NavArgsLazy argsLazy;

   public YoutubeVideoPlayerFragment() {
      super();
      new LinkedHashMap<>();
      // Arguments come from YoutubeArgumentsProvider, which throws if the fragment has none.
      this.argsLazy = new NavArgsLazy(Reflection.getOrCreateKotlinClass(YoutubeVideoPlayerArgs.class), new YoutubeArgumentsProvider(this));
   }

   /**
    * Returns the given fragment's parsed arguments; the onReady listener reads the video id
    * through it.
    */
   public static final YoutubeVideoPlayerArgs argsOf(YoutubeVideoPlayerFragment
                                                           fragment) {
      return fragment.getArgs();
   }

   private final YoutubeVideoPlayerArgs getArgs() {
      return (YoutubeVideoPlayerArgs)this.argsLazy.getValue();
   }

   private static final void onBackClicked(View it) {
      Navigation.findNavController(it).navigateUp();
   }

   @Override
   public View
   onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      FragmentYoutubePlayerBinding binding = FragmentYoutubePlayerBinding.inflate(inflater, container, false);
      // Registering the player view as an observer lets it receive this fragment's lifecycle
      // events.
      this.getLifecycle().addObserver(binding.youtubePlayerView);
      // The listener is added before the view is returned; loadVideo is given 0.0F, so the video
      // plays from its beginning.
      binding.youtubePlayerView.addYouTubePlayerListener(new AbstractYouTubePlayerListener() {
         @Override
         public void
         onReady(YouTubePlayer youTubePlayer) {
            // The arguments are read when onReady is called, not when the listener is created.
            youTubePlayer.loadVideo(YoutubeVideoPlayerFragment.argsOf(YoutubeVideoPlayerFragment.this).getVideoId(), 0.0F);
         }
      });
      // Back only calls navigateUp; this fragment keeps no player reference of its own to release.
      binding.toolbar.setNavigationOnClickListener(it -> onBackClicked(it));
      View root = binding.getRoot();
      return root;
   }
}
