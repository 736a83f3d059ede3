package repositories

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.zendarix.data.models.Post
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/** The favourite posts, kept on the device: one shared-preferences entry per post id, holding the post as JSON. */
class FavoriteRepository(context: Context) {
    private val favorites = context.getSharedPreferences("favorites", Context.MODE_PRIVATE)

    /** Whether the post is a favourite, now and after every change. */
    fun isFavorite(postId: String): Flow<Boolean> = callbackFlow {
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
            if (key == postId) trySend(favorites.contains(postId))
        }
        favorites.registerOnSharedPreferenceChangeListener(listener)
        send(favorites.contains(postId))
        awaitClose { favorites.unregisterOnSharedPreferenceChangeListener(listener) }
    }

    fun addFavorite(post: Post) {
        favorites.edit().putString(post.id.toString(), Gson().toJson(post)).apply()
    }

    fun removeFavorite(post: Post) {
        favorites.edit().remove(post.id.toString()).apply()
    }
}
