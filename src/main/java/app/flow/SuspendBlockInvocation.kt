package app.flow

/**
 * Suspending call of [block] with a fixed [value]; the scope it is invoked with is not used.
 */
class SuspendBlockInvocation(
    private val block: suspend (Any?) -> Any?,
    private val value: Any?,
) {
    /**
     * Every call reruns block with the same value; nothing is cached.
     */
    suspend fun invoke(scope: Any?): Any? = block(value)
}
