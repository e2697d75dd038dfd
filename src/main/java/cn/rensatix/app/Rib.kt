package cn.rensatix.app

class Rib(
    @JvmField val g : Sib<Any?, Any?, Any?, Any?, Any?>,
) {
    @JvmField var a : nfb<Any?>? = null
    @JvmField var b : Array<out Any?> = arrayOf()

    /**
     * arguments must hold at least four entries, or indexing throws.
     */
    suspend operator fun invoke(
        collector : nfb<Any?>,
        arguments : Array<out Any?>,
    ) {
        // Keeps the latest collector and arguments before emitting.
        this.a = collector
        this.b = arguments
        // Applies the transform to the four latest values and emits its result
        collector.emit(g.b(arguments[0], arguments[1], arguments[2], arguments[3]))
    }
}
