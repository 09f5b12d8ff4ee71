/*
 * A String-typed ResultCallback4 whose onResult takes no action on the result.
 */
package com.dalritro.pipi.wallpaper.detail.view

import unnamed.ResultCallback4

class DetailStringCallback : ResultCallback4<String> {
    override fun onResult(result: String) {

    }
}
