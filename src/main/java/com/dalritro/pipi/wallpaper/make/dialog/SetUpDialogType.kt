package com.dalritro.pipi.wallpaper.make.dialog

/** Outcome a MakeWallpaperSetUpDialog reports. */
enum class SetUpDialogType { success, failure }
