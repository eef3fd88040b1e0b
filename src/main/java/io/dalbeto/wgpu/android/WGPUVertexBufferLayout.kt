/*
 * Maps a vertex buffer layout onto native memory through JNA. Its ByReference and ByValue
 * subclasses have copy constructors that reuse the source pointer and copy all four fields.
 */
package io.dalbeto.wgpu.android

import com.sun.jna.Pointer
import com.sun.jna.Structure

sealed class WGPUVertexBufferLayout(pointer: Pointer? = null) : Structure(pointer) {
    class ByReference(pointer: Pointer? = null) : WGPUVertexBufferLayout(pointer), Structure.ByReference {
        constructor(other: WGPUVertexBufferLayout) : this(other.pointer) {
            arrayStride = other.arrayStride
            stepMode = other.stepMode
            attributeCount = other.attributeCount
            attributes = other.attributes
        }
    }

    class ByValue(pointer: Pointer? = null) : WGPUVertexBufferLayout(pointer), Structure.ByValue {
        constructor(other: WGPUVertexBufferLayout) : this(other.pointer) {
            arrayStride = other.arrayStride
            stepMode = other.stepMode
            attributeCount = other.attributeCount
            attributes = other.attributes
        }
    }

    /**
     * Long gives arrayStride and attributeCount a 64-bit slot. Changing either to Int would shift
     * the offset of every later field.
     */
    @JvmField var arrayStride: Long = 0
    @JvmField var stepMode: Int = 0
    @JvmField var attributeCount: Long = 0
    @JvmField var attributes: Pointer? = null

    /**
     * Only this list, not declaration order, fixes the native offsets.
     */
    override fun getFieldOrder(): List<String> = listOf(
        "arrayStride", "stepMode", "attributeCount", "attributes"
    )
}
