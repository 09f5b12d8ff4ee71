package com.dalritro.pipi.wallpaper.base

import com.dalritro.pipi.wallpaper.base.ab.pipi.PiPiABEnum

/** The A/B experiments, as PayManager and the VIP pages name them. */
typealias ABType = PiPiABEnum
