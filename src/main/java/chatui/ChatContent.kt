/*
 * Draws the chat screen in Compose: the theme title from ChatViewModel, the messages mirrored from
 * the app-wide App.chats LiveData, and an input row. Back and image buttons only raise flags on
 * the view model. Sending builds a Message from the Firebase user's name, photo and uid, with the
 * current time in milliseconds as a string, passes it to the view model and clears the field. Each
 * image message downloads its picture off the main thread.
 */
package chatui

import android.graphics.BitmapFactory
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Observer
import com.google.accompanist.insets.systemBarsPadding
import com.google.firebase.auth.FirebaseUser
import com.zendarix.App
import com.zendarix.data.models.Message
import com.zendarix.data.models.UserModel
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The chat: the theme's title and a back control, the messages with their authors, and the field that sends as `user`. */
@Composable
fun ChatContent(viewModel: ChatViewModel, user: FirebaseUser) {
    val theme by viewModel.theme.collectAsState()
    // Starts from the current list, then observes while this composable is shown. awaitDispose
    // removes the observer on leaving, since observeForever has no lifecycle to end it.
    val messages by produceState(App.chats.value.orEmpty()) {
        val observer = Observer<List<Message>> { value = it }
        App.chats.observeForever(observer)
        awaitDispose { App.chats.removeObserver(observer) }
    }
    var text by remember { mutableStateOf("") }
    Column(Modifier.fillMaxSize().systemBarsPadding()) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Only raises a flag; the navigation itself happens outside this composable.
            TextButton(onClick = { viewModel.navigateBackRequested.value = true }) { Text("Retour") }
            Text(theme.title.orEmpty(), style = MaterialTheme.typography.h6)
        }
        // weight(1f) gives the list all height left by the two rows. A scrolling Column composes
        // every message, even off screen.
        Column(Modifier.weight(1f).fillMaxWidth().verticalScroll(rememberScrollState())) {
            messages.forEach { MessageItem(it) }
        }
        Row(Modifier.padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
            TextButton(onClick = { viewModel.pickImageRequested.value = true }) { Text("Image") }
            TextField(value = text, onValueChange = { text = it }, modifier = Modifier.weight(1f))
            // The empty first argument and null image make a text-only message. The button is
            // disabled while the field is blank, so whitespace-only text is never sent.
            Button(onClick = {
                viewModel.sendMessage(
                    Message(
                        "", UserModel(user.displayName, user.photoUrl?.toString(), user.uid), text,
                        System.currentTimeMillis().toString(), null
                    )
                )
                text = ""
            }, enabled = text.isNotBlank()) { Text("Envoyer") }
        }
    }
}

@Composable
private fun MessageItem(message: Message) {
    Column(Modifier.padding(horizontal = 12.dp, vertical = 6.dp)) {
        Text(message.userModel.name.orEmpty(), style = MaterialTheme.typography.caption)
        val image = message.image
        // A message with an image shows only the image, not its text.
        if (image.isNullOrEmpty()) {
            Text(message.message.orEmpty())
        } else {
            // Keyed on the URL, so a new image restarts the load. The value stays null until the
            // load finishes, and meanwhile the placeholder text shows.
            val bitmap by produceState<ImageBitmap?>(null, image) {
                value = withContext(Dispatchers.IO) {
                    // A bad URL, a network error or a stream BitmapFactory cannot decode all yield
                    // null, and the placeholder stays.
                    runCatching { URL(image).openStream().use { BitmapFactory.decodeStream(it)?.asImageBitmap() } }.getOrNull()
                }
            }
            bitmap?.let { Image(it, contentDescription = "Image de ${message.userModel.name}", Modifier.height(160.dp)) }
                ?: Text("Image…")
        }
    }
}
