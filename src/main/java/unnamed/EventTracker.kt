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
        val properties = JSONObject()
        if (sourceType.isNotEmpty()) properties.put(StringDecoder.decode(""), sourceType)
        if (source.isNotEmpty()) properties.put(StringDecoder.decode(""), source)
        if (page.isNotEmpty()) properties.put(StringDecoder.decode(""), page)
        if (model.isNotEmpty()) properties.put(StringDecoder.decode(""), model)
        if (destination.isNotEmpty()) properties.put(StringDecoder.decode(""), destination)
        if (template.isNotEmpty()) properties.put(StringDecoder.decode(""), template)
        if (status != -1) properties.put(StringDecoder.decode(""), status)
        if (resourceName.isNotEmpty()) properties.put(StringDecoder.decode(""), resourceName)
        if (resourceId.isNotEmpty()) properties.put(StringDecoder.decode(""), resourceId)
        if (memberStatus.isNotEmpty()) properties.put(StringDecoder.decode(""), memberStatus)
        if (ownershipStatus.isNotEmpty()) properties.put(StringDecoder.decode(""), ownershipStatus)
        if (positionType != -1L) properties.put(StringDecoder.decode(""), positionType)
        if (serverId.isNotEmpty()) properties.put(StringDecoder.decode(""), serverId)
        return properties
    }

    fun trackEvent(action: String, properties: JSONObject) {
        Tag.instance.instanceTag(
            StringDecoder.decode("") + action + StringDecoder.decode("") + properties,
            StringDecoder.decode("")
        )
        SensorsDataAPI.sharedInstance().track(action, properties)
    }

}
