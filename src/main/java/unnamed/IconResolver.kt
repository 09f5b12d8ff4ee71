package unnamed

import com.gallarex.xdzmbz.R

object IconResolver {
    fun resolveDayIcon(condition: String): Int {
        var resId = R.mipmap.fm1o7t
        when (condition) {
            StringDecoder.keyedTransform("") -> resId = R.mipmap.fm1o0d
            StringDecoder.keyedTransform("") -> resId = R.mipmap.fm1osp
            StringDecoder.keyedTransform("") -> resId = R.mipmap.fm1oaf
            StringDecoder.keyedTransform("") -> resId = R.mipmap.fm1om9
            StringDecoder.keyedTransform("") -> resId = R.mipmap.fmqo66
            StringDecoder.keyedTransform("") -> resId = R.mipmap.fm1o7t
            StringDecoder.keyedTransform("") -> resId = R.mipmap.fm1ouz
            StringDecoder.keyedTransform("") -> resId = R.mipmap.fm1owe
            StringDecoder.keyedTransform("") -> resId = R.mipmap.fm1o9b
            StringDecoder.keyedTransform("") -> resId = R.mipmap.fm1o2x
            StringDecoder.keyedTransform("") -> resId = R.mipmap.fm1odu
            StringDecoder.keyedTransform("") -> resId = R.mipmap.fm1o8e
            StringDecoder.keyedTransform("") -> resId = R.mipmap.fm1ohk
            StringDecoder.keyedTransform("") -> resId = R.mipmap.fm1ogu
        }
        return resId
    }

    fun getWeatherIcon(condition: String): Int {
        return when (condition) {
            StringDecoder.keyedTransform("") -> R.mipmap.fm1ovi
            StringDecoder.keyedTransform("") -> R.mipmap.fm1oic
            StringDecoder.keyedTransform("") -> R.mipmap.fm1obe
            StringDecoder.keyedTransform("") -> R.mipmap.fm1ozy
            StringDecoder.keyedTransform("") -> R.mipmap.fm1opc
            StringDecoder.keyedTransform("") -> R.mipmap.fm1o_r
            StringDecoder.keyedTransform("") -> R.mipmap.fm1oxe
            StringDecoder.keyedTransform(""), StringDecoder.keyedTransform("") -> R.mipmap.fm1oqo
            StringDecoder.keyedTransform("") -> R.mipmap.fm1opc
            StringDecoder.keyedTransform("") -> R.mipmap.fm1oey
            StringDecoder.keyedTransform("") -> R.mipmap.fm1onb
            StringDecoder.keyedTransform("") -> R.mipmap.fm1orl
            StringDecoder.keyedTransform("") -> R.mipmap.fm1oo6
            StringDecoder.keyedTransform("") -> R.mipmap.fm1of5
            StringDecoder.keyedTransform("") -> R.mipmap.fm1orl
            StringDecoder.keyedTransform("") -> R.mipmap.fm1opc
            StringDecoder.keyedTransform("") -> R.mipmap.fm1o4l
            StringDecoder.keyedTransform("") -> R.mipmap.fm1otl
            StringDecoder.keyedTransform("") -> R.mipmap.fm1o1o
            else -> R.mipmap.fm1orl
        }
    }

    fun pickIconText(condition: String, secondary: String): String {
        var secondary = secondary
        when (condition) {
            StringDecoder.keyedTransform(""), StringDecoder.keyedTransform(""), StringDecoder.keyedTransform("") -> secondary = StringDecoder.keyedTransform("")
            StringDecoder.keyedTransform("") -> secondary = StringDecoder.keyedTransform("")
            StringDecoder.keyedTransform("") -> secondary = StringDecoder.keyedTransform("")
            StringDecoder.keyedTransform("") -> secondary = StringDecoder.keyedTransform("")
            StringDecoder.keyedTransform("") -> secondary = StringDecoder.keyedTransform("")
        }
        return secondary
    }

    fun getNightIcon(condition: String): Int {
        return when (condition) {
            StringDecoder.keyedTransform("") -> R.mipmap.zwwe
            StringDecoder.keyedTransform("") -> R.mipmap.zwm9
            StringDecoder.keyedTransform("") -> R.mipmap.zwaf
            StringDecoder.keyedTransform("") -> R.mipmap.zwsp
            StringDecoder.keyedTransform("") -> R.mipmap.zw2x
            StringDecoder.keyedTransform("") -> R.mipmap.zwhk
            StringDecoder.keyedTransform("") -> R.mipmap.yyll
            StringDecoder.keyedTransform(""), StringDecoder.keyedTransform("") -> R.mipmap.zw0d
            StringDecoder.keyedTransform("") -> R.mipmap.zw2x
            StringDecoder.keyedTransform("") -> R.mipmap.zwgu
            StringDecoder.keyedTransform("") -> R.mipmap.yyyy
            StringDecoder.keyedTransform("") -> R.mipmap.yycy
            StringDecoder.keyedTransform("") -> R.mipmap.zw9b
            StringDecoder.keyedTransform("") -> R.mipmap.zw7t
            StringDecoder.keyedTransform("") -> R.mipmap.yycy
            StringDecoder.keyedTransform("") -> R.mipmap.zw2x
            StringDecoder.keyedTransform("") -> R.mipmap.zw8e
            StringDecoder.keyedTransform("") -> R.mipmap.yy66
            StringDecoder.keyedTransform("") -> R.mipmap.zwdu
            else -> R.mipmap.yycy
        }
    }
}
