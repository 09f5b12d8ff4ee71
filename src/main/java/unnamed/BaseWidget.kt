/*
 * Base class for widgets whose attach, lifecycle, message, event and refresh hooks all default to
 * doing nothing, so subclasses override only what they handle.
 */
package unnamed

import android.view.ViewGroup

abstract class BaseWidget {
    open fun onAttach(rootView: ViewGroup? = null) { }

    open fun onCreate() { }

    open fun onStart() { }

    open fun onResume() { }

    open fun onPause() { }

    open fun onStop() { }

    open fun onDetach() { }

    open fun onDestroy() { }

    open fun onMessage(errorInfo: AdErrorInfo) { }

    open fun onEvent(type: String) { }

    open fun onRefresh() { }
}
