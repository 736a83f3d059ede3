package settings

import com.zendarix.MainActivity

/** The settings the app runs with: the language it speaks (fr or en) and the category shown first. */
data class AppSettings(
    val languageCode: String = MainActivity.languageCode,
    val defaultCategory: String = MainActivity.defaultCategory
)
