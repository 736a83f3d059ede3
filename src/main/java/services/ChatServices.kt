package services

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.ValueEventListener
import com.google.firebase.database.ktx.database
import com.google.firebase.ktx.Firebase
import com.zendarix.App
import com.zendarix.MainActivity
import com.zendarix.data.models.Message

/** The chat kept in the realtime database: its messages under <language>/<chat model>, its theme under <language>/theme. */
object ChatServices {
    private var messages: DatabaseReference? = null

    /** Joins the app to the chat's database once: App.chats then follows the messages, and App.themeLoaded turns true once the theme is read. */
    fun initialize(firebase: Firebase) {
        if (messages?.database === firebase.database) return
        val root = firebase.database.reference
        messages = root.child("${MainActivity.languageCode}/${MainActivity.chatModel}").apply {
            addValueEventListener(object : ValueEventListener {
                override fun onDataChange(snapshot: DataSnapshot) {
                    App.chats.value = snapshot.children.mapNotNull { it.getValue(Message::class.java) }
                }

                override fun onCancelled(error: DatabaseError) {}
            })
        }
        root.child("${MainActivity.languageCode}/theme").get().addOnCompleteListener { App.themeLoaded.value = true }
    }

    /** Adds the message at the end of the chat, under a new key that becomes its id. */
    fun send(message: Message) {
        val entry = messages!!.push()
        entry.setValue(Message(entry.key!!, message.userModel, message.message, message.timeStamp, message.image))
    }
}
