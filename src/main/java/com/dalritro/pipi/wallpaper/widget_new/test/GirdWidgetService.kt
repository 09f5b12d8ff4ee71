/*
 * Gives each collection view bound to this service a WidgetListFactory built from the application
 * context and the binding intent.
 */
package com.dalritro.pipi.wallpaper.widget_new.test

import android.content.Intent
import android.widget.RemoteViewsService

import unnamed.WidgetListFactory

class GirdWidgetService : RemoteViewsService(){
    override fun onGetViewFactory(intent: Intent): RemoteViewsFactory {
        return WidgetListFactory(applicationContext,intent)
    }
}
