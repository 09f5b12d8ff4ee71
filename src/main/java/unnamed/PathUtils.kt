/*
 * Joins the segments with slashes, so an empty list gives an empty string.
 */
package unnamed

fun PathComponents.toPathString():String{
    return this.segments.joinToString("/")
}
