package com.dalritro.pipi.wallpaper.theme

import android.app.Activity
import android.os.Bundle

/** The activity pinned theme-icon shortcuts are filed under; it shows nothing and closes at once. */
class NullIcon4ThemeAct : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        finish()
    }
}
