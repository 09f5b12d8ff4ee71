/*
 * Mutable holder for one OpenScene value, defaulting to OpenScene.COMMON.
 */
package unnamed

import com.dalritro.pipi.wallpaper.base.message.OpenScene

data class SceneHolder(var scene: OpenScene = OpenScene.COMMON)
