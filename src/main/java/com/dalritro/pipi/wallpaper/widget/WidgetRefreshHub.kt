package com.dalritro.pipi.wallpaper.widget

import unnamed.EventBus2

/** The placed legacy widgets WidgetService's timer refreshes, by app-widget id: interval (seconds) and refresh. */
internal object LegacyWidgetTimers {
    val entries = HashMap<Int, Pair<Int, () -> Unit>>()
}

/** WidgetService's timer tick [count] (seconds): refreshes, on the UI thread, each widget whose interval is due. */
fun EventBus2.refreshWidgets(count: Int) {
    val due = synchronized(LegacyWidgetTimers.entries) {
        LegacyWidgetTimers.entries.values.filter { it.first > 0 && count % it.first == 0 }
    }
    if (due.isNotEmpty()) com.blankj.utilcode.util.ThreadUtils.runOnUiThread { due.forEach { it.second() } }
}
