/*
 * Wraps a native render bundle descriptor as a JNA structure with two pointer fields; the ByValue
 * and ByReference subclasses only decide how a native call receives it.
 */
package io.dalbeto.wgpu.android

import com.sun.jna.Pointer
import com.sun.jna.Structure
import kotlin.jvm.JvmField

sealed class WGPURenderBundleDescriptor(pointer: Pointer? = null) : Structure(pointer) {
    @JvmField var nextInChain: Pointer? = null
    @JvmField var label: Pointer? = null

    override fun getFieldOrder(): List<String> = listOf("nextInChain", "label")

    class ByValue(pointer: Pointer? = null) : WGPURenderBundleDescriptor(pointer), Structure.ByValue {
        // The copy wraps other.pointer, so it shares other's native memory and copies only the
        // Java-side field values; nothing reaches that memory until JNA writes the structure.
        constructor(other: WGPURenderBundleDescriptor) : this(other.pointer) {
            nextInChain = other.nextInChain
            label = other.label
        }
    }

    class ByReference(pointer: Pointer? = null) : WGPURenderBundleDescriptor(pointer), Structure.ByReference {
        constructor(other: WGPURenderBundleDescriptor) : this(other.pointer) {
            nextInChain = other.nextInChain
            label = other.label
        }
    }
}
