package com.zendarix.fragments.form

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.CheckBox
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import androidx.navigation.fragment.navArgs

import com.zendarix.R
import databinding.FragmentStoriesFormBinding
import com.zendarix.viewmodels.FormViewModel
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.auth.FirebaseAuth

import kotlinx.coroutines.launch

/**
 * StoryFormFragment - Fragment pour la création de posts
 * Gère la sélection d'image et l'envoi
 */
class StoryFormFragment : BaseFormFragment() {

    private val navArgs: StoryFormFragmentArgs by navArgs()
    private val pickImageRequestCode = 1

    private val permissionRequestCode = 1000
    private val bitmapRequestCode = 200

    private val viewModel: FormViewModel by viewModels()


    /**
     * Setup associated to the send button (update the title, show the loading view, hide the keyboard
     * and use the viewModel to send the post)
     */
    fun bindSendButton(binding: FragmentStoriesFormBinding) {

        // Récupération du nom d'utilisateur actuel depuis Firebase
        val auth = FirebaseAuth.getInstance()
        val currentUser = auth.currentUser
        // The name is read once, when the button is bound. "Inconnu" is used when there is no
        // signed-in user or the user has no display name.
        val userName = currentUser?.displayName ?: "Inconnu"

        // The title is read when the button is tapped, not when it is bound. createPost is awaited
        // inside the coroutine, so the success message and navigation only happen after it
        // returns.
        binding.sendButton.setOnClickListener {
            // Quand l'utilisateur appuie sur envoyer :
            lifecycleScope.launch {

                // 1. Mettre à jour le titre dans le ViewModel avec ce qui est tapé
                viewModel.post.title.rendered = binding.titleInput.text.toString()

                // 2. Afficher le cercle de chargement (caché le bouton envoyer)
                binding.uploadLoading.visibility = VISIBLE
                // The send button stays hidden from here on. A second tap cannot start another
                // createPost while the first one runs.
                binding.sendButton.visibility = GONE

                // 3. Cacher le clavier
                val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(requireView().windowToken, 0)

                // 4. Envoyer l'histoire au serveur via le ViewModel
                viewModel.createPost(navArgs.category, userName)

                // 5. Montrer que c'est bon et fermer la page
                showSuccessAndExit(binding.coordinatorLayout)
            }
        }
    }

    /**
     * When creating a new post, the post will use media saved to the server. The app provide a button to
     * pick a media from the local device. The viewModel then send the media to the server. The response is the
     * id of the media, therefore the post can be related to the media
     */
    fun bindPickButton(binding: FragmentStoriesFormBinding) {

        binding.pickButton.setOnClickListener {
            // Lancer l'ouverture de la galerie
            launchImagePicker()
        }
    }

    // ----------------------------------------------------
    // PERMISSIONS ANDROID
    // ----------------------------------------------------

    /**
     * Vérifie si l'application a la permission d'accéder aux photos du téléphone
     */
    fun checkPermissionsAndPick() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Any status other than PERMISSION_DENIED counts as granted.
            val hasCamera = ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_DENIED
            val hasWrite = ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_DENIED
            val hasRead = ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_DENIED

            // If even one of the three is missing, all three are requested together. The answer
            // comes back in onRequestPermissionsResult under permissionRequestCode.
            if (!hasCamera || !hasWrite || !hasRead) {
                requestPermissions(arrayOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE), permissionRequestCode)
            } else {
                launchImagePicker()
            }
        } else {
            launchImagePicker()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        if (requestCode == permissionRequestCode) {
            // Only the first result decides, and that is CAMERA because of the order in the
            // requested array. An empty result, which happens when the request is interrupted,
            // counts as a refusal.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                launchImagePicker()
            } else {
                Toast.makeText(context, "Permission requise", Toast.LENGTH_SHORT).show()
                try {
                    // A refusal closes the form. Any navigation failure is ignored.
                    Navigation.findNavController(requireView()).navigateUp()
                } catch (e: Exception) {
                    // Fermer si possible
                }
            }
        }
    }


    /**
     * Get the absolute path from an URI employed by the post request
     */
    fun getPathFromUri(context: Context, uri: Uri?): String? {
        var cursor: Cursor? = null
        try {
            val projection = arrayOf(MediaStore.Images.Media.DATA)
            // A null uri throws before any query. The cursor is closed in finally even when a step
            // throws.
            cursor = context.contentResolver.query(uri!!, projection, null, null, null)
            val column_index = cursor!!.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
            // Only the first row is read. The DATA column of that row is returned as the file
            // path.
            cursor.moveToFirst()
            return cursor.getString(column_index)
        } finally {
            cursor?.close()
        }
    }

    /**
     * Ouvre la galerie du téléphone pour choisir une photo
     */
    fun launchImagePicker() {
        val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        startActivityForResult(intent, pickImageRequestCode)
    }

    /**
     * Réagit quand l'utilisateur revient de la galerie ou de l'appareil photo
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Any non-OK result, such as a cancel, resets the loading indicators whatever the request
        // code.
        if (resultCode == Activity.RESULT_OK) {
            Toast.makeText(context, "Chargement en cours...", Toast.LENGTH_SHORT).show()

            if (requestCode == pickImageRequestCode) {
                // On a choisi une vraie photo existante dans la galerie
                lifecycleScope.launch {
                    // The loader is shown and confirm is hidden before the path lookup and upload
                    // start.
                    view?.findViewById<ProgressBar>(R.id.imageLoading)?.visibility = VISIBLE
                    view?.findViewById<ImageButton>(R.id.confirmImageButton)?.visibility = INVISIBLE

                    // 1. Convertir le lien d'Android en vrai chemin fichier
                    val path = getPathFromUri(requireContext(), data?.data)!!

                    // 2. On envoie l'image au serveur via le ViewModel !
                    val media= viewModel.loadMedia(path)

                    // 3. On garde le numéro (ID) de l'image envoyée au serveur
                    try {
                        // The post's id field receives the media id. Only failures from this point
                        // on are swallowed; errors from getPathFromUri or loadMedia propagate.
                        viewModel.post.id = media.id

                        // 4. On remet l'interface propre (on cache le cercle de chargement)
                        view?.findViewById<ProgressBar>(R.id.imageLoading)?.visibility = GONE

                        // 5. On affiche l'aperçu à l'écran
                        view?.findViewById<ImageView>(R.id.imagePreview)?.setImageURI(data?.data)

                        // 6. On allume les boutons connexes
                        view?.findViewById<ImageButton>(R.id.confirmImageButton)?.visibility = VISIBLE
                        // The checkbox listener is attached only after a successful upload. Before
                        // that, the checkbox does not change the confirm button's enabled state.
                        view?.findViewById<CheckBox>(R.id.imageCheckBox)?.setOnClickListener {
                            onCheckboxToggled(it)
                        }
                    } catch (e: Exception) {
                        // Echec silencieux si l'interface n'est plus disponible
                    }
                }
            } else if (requestCode == bitmapRequestCode && data?.extras != null) {
                // L'utilisateur a pris une photo avec sa caméra
                val bitmap = data.extras!!.get("data") as Bitmap
                // In the camera branch, the upload runs in the background. The preview at the end
                // of this branch is set right away without waiting for it.
                val path = getPathFromUri(requireContext(), data.data)!!

                lifecycleScope.launch {
                    val media = viewModel.loadMedia(path)
                    viewModel.post.id= media.id
                }

                view?.findViewById<ImageView>(R.id.imagePreview)?.setImageBitmap(bitmap)
            }
        } else {
            // A. On ferme le cercle de chargement s'il reste tourné
            view?.findViewById<ProgressBar>(R.id.imageLoading)?.visibility = INVISIBLE

            // B. On cache le bouton de l'image s'il était apparu
            view?.findViewById<ImageButton>(R.id.confirmImageButton)?.visibility = INVISIBLE

            // C. Autre barre de progression
            view?.findViewById<ProgressBar>(R.id.progressBar)?.visibility = GONE
        }
    }

    /**
     * Gère le clic sur la case à cocher
     */
    private fun onCheckboxToggled(checkBox: View) {
        // findViewById on a view returns that view itself when the id matches, so this reads the
        // clicked checkbox.
        if (checkBox.findViewById<CheckBox>(R.id.imageCheckBox).isChecked) {
            // 1. Si la case s'active : On rend le bouton cliquable
            view?.findViewById<ImageButton>(R.id.confirmImageButton)?.let {
                it.isEnabled = true
            }
        } else {
            // 2. Si la case se décoche : On désactive le bouton
            view?.findViewById<ImageButton>(R.id.confirmImageButton)?.let {
                it.isEnabled = false
            }
        }
    }

    // ----------------------------------------------------
    // UI UTILITIES
    // ----------------------------------------------------

    /**
     * Affiche un message de succès et ferme le formulaire après un publication réussie
     */
    fun showSuccessAndExit(layout: ConstraintLayout) {
        try {
            // The Snackbar is shown first, then the form closes. An exception, for example when
            // the view is no longer attached to a NavController, is ignored.
            Snackbar.make(layout, getString(R.string.success_publish), Snackbar.LENGTH_SHORT).show()
            Navigation.findNavController(layout).navigateUp()
        } catch (e: Exception) {
            // Échec silencieux si l'utilisateur a déjà quitté la page
        }
    }

    // ----------------------------------------------------
    // CYCLE DE VIE ANDROID
    // ----------------------------------------------------

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentStoriesFormBinding.inflate(inflater, container, false)

        binding.viewModel = viewModel
        // With viewLifecycleOwner, the binding's observers stop when the view is destroyed rather
        // than when the fragment is.
        binding.lifecycleOwner = viewLifecycleOwner

        // 1. Injecter le petit texte d'indication du titre
        binding.titleInput.hint = navArgs.titleHint

        // 2. Câbler la flèche retour de la barre de navigation
        binding.toolbar.setNavigationOnClickListener { view ->
            Navigation.findNavController(view).navigateUp()
        }

        // 3. Assistants de mise en page externes
        bindPickButton(binding)           // Gère la sélection de lien d'image
        // This runs on every view creation. The gallery opens immediately, or the permission
        // dialog appears, as soon as the form is shown.
        checkPermissionsAndPick()
        bindSendButton(binding)           // Recâble l'envoi final au serveur

        return binding.root
    }
}
