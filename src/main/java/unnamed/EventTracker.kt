/*
 * Builds JSON property objects for analytics events and sends them with an action name to the
 * Sensors Data SDK. The builders leave out empty strings, and the first and the vararg builders
 * also leave out -1, so unset values never appear as keys. The named builders give each field its
 * own key taken from CipherFacade.decode, while the vararg builder keys each value by its
 * position. trackEvent first passes a string built from the action and the properties to
 * Tag.instance.instanceTag, then calls track. The Any? overload turns a Map or anything else into
 * a JSONObject before it delegates.
 */
package unnamed

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.dalritro.pipi.wallpaper.base.constants.Tag
import org.json.JSONObject

object EventTracker{

    // Empty strings and -1 numbers are left out of the result.
    fun buildProperties(
        sourceType: String = "",
        source: String = "",
        page: String = "",
        model: String = "",
        destination: String = "",
        template: String = "",
        status: Int = -1,
        resourceName: String = "",
        resourceId: String = "",
        memberStatus: String = "",
        ownershipStatus: String = "",
        positionType: Long = -1,
        serverId: String = "") : JSONObject{
        // Each check maps one argument to its own key. With only status = 3 passed, the result
        // holds that single entry.
        val properties = JSONObject()
        if (sourceType.isNotEmpty()) properties.put(CipherFacade.decode(""), sourceType)
        if (source.isNotEmpty()) properties.put(CipherFacade.decode(""), source)
        if (page.isNotEmpty()) properties.put(CipherFacade.decode(""), page)
        if (model.isNotEmpty()) properties.put(CipherFacade.decode(""), model)
        if (destination.isNotEmpty()) properties.put(CipherFacade.decode(""), destination)
        if (template.isNotEmpty()) properties.put(CipherFacade.decode(""), template)
        // Only -1 is skipped, so a status of 0 or -2 is still put.
        if (status != -1) properties.put(CipherFacade.decode(""), status)
        if (resourceName.isNotEmpty()) properties.put(CipherFacade.decode(""), resourceName)
        if (resourceId.isNotEmpty()) properties.put(CipherFacade.decode(""), resourceId)
        if (memberStatus.isNotEmpty()) properties.put(CipherFacade.decode(""), memberStatus)
        if (ownershipStatus.isNotEmpty()) properties.put(CipherFacade.decode(""), ownershipStatus)
        // positionType 0 is kept; only -1L is dropped.
        if (positionType != -1L) properties.put(CipherFacade.decode(""), positionType)
        if (serverId.isNotEmpty()) properties.put(CipherFacade.decode(""), serverId)
        return properties
    }

    // The same properties under the names the widget dialogs use; empty strings are left out.
    fun buildProperties(module: String, subModule: String, from: String, strength: String, leftModule: String = "", fileCode: String): JSONObject {
        // All six arguments are checked the same way, so an empty fileCode is dropped even though
        // it has no default.
        val properties = JSONObject()
        if (module.isNotEmpty()) properties.put(CipherFacade.decode(""), module)
        if (subModule.isNotEmpty()) properties.put(CipherFacade.decode(""), subModule)
        if (from.isNotEmpty()) properties.put(CipherFacade.decode(""), from)
        if (strength.isNotEmpty()) properties.put(CipherFacade.decode(""), strength)
        if (leftModule.isNotEmpty()) properties.put(CipherFacade.decode(""), leftModule)
        if (fileCode.isNotEmpty()) properties.put(CipherFacade.decode(""), fileCode)
        return properties
    }

    fun trackEvent(action: String, properties: JSONObject) {
        // The logged text joins strings from CipherFacade.decode with the action and the JSON text
        // of the properties, and it is logged before the SDK call.
        Tag.instance.instanceTag(
            CipherFacade.decode("") + action + CipherFacade.decode("") + properties,
            CipherFacade.decode("")
        )
        // action is not checked here, so an empty name that the Any? overload passes for a null
        // action still reaches track.
        SensorsDataAPI.sharedInstance().track(action, properties)
    }


    /** Properties from values given by position (callers pass any number, of any type); empty values are left out. */
    @JvmStatic
    fun buildProperties(vararg values: Any?): JSONObject {
        val properties = JSONObject()
        for ((position, value) in values.withIndex()) {
            // Int and Long are checked separately because a boxed Long -1 does not equal Int -1,
            // while a Double -1.0 is kept. The position still advances past a skipped value, so
            // buildProperties("a", "", 5) yields keys for positions 0 and 2 only.
            if (value == null || value == "" || value == -1 || value == -1L) continue
            // Each key is a string from CipherFacade.decode followed by the index, so each
            // position gets its own key.
            properties.put(CipherFacade.decode("") + position, value)
        }
        return properties
    }

    // Other names callers use for building the properties.
    @JvmStatic fun buildParams(vararg values: Any?): JSONObject = buildProperties(*values)
    @JvmStatic fun generateProperties(vararg values: Any?): JSONObject = buildProperties(*values)
    @JvmStatic fun buildEvent(vararg values: Any?): JSONObject = buildProperties(*values)
    @JvmStatic fun buildEventBody(vararg values: Any?): JSONObject = buildProperties(*values)
    @JvmStatic fun property(vararg values: Any?): JSONObject = buildProperties(*values)
    @JvmStatic fun commParam(vararg values: Any?): JSONObject = buildProperties(*values)
    @JvmStatic fun 构建事件属性(vararg values: Any?): JSONObject = buildProperties(*values)

    /** Tracks with properties given as a JSONObject or a Map (anything else: no properties). */
    fun trackEvent(action: String?, properties: Any?) {
        // A Map goes through the JSONObject(Map) constructor, and null or any other type becomes
        // an empty object, so the event is still tracked.
        val json = when (properties) {
            is JSONObject -> properties
            is Map<*, *> -> JSONObject(properties)
            else -> JSONObject()
        }
        // A null action is sent as an empty string; the event is not skipped.
        trackEvent(action ?: "", json)
    }

    // Other names callers use for tracking an event.
    fun track(action: String?, properties: Any?) = trackEvent(action, properties)
    fun trackExposureDialog(action: String?, properties: Any?) = trackEvent(action, properties)
    fun postNotification(action: String?, properties: Any?) = trackEvent(action, properties)
    fun 自定义事件(action: String?, properties: Any?) = trackEvent(action, properties)
}
