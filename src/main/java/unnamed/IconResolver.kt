/*
 * Maps a condition string to a mipmap resource id or to a text value, each method running a when
 * over values produced by CipherFacade.keyedTransform. Kotlin evaluates the branch expressions in
 * order and stops at the first one equal to condition. So keyedTransform is called on every lookup
 * up to the match, and an earlier branch wins over a later one with an equal value. The four
 * methods share no state and can be called in any order.
 */
package unnamed

import com.gallarex.xdzmbz.R

object IconResolver {
    /**
     * Starts from fm1o7t, which stays the result when no branch matches; one branch also assigns
     * fm1o7t, giving the same result as no match.
     */
    fun resolveDayIcon(condition: String): Int {
        var resId = R.mipmap.fm1o7t
        when (condition) {
            CipherFacade.keyedTransform("") -> resId = R.mipmap.fm1o0d
            CipherFacade.keyedTransform("") -> resId = R.mipmap.fm1osp
            CipherFacade.keyedTransform("") -> resId = R.mipmap.fm1oaf
            CipherFacade.keyedTransform("") -> resId = R.mipmap.fm1om9
            CipherFacade.keyedTransform("") -> resId = R.mipmap.fmqo66
            CipherFacade.keyedTransform("") -> resId = R.mipmap.fm1o7t
            CipherFacade.keyedTransform("") -> resId = R.mipmap.fm1ouz
            CipherFacade.keyedTransform("") -> resId = R.mipmap.fm1owe
            CipherFacade.keyedTransform("") -> resId = R.mipmap.fm1o9b
            CipherFacade.keyedTransform("") -> resId = R.mipmap.fm1o2x
            CipherFacade.keyedTransform("") -> resId = R.mipmap.fm1odu
            CipherFacade.keyedTransform("") -> resId = R.mipmap.fm1o8e
            CipherFacade.keyedTransform("") -> resId = R.mipmap.fm1ohk
            CipherFacade.keyedTransform("") -> resId = R.mipmap.fm1ogu
        }
        return resId
    }

    /**
     * Unmatched input yields fm1orl, which two branches also return; fm1opc is reached from three
     * branches, and the two-value branch maps either value to fm1oqo.
     */
    fun getWeatherIcon(condition: String): Int {
        return when (condition) {
            CipherFacade.keyedTransform("") -> R.mipmap.fm1ovi
            CipherFacade.keyedTransform("") -> R.mipmap.fm1oic
            CipherFacade.keyedTransform("") -> R.mipmap.fm1obe
            CipherFacade.keyedTransform("") -> R.mipmap.fm1ozy
            CipherFacade.keyedTransform("") -> R.mipmap.fm1opc
            CipherFacade.keyedTransform("") -> R.mipmap.fm1o_r
            CipherFacade.keyedTransform("") -> R.mipmap.fm1oxe
            CipherFacade.keyedTransform(""), CipherFacade.keyedTransform("") -> R.mipmap.fm1oqo
            CipherFacade.keyedTransform("") -> R.mipmap.fm1opc
            CipherFacade.keyedTransform("") -> R.mipmap.fm1oey
            CipherFacade.keyedTransform("") -> R.mipmap.fm1onb
            CipherFacade.keyedTransform("") -> R.mipmap.fm1orl
            CipherFacade.keyedTransform("") -> R.mipmap.fm1oo6
            CipherFacade.keyedTransform("") -> R.mipmap.fm1of5
            CipherFacade.keyedTransform("") -> R.mipmap.fm1orl
            CipherFacade.keyedTransform("") -> R.mipmap.fm1opc
            CipherFacade.keyedTransform("") -> R.mipmap.fm1o4l
            CipherFacade.keyedTransform("") -> R.mipmap.fm1otl
            CipherFacade.keyedTransform("") -> R.mipmap.fm1o1o
            else -> R.mipmap.fm1orl
        }
    }

    /**
     * The secondary argument is returned unchanged unless condition matches a branch, in which
     * case that branch's keyedTransform result replaces it; the first branch accepts three values.
     */
    fun pickIconText(condition: String, secondary: String): String {
        var secondary = secondary
        when (condition) {
            CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""), CipherFacade.keyedTransform("") -> secondary = CipherFacade.keyedTransform("")
            CipherFacade.keyedTransform("") -> secondary = CipherFacade.keyedTransform("")
            CipherFacade.keyedTransform("") -> secondary = CipherFacade.keyedTransform("")
            CipherFacade.keyedTransform("") -> secondary = CipherFacade.keyedTransform("")
            CipherFacade.keyedTransform("") -> secondary = CipherFacade.keyedTransform("")
        }
        return secondary
    }

    /**
     * The fallback yycy is also returned by two branches, and zw2x by three, so different
     * conditions can share one icon.
     */
    fun getNightIcon(condition: String): Int {
        return when (condition) {
            CipherFacade.keyedTransform("") -> R.mipmap.zwwe
            CipherFacade.keyedTransform("") -> R.mipmap.zwm9
            CipherFacade.keyedTransform("") -> R.mipmap.zwaf
            CipherFacade.keyedTransform("") -> R.mipmap.zwsp
            CipherFacade.keyedTransform("") -> R.mipmap.zw2x
            CipherFacade.keyedTransform("") -> R.mipmap.zwhk
            CipherFacade.keyedTransform("") -> R.mipmap.yyll
            CipherFacade.keyedTransform(""), CipherFacade.keyedTransform("") -> R.mipmap.zw0d
            CipherFacade.keyedTransform("") -> R.mipmap.zw2x
            CipherFacade.keyedTransform("") -> R.mipmap.zwgu
            CipherFacade.keyedTransform("") -> R.mipmap.yyyy
            CipherFacade.keyedTransform("") -> R.mipmap.yycy
            CipherFacade.keyedTransform("") -> R.mipmap.zw9b
            CipherFacade.keyedTransform("") -> R.mipmap.zw7t
            CipherFacade.keyedTransform("") -> R.mipmap.yycy
            CipherFacade.keyedTransform("") -> R.mipmap.zw2x
            CipherFacade.keyedTransform("") -> R.mipmap.zw8e
            CipherFacade.keyedTransform("") -> R.mipmap.yy66
            CipherFacade.keyedTransform("") -> R.mipmap.zwdu
            else -> R.mipmap.yycy
        }
    }
}
