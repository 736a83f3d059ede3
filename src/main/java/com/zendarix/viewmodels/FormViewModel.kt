/*
 * Keeps the fields a post form fills in and passes post creation and media lookups to the
 * repository.
 */
package com.zendarix.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zendarix.App
import com.zendarix.data.models.Competition
import com.zendarix.data.models.Media
import com.zendarix.data.models.Post
import repositories.PostRepository

class FormViewModel(private val repository: PostRepository) : ViewModel() {
    val post = Post()
    val urls = MutableLiveData<MutableList<String>>(mutableListOf())
    val tags = MutableLiveData<MutableList<String>>(mutableListOf())

    /** What the multi-page form's pages hold: the description, the ingredients, the preparation. */
    val parts = arrayOf("", "", "")

    suspend fun createPost(
        postType: String, status: String
    ): Post {
        // The repository's result, not the form's post, supplies the id, date, title and urls that
        // are copied below.
        val create = repository.createPost(post, postType, status)
        // Posts of this type are also stored as competition entries
        if (postType == "5861") {
            val item = Competition()
            item.id = create.id
            item.setDate(create.date)
            item.setTitle(create.title)
            item.setUrls(create.urls)
            // The entry is written under the concours node, keyed by the new post's id. The write
            // is not awaited, so it may finish after the post has been returned.
            App.databaseReference.database.reference.child("concours").child(item.id.toString()).setValue(item)
        }
        return create
    }

    suspend fun loadMedia(id: String): Media {
        return repository.getMedia(id)
    }
}
