/*
 * Mirrors a native texture-view descriptor as a JNA structure. Its memory layout follows
 * getFieldOrder. The base class is sealed and abstract, so callers build one of two subclasses:
 * ByValue to pass the struct inline, or ByReference to pass its address. Both copy constructors
 * wrap the source's native pointer and copy its Java-side fields.
 */
package io.dalbeto.wgpu.android

import com.sun.jna.Pointer
import com.sun.jna.Structure

sealed class WGPUTextureViewDescriptor(pointer: Pointer? = null) : Structure(pointer) {
    class ByValue(pointer: Pointer? = null) : WGPUTextureViewDescriptor(pointer), Structure.ByValue {
        /**
         * With a null source pointer, JNA allocates fresh memory. Otherwise this instance views
         * the same native block as the source.
         */
        constructor(other: WGPUTextureViewDescriptor) : this(other.pointer) {
            nextInChain = other.nextInChain
            label = other.label
            format = other.format
            dimension = other.dimension
            baseMipLevel = other.baseMipLevel
            mipLevelCount = other.mipLevelCount
            baseArrayLayer = other.baseArrayLayer
            arrayLayerCount = other.arrayLayerCount
            aspect = other.aspect
        }
    }

    class ByReference(pointer: Pointer? = null) : WGPUTextureViewDescriptor(pointer), Structure.ByReference {
        constructor(other: WGPUTextureViewDescriptor) : this(other.pointer) {
            nextInChain = other.nextInChain
            label = other.label
            format = other.format
            dimension = other.dimension
            baseMipLevel = other.baseMipLevel
            mipLevelCount = other.mipLevelCount
            baseArrayLayer = other.baseArrayLayer
            arrayLayerCount = other.arrayLayerCount
            aspect = other.aspect
        }
    }

    @JvmField var nextInChain: Pointer? = null
    @JvmField var label: Pointer? = null
    @JvmField var format: Int = 0
    @JvmField var dimension: Int = 0
    @JvmField var baseMipLevel: Int = 0
    @JvmField var mipLevelCount: Int = 0
    @JvmField var baseArrayLayer: Int = 0
    @JvmField var arrayLayerCount: Int = 0
    @JvmField var aspect: Int = 0

    /**
     * JNA lays fields out in exactly this order, which must match the native struct. Renaming or
     * reordering a field without updating this list breaks the mapping.
     */
    override fun getFieldOrder(): List<String> = listOf(
        "nextInChain", "label", "format", "dimension", "baseMipLevel",
        "mipLevelCount", "baseArrayLayer", "arrayLayerCount", "aspect"
    )
}
