/*
 * Turns iterables, arrays and sequences into a Collection. On JDK 8, as reported by
 * SdkVersion.isJdk8, it copies an ArrayList of more than two elements, and any input that is not a
 * Collection. Sets pass through unchanged.
 */
package unnamed

fun <T> Iterable<T>.asCollection(): Collection<T> =
    when {
        this is Set -> this as Collection<T>
        this is Collection -> if (isArrayListLargerThanTwo(this)) toList() else this
        else -> if (SdkVersion.isJdk8) {
            toList()
        } else {
            toMutableList()
        }
    }

fun <T> Iterable<T>.plusIterable(source: Iterable<T>): Collection<T> =
    when {
        this is Set -> this as Collection<T>
        // Source only decides whether the receiver is copied. A receiver ArrayList of 3 is
        // returned as is when source is a 1-element list, but on JDK 8 it is copied by toList when
        // source holds 5.
        this is Collection -> if (source is Collection && source.size < 2 ) this else if (isArrayListLargerThanTwo(this)) toList() else this
        else -> if (SdkVersion.isJdk8) {
            toList()
        } else {
            toMutableList()
        }
    }


fun <T> Array<T>.asCollectionOfArray(): Collection<T> =
    if (SdkVersion.isJdk8) {
        asList()
    } else {
        ArraysUtilJvm.asList(this)
    }

fun <T> Sequence<T>.asCollectionOfSequence(): Collection<T> =
    if (SdkVersion.isJdk8) {
        toList()
    } else {
        toMutableList()
    }


private fun <T> isArrayListLargerThanTwo(collection: Collection<T>) =
    SdkVersion.isJdk8 && collection.size > 2 && collection is ArrayList<*>
