package repositories

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonParser
import com.zendarix.data.models.Comment
import com.zendarix.data.models.Media
import com.zendarix.data.models.Post
import com.zendarix.data.models.WPCategories
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/**
 * The site's posts, categories, comments and media, read and written through the WordPress REST
 * API under `wp-json/wp/v2/` of [baseUrl] (the site root, e.g. "http://127.0.0.1:8089/").
 *
 * The two counters kept in post meta (`up_vote`, `view_counter`) are changed through the site's
 * small custom route `wp-json/counters/v1/posts/{id}/vote` and `.../view`, since core WordPress has
 * no anonymous increment for meta.
 *
 * Every call runs on [Dispatchers.IO]. A non-2xx answer throws a [WordPressException] (an
 * IOException carrying the status and WordPress's error code), except in [getPost], which answers
 * an empty `Post()` instead, in [updateViewCounter], which drops a failed count, and in paging, where
 * the 400 `rest_post_invalid_page_number` past the last page ends the data.
 */
class PostRepository(private val baseUrl: String) {

    companion object {
        /** Category of the video posts; the newest one is [getLatestVideo]. */
        const val VIDEO_CATEGORY = "27"

        /** Category of the users' stories ([getStories]). */
        const val STORY_CATEGORY = "31"

        /** Category of the competition entries ([getRanking]); the story form posts entries in it. */
        const val COMPETITION_CATEGORY = "5861"

        /** Posts per request of the paged lists (WordPress's own default per_page). */
        const val PAGE_SIZE = 10

        /** WordPress's largest per_page: the whole of a small category in one request. */
        const val MAX_PER_PAGE = 100

        private const val API = "wp-json/wp/v2/"
        private const val COUNTERS = "wp-json/counters/v1/"
    }

    private val gson = Gson()
    private val root = if (baseUrl.endsWith("/")) baseUrl else "$baseUrl/"

    // ---- paged lists ----

    fun pagedPostsByCategory(category: String): Flow<PagingData<Post>> = pager(category, "")

    /** Same source and page size as [pagedPostsByCategory]: the view model keeps both names. */
    fun pagedPostsByCategoryAlt(category: String): Flow<PagingData<Post>> = pager(category, "")

    fun searchPosts(query: String): Flow<PagingData<Post>> = pager("", query)

    private fun pager(category: String, search: String): Flow<PagingData<Post>> =
        Pager(PagingConfig(pageSize = PAGE_SIZE, initialLoadSize = PAGE_SIZE, enablePlaceholders = false)) {
            PostPagingSource(this, category, search, PAGE_SIZE)
        }.flow

    /**
     * Page [page] (from 1) of the published posts, newest first, embedded, optionally in one
     * category and/or matching a search. `last` comes from `X-WP-TotalPages`; a page past the end
     * (WordPress's 400 `rest_post_invalid_page_number`) is an empty last page.
     */
    internal suspend fun postsPage(category: String, search: String, page: Int, perPage: Int): PostsPage {
        val query = mutableListOf<Pair<String, String?>>("_embed" to null, "page" to page.toString(), "per_page" to perPage.toString())
        if (category.isNotBlank()) query += "categories" to category.trim()
        if (search.isNotBlank()) query += "search" to search
        val reply = call("GET", API + "posts", query)
        if (reply.status == 400 && reply.errorCode() == "rest_post_invalid_page_number") return PostsPage(emptyList(), true)
        reply.orThrow()
        val posts = parsePosts(reply.body)
        val totalPages = reply.header("X-WP-TotalPages")?.trim()?.toIntOrNull()
        val last = if (totalPages != null) page >= totalPages else posts.size < perPage
        return PostsPage(posts, last)
    }

    internal class PostsPage(val posts: List<Post>, val last: Boolean)

    // ---- posts ----

    /** The post with this slug, embedded; an empty `Post()` (id 0) when the site has none or the request fails. */
    suspend fun getPost(slug: String): Post {
        if (slug.isBlank()) return Post() // WordPress ignores an empty slug filter and would list every post
        return try {
            postsIn(listOf("slug" to slug, "_embed" to null)).firstOrNull() ?: Post()
        } catch (e: IOException) {
            Post()
        } catch (e: JsonParseException) {
            Post()
        }
    }

    /** The newest post of the video category, or an empty `Post()` when it has none. */
    suspend fun getLatestVideo(): Post =
        postsIn(listOf("categories" to VIDEO_CATEGORY, "per_page" to "1", "_embed" to null)).firstOrNull() ?: Post()

    /** The posts of the stories category, newest first. */
    suspend fun getStories(): List<Post> =
        postsIn(listOf("categories" to STORY_CATEGORY, "per_page" to MAX_PER_PAGE.toString(), "_embed" to null))

    /** The competition entries (category 5861), newest first; the caller orders them by vote. */
    suspend fun getRanking(): List<Post> =
        postsIn(listOf("categories" to COMPETITION_CATEGORY, "per_page" to MAX_PER_PAGE.toString(), "_embed" to null))

    private suspend fun postsIn(query: List<Pair<String, String?>>): List<Post> =
        parsePosts(call("GET", API + "posts", query).orThrow().body)

    /**
     * Creates and publishes a post: title and content from [post]'s rendered texts, [post]'s id (where
     * the form keeps the uploaded media's id) as featured_media when non-zero, in category [postType]
     * ("" = none: the site's default category). [status] is what the caller hands over as the
     * author's name: it goes as-is to the registered post meta `author_name` (the app has no
     * WordPress user of its own); the post's own status is always "publish".
     */
    suspend fun createPost(post: Post, postType: String, status: String): Post {
        val body = JsonObject()
        body.addProperty("title", post.title.rendered)
        body.addProperty("content", post.content.rendered)
        body.addProperty("status", "publish")
        if (post.id != 0) body.addProperty("featured_media", post.id)
        if (postType.isNotBlank()) body.add("categories", JsonArray().apply { add(postType.trim().toInt()) })
        body.add("meta", JsonObject().apply { addProperty("author_name", status) })
        val reply = call("POST", API + "posts", listOf("_embed" to null), json(body)).orThrow()
        return gson.fromJson(reply.body, Post::class.java)
    }

    /** Adds [vote] to the post's `up_vote` meta; answers the updated post. */
    suspend fun setVote(id: String, vote: Int): Post {
        val body = JsonObject().apply { addProperty("vote", vote) }
        val reply = call("POST", COUNTERS + "posts/" + encode(id.trim()) + "/vote", listOf("_embed" to null), json(body)).orThrow()
        return gson.fromJson(reply.body, Post::class.java)
    }

    /** One more view on the post's `view_counter` meta; a failed count is dropped, as it is only a side effect of showing the post. */
    suspend fun updateViewCounter(postId: Int) {
        try {
            call("POST", COUNTERS + "posts/$postId/view", emptyList(), json(JsonObject())).orThrow()
        } catch (e: IOException) {
        }
    }

    // ---- categories, comments, media ----

    suspend fun getCategories(): List<WPCategories> {
        val reply = call("GET", API + "categories", listOf("per_page" to MAX_PER_PAGE.toString())).orThrow()
        return gson.fromJson(reply.body, Array<WPCategories>::class.java)?.toList() ?: emptyList()
    }

    /** The post's approved comments, newest first (up to 100); none when the site can't be reached or refuses. */
    suspend fun getComments(postId: String): List<Comment> {
        val reply = try {
            call("GET", API + "comments", listOf("post" to postId.trim(), "per_page" to MAX_PER_PAGE.toString())).orThrow()
        } catch (e: IOException) {
            return emptyList()
        }
        return gson.fromJson(reply.body, Array<Comment>::class.java)?.toList() ?: emptyList()
    }

    /** Posts a comment on [postId], in reply to [parentId] (0 = none); author_url carries [authorToken]. */
    suspend fun addComment(postId: Int, parentId: Int, message: String, authorName: String?, authorToken: String) {
        val body = JsonObject()
        body.addProperty("post", postId)
        body.addProperty("parent", parentId)
        body.addProperty("content", message)
        if (authorName != null) body.addProperty("author_name", authorName)
        body.addProperty("author_url", authorToken)
        call("POST", API + "comments", emptyList(), json(body)).orThrow()
    }

    /** Uploads the local file at [path] as a media item (the raw file as body, as WordPress takes it); answers the created item. */
    suspend fun getMedia(path: String): Media {
        val file = File(path)
        if (!file.isFile) throw FileNotFoundException(path)
        val name = file.name.map { if (it.code in 0x20..0x7e && it != '"' && it != '\\') it else '_' }.joinToString("")
        val upload = Body(mediaType(name), mapOf("Content-Disposition" to "attachment; filename=\"$name\""), file.length()) { out ->
            file.inputStream().use { it.copyTo(out) }
        }
        val reply = call("POST", API + "media", emptyList(), upload).orThrow()
        return gson.fromJson(reply.body, Media::class.java)
    }

    // ---- HTTP ----

    private fun parsePosts(body: String): List<Post> = gson.fromJson(body, Array<Post>::class.java)?.toList() ?: emptyList()

    private class Body(val contentType: String, val headers: Map<String, String>, val length: Long, val write: (java.io.OutputStream) -> Unit)

    private fun json(obj: JsonObject): Body {
        val bytes = gson.toJson(obj).toByteArray(Charsets.UTF_8)
        return Body("application/json; charset=UTF-8", emptyMap(), bytes.size.toLong()) { it.write(bytes) }
    }

    private class Reply(val method: String, val url: String, val status: Int, val body: String, private val headers: Map<String?, List<String>>) {
        fun header(name: String): String? = headers.entries.firstOrNull { it.key.equals(name, ignoreCase = true) }?.value?.firstOrNull()

        fun errorCode(): String? = errorField("code")

        fun errorField(field: String): String? = try {
            val obj = JsonParser.parseString(body)
            if (obj.isJsonObject && obj.asJsonObject.get(field)?.isJsonPrimitive == true) obj.asJsonObject.get(field).asString else null
        } catch (e: JsonParseException) {
            null
        }

        fun orThrow(): Reply {
            if (status !in 200..299) {
                throw WordPressException(status, errorCode(), "$method $url answered $status ${errorCode() ?: ""} ${errorField("message") ?: body.take(200)}".trim())
            }
            return this
        }
    }

    private suspend fun call(method: String, path: String, query: List<Pair<String, String?>>, body: Body? = null): Reply =
        withContext(Dispatchers.IO) {
            val queryString = query.joinToString("&") { (key, value) -> if (value == null) encode(key) else encode(key) + "=" + encode(value) }
            val url = root + path + if (queryString.isEmpty()) "" else "?$queryString"
            val conn = URL(url).openConnection() as HttpURLConnection
            try {
                conn.requestMethod = method
                conn.connectTimeout = 15_000
                conn.readTimeout = 30_000
                conn.instanceFollowRedirects = true
                conn.setRequestProperty("Accept", "application/json")
                if (body != null) {
                    conn.doOutput = true
                    conn.setRequestProperty("Content-Type", body.contentType)
                    body.headers.forEach { (key, value) -> conn.setRequestProperty(key, value) }
                    conn.setFixedLengthStreamingMode(body.length)
                    conn.outputStream.use { body.write(it) }
                }
                val status = conn.responseCode
                val stream = if (status >= 400) conn.errorStream else conn.inputStream
                val text = stream?.use { it.readBytes().toString(Charsets.UTF_8) } ?: ""
                Reply(method, url, status, text, conn.headerFields)
            } finally {
                conn.disconnect()
            }
        }

    private fun encode(s: String): String = URLEncoder.encode(s, "UTF-8")

    private fun mediaType(fileName: String): String = when (fileName.substringAfterLast('.', "").lowercase()) {
        "jpg", "jpeg" -> "image/jpeg"
        "png" -> "image/png"
        "gif" -> "image/gif"
        "webp" -> "image/webp"
        "mp4" -> "video/mp4"
        "mp3" -> "audio/mpeg"
        "pdf" -> "application/pdf"
        else -> "application/octet-stream"
    }
}

/** A non-2xx answer of the site: [status], and WordPress's error [code] when the body has one. */
class WordPressException(val status: Int, val code: String?, message: String) : IOException(message)

/**
 * The site's posts page by page (page numbers from 1, [perPage] a page), in [category] ("" = all)
 * and matching [search] ("" = no search).
 */
class PostPagingSource(
    private val repository: PostRepository,
    private val category: String,
    private val search: String,
    private val perPage: Int = PostRepository.PAGE_SIZE,
) : PagingSource<Int, Post>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Post> {
        val page = params.key ?: 1
        return try {
            val result = repository.postsPage(category, search, page, perPage)
            LoadResult.Page(
                data = result.posts,
                prevKey = if (page > 1) page - 1 else null,
                nextKey = if (result.last) null else page + 1,
            )
        } catch (e: IOException) {
            LoadResult.Error(e)
        } catch (e: JsonParseException) {
            LoadResult.Error(e)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, Post>): Int? {
        val anchor = state.anchorPosition ?: return null
        val page = state.closestPageToPosition(anchor) ?: return null
        return page.prevKey?.plus(1) ?: page.nextKey?.minus(1)
    }
}
