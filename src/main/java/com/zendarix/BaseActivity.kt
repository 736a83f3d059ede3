package com.zendarix

import androidx.appcompat.app.AppCompatActivity

/** The app's activities are AppCompat activities: the screens use its toolbars, themes and fragments. */
open class BaseActivity : AppCompatActivity()
