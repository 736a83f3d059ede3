package chatui

import androidx.lifecycle.ViewModel
import com.zendarix.data.models.Message
import com.zendarix.data.models.Theme
import kotlinx.coroutines.flow.MutableStateFlow
import services.ChatServices

/** The chat screen's state: its theme, and the picker and back requests that the fragment carries out. */
class ChatViewModel : ViewModel() {
    val theme = MutableStateFlow(Theme())
    val pickImageRequested = MutableStateFlow(false)
    val navigateBackRequested = MutableStateFlow(false)

    fun setTheme(theme: Theme?) {
        if (theme != null) this.theme.value = theme
    }

    fun sendMessage(message: Message) = ChatServices.send(message)
}
