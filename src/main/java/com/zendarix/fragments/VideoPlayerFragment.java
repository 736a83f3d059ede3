/*
 * Plays a video from a URL given in the navigation arguments, using an ExoPlayer built for each
 * created view. onCreateView reads the URL through argsLazy, wraps it in a progressive media
 * source over HTTP, and starts playback once the player is prepared. The player field is shared by
 * the back button handler and onDestroyView, and each of them releases it; the back handler first
 * navigates up.
 */
package com.zendarix.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavArgsLazy;
import androidx.navigation.Navigation;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;

import databinding.FragmentVideoPlayerBinding;

import com.google.android.exoplayer2.SimpleExoPlayer;

import java.util.LinkedHashMap;

import kotlin.jvm.internal.Reflection;

public final class VideoPlayerFragment extends Fragment {
   /**
    * Builds VideoPlayerArgs from the fragment's arguments when read, through
    * VideoArgumentsProvider.
    */
   private final NavArgsLazy argsLazy;
   private SimpleExoPlayer player;

   public VideoPlayerFragment() {
      super();
      new LinkedHashMap<>();
      this.argsLazy = new NavArgsLazy(Reflection.getOrCreateKotlinClass(VideoPlayerArgs.
      class), new VideoArgumentsProvider(this));
   }

   private MediaSource createMediaSource(String url) {
      // A progressive source reads the URL as a single media file over HTTP, fetched with the
      // default HTTP data source settings.
      DefaultHttpDataSource.Factory dataSourceFactory = new DefaultHttpDataSource.Factory();
      return (new ProgressiveMediaSource.Factory(dataSourceFactory)).
      createMediaSource(MediaItem.fromUri(url));
   }

   private final VideoPlayerArgs getArgs() {
      // Throws IllegalStateException from VideoArgumentsProvider if the fragment was created
      // without arguments.
      return (VideoPlayerArgs)this.argsLazy.getValue();
   }

   private static final void onBackClicked(VideoPlayerFragment
                                                   this$0, View it) {
      // Navigates up first, using the nav controller found from the clicked view, then releases
      // the player.
      Navigation.findNavController(it).navigateUp();
      SimpleExoPlayer player = this$0.player;
      if (player != null) {
         player.release();
      }

   }

   @Override
   public View
   onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      FragmentVideoPlayerBinding binding = FragmentVideoPlayerBinding.inflate(inflater, container, false);
      // The player is kept in a field so the back handler and onDestroyView can reach it. A new player is
      // built each time the view is created.
      binding.playerView.setPlayer(this.player = (new SimpleExoPlayer.Builder(this.requireContext())).build());
      this.player.setMediaSource(this.createMediaSource(this.getArgs().getUrl()));
      // Playback begins by itself once prepare() has loaded enough media, with no separate play
      // call.
      this.player.setPlayWhenReady(true);
      // prepare() comes after setMediaSource, so loading starts on the URL from the arguments.
      this.player.prepare();
      binding.toolbar.setNavigationOnClickListener(it -> onBackClicked(this, it));
      View root = binding.getRoot();
      return root;
   }

   @Override
   public void
   onDestroyView() {
      // Releases this view's player when the view is destroyed; the next onCreateView builds a
      // fresh one.
      super.onDestroyView();
      SimpleExoPlayer player = this.player;
      if (player != null) {
         player.release();
      }

   }
}
