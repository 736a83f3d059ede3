/*
 * Reads and writes navigation arguments in bundles under fixed keys that the navigating code must
 * match: post, slug and postId for the post page, url for the video player, videoId for the
 * YouTube player. Each fromBundle throws IllegalArgumentException when a required key is missing.
 * The directions class builds the action from a post page back to the list, carrying its postId.
 */
package com.zendarix.fragments

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavArgs
import androidx.navigation.NavDirections
import com.zendarix.R
import com.zendarix.data.models.Post

// The navigation arguments of the nav graph's destinations (what the Safe Args plugin would generate).

data class PostDetailFragmentArgs(val post: Post, val slug: String? = "", val postId: String = "0") : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PostDetailFragmentArgs {
            // Setting the class loader before reading the Parcelable lets Post be unparcelled from
            // a restored bundle.
            bundle.classLoader = Post::class.java.classLoader
            val post = bundle.getParcelable<Post>("post") ?: throw IllegalArgumentException("Argument \"post\" is missing")
            // A missing or null slug or postId falls back to "" and "0".
            return PostDetailFragmentArgs(post, bundle.getString("slug", ""), bundle.getString("postId", "0"))
        }
    }
}

class PostDetailFragmentDirections private constructor() {
    companion object {
        fun actionPostDetailToPostList(postId: String): NavDirections = object : NavDirections {
            override fun getActionId() = R.id.action_post_detail_to_post_list
            override fun getArguments() = bundleOf("postId" to postId)
        }
    }
}

data class VideoPlayerArgs(val url: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) =
            VideoPlayerArgs(bundle.getString("url") ?: throw IllegalArgumentException("Argument \"url\" is missing"))
    }
}

data class YoutubeVideoPlayerArgs(val videoId: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) =
            YoutubeVideoPlayerArgs(bundle.getString("videoId") ?: throw IllegalArgumentException("Argument \"videoId\" is missing"))
    }
}
