package com.zendarix.fragments.form

import android.os.Bundle
import androidx.navigation.NavArgs

/** The story form's navigation arguments: the site category the story is posted in and the title field's hint. */
data class StoryFormFragmentArgs(val category: String, val titleHint: String = "") : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = StoryFormFragmentArgs(
            bundle.getString("category") ?: throw IllegalArgumentException("Argument \"category\" is missing"),
            bundle.getString("titleHint", "")
        )
    }
}
