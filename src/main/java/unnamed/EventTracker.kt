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
        if (sourceType.isNotEmpty()) properties.put(CipherFacade.decode(""), sourceType)
        if (source.isNotEmpty()) properties.put(CipherFacade.decode(""), source)
        if (page.isNotEmpty()) properties.put(CipherFacade.decode(""), page)
        if (model.isNotEmpty()) properties.put(CipherFacade.decode(""), model)
        if (destination.isNotEmpty()) properties.put(CipherFacade.decode(""), destination)
        if (template.isNotEmpty()) properties.put(CipherFacade.decode(""), template)
        if (status != -1) properties.put(CipherFacade.decode(""), status)
        if (resourceName.isNotEmpty()) properties.put(CipherFacade.decode(""), resourceName)
        if (resourceId.isNotEmpty()) properties.put(CipherFacade.decode(""), resourceId)
        if (memberStatus.isNotEmpty()) properties.put(CipherFacade.decode(""), memberStatus)
        if (ownershipStatus.isNotEmpty()) properties.put(CipherFacade.decode(""), ownershipStatus)
        if (positionType != -1L) properties.put(CipherFacade.decode(""), positionType)
        if (serverId.isNotEmpty()) properties.put(CipherFacade.decode(""), serverId)
        return properties
    }

    fun trackEvent(action: String, properties: JSONObject) {
        Tag.instance.instanceTag(
            CipherFacade.decode("") + action + CipherFacade.decode("") + properties,
            CipherFacade.decode("")
        )
        SensorsDataAPI.sharedInstance().track(action, properties)
    }

}
