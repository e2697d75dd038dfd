/*
 * Forwards a ResourceState to the builder scope's emit, suspending the caller.
 */
package cn.rensatix.app

class EmitLiveDataCoroutine(private val builder: LiveDataBuilder) {

    suspend fun emitValue(value: ResourceState){
        builder.scope.emit(value)
    }

}
