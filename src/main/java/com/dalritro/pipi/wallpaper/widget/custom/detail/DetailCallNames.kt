package com.dalritro.pipi.wallpaper.widget.custom.detail

import unnamed.WidgetHelper

/** Detail views write their helper as getHelper(). */
fun SuperWidgetDetailView.getHelper(): WidgetHelper = helper
