/*
 * Describes vertex state for JNA as a native structure. It holds module and entry-point pointers
 * plus two count-and-pointer pairs, one for constants and one for buffers. The sealed base is
 * instantiated only as ByReference or ByValue. Their copy constructors share the source's native
 * pointer while copying all seven fields.
 */
package io.dalbeto.wgpu.android

import com.sun.jna.Pointer
import com.sun.jna.Structure

sealed class WGPUVertexState(pointer: Pointer? = null) : Structure(pointer) {
    class ByReference(pointer: Pointer? = null) : WGPUVertexState(pointer), Structure.ByReference {
        constructor(other: WGPUVertexState) : this(other.pointer) {
            nextInChain = other.nextInChain
            module = other.module
            entryPoint = other.entryPoint
            constantCount = other.constantCount
            constants = other.constants
            bufferCount = other.bufferCount
            buffers = other.buffers
        }
    }

    class ByValue(pointer: Pointer? = null) : WGPUVertexState(pointer), Structure.ByValue {
        constructor(other: WGPUVertexState) : this(other.pointer) {
            nextInChain = other.nextInChain
            module = other.module
            entryPoint = other.entryPoint
            constantCount = other.constantCount
            constants = other.constants
            bufferCount = other.bufferCount
            buffers = other.buffers
        }
    }

    @JvmField var nextInChain: Pointer? = null
    @JvmField var module: Pointer? = null
    @JvmField var entryPoint: Pointer? = null
    @JvmField var constantCount: Long = 0
    @JvmField var constants: Pointer? = null
    @JvmField var bufferCount: Long = 0
    @JvmField var buffers: Pointer? = null

    /**
     * The native layout comes from this list, not from the order of declarations. So each new
     * field must be added here at its native position, or later offsets break.
     */
    override fun getFieldOrder(): List<String> = listOf(
        "nextInChain", "module", "entryPoint", "constantCount",
        "constants", "bufferCount", "buffers"
    )
}
