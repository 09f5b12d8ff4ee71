/*
 * Holds the banner page's root view plus its author name text and author photo image. The
 * constructor looks up both views by id once, so each bind reuses them without searching again.
 */
package com.dalritro.pipi.wallpaper.vip

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.gallarex.xdzmbz.R

class VipBannerHolder : RecyclerView.ViewHolder {

    var rootView: View;
    var authorNameView: TextView
    var photoView: ImageView

    constructor(rootView: View) : super(rootView) {
        this.rootView = rootView
        this.authorNameView = rootView.findViewById(R.id.tvAuthorName)
        this.photoView = this.rootView.findViewById(R.id.imgAuthorPhoto)
    }

}
