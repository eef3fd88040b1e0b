/*
 * Wraps the native options for requesting an adapter as a JNA structure: a chain pointer, an
 * optional surface pointer and three Int settings. ByValue passes them inline, while ByReference
 * passes their address. The copy constructors share the source's native memory and copy its field
 * values.
 */
package io.dalbeto.wgpu.android

import com.sun.jna.Pointer
import com.sun.jna.Structure
import kotlin.jvm.JvmField

sealed class WGPURequestAdapterOptions(pointer: Pointer? = null) : Structure(pointer) {
    @JvmField var nextInChain: Pointer? = null
    @JvmField var compatibleSurface: Pointer? = null
    /**
     * Each of these settings is a plain Int that starts at 0, so an unset field is sent to native
     * code as 0.
     */
    @JvmField var powerPreference: Int = 0
    @JvmField var backendType: Int = 0
    @JvmField var forceFallbackAdapter: Int = 0

    override fun getFieldOrder(): List<String> = listOf("nextInChain", "compatibleSurface", "powerPreference", "backendType", "forceFallbackAdapter")

    class ByValue(pointer: Pointer? = null) : WGPURequestAdapterOptions(pointer), Structure.ByValue {
        // The copy wraps other.pointer, so writing either structure changes the same native
        // memory.
        constructor(other: WGPURequestAdapterOptions) : this(other.pointer){
            nextInChain = other.nextInChain
            compatibleSurface = other.compatibleSurface
            powerPreference = other.powerPreference
            backendType = other.backendType
            forceFallbackAdapter = other.forceFallbackAdapter
        }
    }

    class ByReference(pointer: Pointer? = null) : WGPURequestAdapterOptions(pointer), Structure.ByReference {
        constructor(other: WGPURequestAdapterOptions) : this(other.pointer) {
            nextInChain = other.nextInChain
            compatibleSurface = other.compatibleSurface
            powerPreference = other.powerPreference
            backendType = other.backendType
            forceFallbackAdapter = other.forceFallbackAdapter
        }
    }

}
