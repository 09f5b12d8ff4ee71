package unnamed

import com.dalritro.pipi.wallpaper.desktop.pet.IslandPetEnum

/** Finds the island pet for a widget code (or a saved selected-pet key); IslandPetEnum.Null when none. */
object IslandPetMapper {
    fun fromWidgetCode(code: String): IslandPetEnum =
        IslandPetEnum.values().firstOrNull { it != IslandPetEnum.Null && it.widgetCode == code } ?: IslandPetEnum.Null

    fun fromCode(code: String): IslandPetEnum = fromWidgetCode(code)
}

fun fromKey(key: String): IslandPetEnum = IslandPetMapper.fromWidgetCode(key)
