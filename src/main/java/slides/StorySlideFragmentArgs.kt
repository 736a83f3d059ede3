package slides

import android.os.Bundle
import androidx.navigation.NavArgs
import com.zendarix.data.models.Post

/** The stories' navigation arguments: the stories and the one-based position of the first one shown. */
class StorySlideFragmentArgs(val posts: Array<Post>, val position: Int = 1) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): StorySlideFragmentArgs {
            bundle.classLoader = Post::class.java.classLoader
            val posts = bundle.getParcelableArray("posts") ?: throw IllegalArgumentException("Argument \"posts\" is missing")
            return StorySlideFragmentArgs(Array(posts.size) { posts[it] as Post }, bundle.getInt("position", 1))
        }
    }
}
