/*
 * Copies a collection's elements into an Object array, trusting the iterator rather than the
 * reported size: a returns a new array, or a shared empty one, while b fills the caller's array
 * when it is large enough. Both grow the array by about 1.5 times if the iterator yields more
 * elements than size reported, and they trim or null-terminate it if the iterator yields fewer.
 */
@file:JvmName("n_2")

package kotlin.jvm.internal

/**
 * Shared zero-length result, so empty collections allocate nothing.
 */
private val a: Array<Any?> = arrayOfNulls(0)

fun a(collection: Collection<*>): Array<Any?> {
    val size: Int = collection.size
    if (size == 0) return a

    val it: Iterator<Any?> = collection.iterator()
    if (!it.hasNext()) return a
    var i = 0
    var result: Array<Any?> = arrayOfNulls(size)
    while (true) {
        result[i++] = it.next()
        if (i >= result.size) {
            if (!it.hasNext()) return result
            // Grows by half again, for example i = 4 gives 13 ushr 1 = 6.
            val newSize: Int = (i * 3 + 1) ushr 1
            // growth overflowed and the array cannot get any larger
            if (newSize <= i && i >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
            // If the 1.5 times step overflows, the length is capped at Int.MAX_VALUE - 2.
            result = result.copyOf(if (newSize > i) newSize else Int.MAX_VALUE - 2)
        } else if (!it.hasNext()) return result.copyOf(i)
    }
}

@Suppress("UNCHECKED_CAST")
fun b(collection: Collection<*>, array: Array<Any?>): Array<Any?> {
    val size: Int = collection.size
    if (size == 0) {
        // A leading null tells the caller that no elements were copied.
        if (array.size > 0) array[0] = null
        return array
    }
    val it: Iterator<Any?> = collection.iterator()
    if (!it.hasNext()) {
        if (array.size > 0) array[0] = null
        return array
    }
    var i = 0
    // Reuses the caller's array when it fits; otherwise it allocates a new array with the same
    // component type.
    var result: Array<Any?> = if (size <= array.size) array
        else java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>
    while (true) {
        result[i++] = it.next()
        if (i >= result.size) {
            if (!it.hasNext()) return result
            val newSize: Int = (i * 3 + 1) ushr 1
            // growth overflowed and the array cannot get any larger
            if (newSize <= i && i >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
            result = result.copyOf(if (newSize > i) newSize else Int.MAX_VALUE - 2)
        } else if (!it.hasNext()) {
            if (result === array) {
                // The null marks where the copied elements end; slots after it keep their old
                // contents.
                array[i] = null // null-terminate
                return array
            } else return result.copyOf(i)
        }
    }
}
