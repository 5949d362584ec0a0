package kotlin.streams.jdk8

import java.util.StringJoiner
import java.util.concurrent.CompletableFuture

// Outlined calls to platform APIs that may be missing on older runtimes.
object `StreamsKt$$ExternalSyntheticApiModelOutline5` {

    @JvmStatic
    fun m(o: ClassValue<*>, c: Class<*>): Any? {
        // Computes the value for c on the first call, then returns that cached value for c.
        return o.get(c)
    }

    @JvmStatic
    fun m(delimiter: CharSequence, prefix: CharSequence, suffix: CharSequence): StringJoiner {
        return StringJoiner(delimiter, prefix, suffix)
    }

    @JvmStatic
    fun m(): CompletableFuture<*> {
        // The future stays incomplete until a caller completes it.
        return CompletableFuture<Any?>()
    }
}
