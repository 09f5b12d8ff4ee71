/*
 * createUShortArray fills a ShortArray through init and returns it as a UShortArray view;
 * ushortArrayOf returns its vararg shorts unchanged, as a ShortArray.
 */
package unnamed

import kotlin.ExperimentalUnsignedTypes
import kotlin.SinceKotlin

@SinceKotlin("1.3")
@ExperimentalUnsignedTypes
public inline fun createUShortArray(size: Int, init: (Int) -> UShort): UShortArray = ShortArray(size) { index -> init(index).toShort() }.asUShortArray()

@SinceKotlin("1.3")
@ExperimentalUnsignedTypes
public inline fun ushortArrayOf(vararg elements: Short): ShortArray = elements
