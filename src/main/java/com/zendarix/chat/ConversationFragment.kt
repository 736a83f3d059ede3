/*
 * Shows the chat screen as Compose content inside a Fragment, and starts the email sign-in flow
 * first when no Firebase user is signed in. onCreateView builds the ComposeView, sets up Firebase
 * Storage and ChatServices, and saves the current user and uid. It then calls initChatUI, which
 * rebuilds the Compose content on every emission of App.chats. That content reacts to flags on the
 * view model that this fragment shares with its activity. A pick-image request opens the picker,
 * whose result is uploaded and sent as an image message. A back request navigates up or switches
 * the bottom tab.
 */
package com.zendarix.chat

import android.net.Uri
import android.os.Bundle
import android.app.NotificationManager
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.Navigation
import com.zendarix.App
import com.zendarix.MainActivity
import com.zendarix.R
import com.zendarix.data.models.Message
import com.zendarix.data.models.Theme
import com.zendarix.data.models.UserModel
import com.firebase.ui.auth.AuthUI
import com.google.accompanist.insets.LocalWindowInsets
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.accompanist.insets.ViewWindowInsetObserver
import com.google.firebase.analytics.ktx.ParametersBuilder
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.GenericTypeIndicator
import com.google.firebase.ktx.Firebase
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageReference
import com.google.firebase.storage.UploadTask
import services.ChatServices
import themeui.ThemedSurface
import chatui.ChatContent
import chatui.ChatViewModel
import java.util.Calendar
import java.util.UUID

class ConversationFragment : Fragment() {

    lateinit var storage: FirebaseStorage

    /**
     * Scoped to the activity, so the flags and theme that the composables set outlive this
     * fragment's view.
     */
    private val viewModel: ChatViewModel by activityViewModels()

    /**
     * Compose state that holds the last picked image; it is set before the upload starts.
     */
    private var selectedImageUri: MutableState<Uri?> = mutableStateOf(null)
    /**
     * Replaced in onCreateView with a view built from the inflater's context, and only this class
     * can reassign it.
     */
    var composeView: ComposeView = ComposeView(App.context)
        private set

    /**
     * Registered as a property initializer because result launchers must be registered before the
     * fragment is created. A null uri, which happens when the user cancels the picker, does
     * nothing.
     */
    val imagePickerLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
            uri?.let { imageUri ->
                // Mettre à jour l'état
                selectedImageUri.value = imageUri
                storage = FirebaseStorage.getInstance()
                // A random UUID at the storage root gives each upload its own path, so uploads
                // never overwrite each other.
                val imagePath = UUID.randomUUID().toString()
                val imageRef: StorageReference = storage.reference.child(imagePath)
                val uploadTask: UploadTask = imageRef.putFile(imageUri)

                uploadTask.addOnFailureListener { exception ->
                    Toast.makeText(context, exception.message, Toast.LENGTH_LONG).show()
                }
                    .addOnSuccessListener { it ->
                        // Get a URL to the uploaded content
                        val metadata = it.metadata
                        // The download link comes from the uploaded object's reference. If
                        // metadata is null, no message is sent.
                        metadata?.reference?.downloadUrl?.addOnSuccessListener { uri ->
                            // Created image message to send directly
                            val imageLink = uri.toString()

                            // The first and third arguments are empty strings, the sender is built
                            // from MainActivity.currentUser, the timestamp is epoch milliseconds
                            // as a string, and the last argument is the download link.
                            val imageMessage = Message(
                                "",
                                UserModel(
                                    MainActivity.currentUser?.displayName,
                                    MainActivity.currentUser?.photoUrl?.toString(),
                                    MainActivity.currentUser?.uid
                                ), "",
                                Calendar.getInstance().time.time.toString(),
                                imageLink
                            )
                            viewModel.sendMessage(imageMessage)
                        }
                    }
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val context = inflater.context
        composeView = ComposeView(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }

        // Set here as well, so storage is initialized before any picker result arrives.
        storage = FirebaseStorage.getInstance()
        ChatServices.initialize(Firebase)
        val auth =
            FirebaseAuth.getInstance()
        // Without a signed-in user, initChatUI is never called, so the returned view stays empty
        // until sign-in is handled elsewhere.
        auth.currentUser?.let { currentUser ->
            MainActivity.currentUser = currentUser
            // Stores the uid under key "uid" in a private preferences file also named "uid". The
            // !! throws if the fragment has no activity.
            activity?.getSharedPreferences("uid", 0)!!.edit()
                .apply {
                    putString("uid", MainActivity.currentUser!!.uid)
                    apply()
                }
            initChatUI()
        } ?: launchSignIn()

        return composeView
    }

    override fun onResume() {
        super.onResume()

        val notificationManager =
            requireContext().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Removes notifications with ids 10 and 22 every time the chat becomes visible.
        notificationManager.cancel(10)
        notificationManager.cancel(22)
        // Logs a "chat" analytics event with an empty parameter bundle.
        App.firebaseAnalytics.logEvent(
            "chat",
            ParametersBuilder().bundle
        )
    }

    fun initChatUI() {


        // start(true) begins observing insets on the view, and the returned insets are provided to
        // the composition below.
        val windowInsets = ViewWindowInsetObserver(composeView).start(true)


        // Each emission calls setContent again, which replaces the whole composition. The emitted
        // list is not passed on, because ChatContent reads its data through the view model.
        App.chats.observe(viewLifecycleOwner) { messages ->
                composeView.setContent {
                    CompositionLocalProvider(LocalWindowInsets provides windowInsets) {

                        // Nothing is drawn until App.themeLoaded turns true.
                        if (App.themeLoaded.collectAsState().value) {
                            ThemedSurface {

                                ChatContent(viewModel, MainActivity.currentUser!!)
                            }
                            // Reads "<languageCode>/theme" from the database. Because this call
                            // sits in the composable body, it runs again on each recomposition of
                            // this block.
                            App.databaseReference.child("${MainActivity.languageCode}/theme").get()
                                .addOnSuccessListener {
                                    // GenericTypeIndicator lets the snapshot deserialize into
                                    // Theme. A missing node yields null, which is passed to
                                    // setTheme as is.
                                    val theme = it.getValue(object : GenericTypeIndicator<Theme>() {})
                                    viewModel.setTheme(theme)
                                }
                        }

                        if (viewModel.pickImageRequested.collectAsState().value) {
                            // The key Unit makes the effect run once while the flag is true.
                            // Resetting the flag removes the effect, so the next request launches
                            // the picker again.
                            LaunchedEffect(Unit) {
                                imagePickerLauncher.launch("image/*")
                                viewModel.pickImageRequested.value = false // Reset état
                            }
                        }

                        if (viewModel.navigateBackRequested.collectAsState().value) {
                            if (!Navigation.findNavController(composeView).navigateUp()) {
                                // On the home tabs' chat page there is nothing to go up to: show the posts tab, as tapping it does.
                                activity?.findViewById<BottomNavigationView>(R.id.activity_main_bottom_navigation)?.selectedItemId = R.id.page_1
                            }
                            // The flag is read during composition, so without this reset every
                            // recomposition would navigate again.
                            viewModel.navigateBackRequested.value = false
                        }
                    }
                }
        }

    }

    fun launchSignIn() {
        // Email is the only sign-in provider offered.
        val providers = arrayListOf(AuthUI.IdpConfig.EmailBuilder().build())
        // Started on the activity with request code 123, so the result goes to the activity's
        // onActivityResult and not to this fragment.
        activity?.startActivityForResult(
            AuthUI.getInstance()
                .createSignInIntentBuilder()
                .setAvailableProviders(providers)
                .build(),
            123
        )
    }
}
