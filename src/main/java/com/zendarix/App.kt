package com.zendarix

import android.app.Application
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ProcessLifecycleOwner
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.database.DatabaseReference
import com.zendarix.data.models.Message
import kotlinx.coroutines.flow.MutableStateFlow

class App : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
        context = applicationContext
        FirebaseApp.initializeApp(this)
        // App-open ads follow the activities (to know which one to show over) and the process
        // (an ad is shown when the app comes back to the front).
        val appOpenManager = AppOpenManager()
        appOpenManager.app = this
        registerActivityLifecycleCallbacks(appOpenManager)
        ProcessLifecycleOwner.get().lifecycle.addObserver(appOpenManager)
    }

    companion object {
        lateinit var instance: App
        lateinit var context: Context

        /** The realtime database's root, set by MainActivity when it starts. */
        lateinit var databaseReference: DatabaseReference
        lateinit var firebaseAnalytics: FirebaseAnalytics

        /** The chat's messages, kept in step with the database by ChatServices. */
        val chats = MutableLiveData<List<Message>>(emptyList())

        /** True once ChatServices has read the chat's theme. */
        val themeLoaded = MutableStateFlow(false)
    }
}
