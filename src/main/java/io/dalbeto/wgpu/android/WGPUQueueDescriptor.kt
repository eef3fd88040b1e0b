/*
 * Wraps a native queue descriptor as a JNA structure with two pointer fields, laid out in the
 * order getFieldOrder returns; ByValue passes the struct inline to native calls, while ByReference
 * passes its address.
 */
package io.dalbeto.wgpu.android

import com.sun.jna.Pointer
import com.sun.jna.Structure
import kotlin.jvm.JvmField

sealed class WGPUQueueDescriptor(pointer: Pointer? = null) : Structure(pointer) {
    @JvmField var nextInChain: Pointer? = null
    @JvmField var label: Pointer? = null

    /**
     * JNA lays out the fields in exactly this order, so the list must match the native struct.
     */
    override fun getFieldOrder(): List<String> = listOf("nextInChain", "label")

    class ByValue(pointer: Pointer? = null) : WGPUQueueDescriptor(pointer), Structure.ByValue {
        constructor(other: WGPUQueueDescriptor) : this(other.pointer) {
            nextInChain = other.nextInChain
            label = other.label
        }
    }

    class ByReference(pointer: Pointer? = null) : WGPUQueueDescriptor(pointer), Structure.ByReference {
        constructor(other: WGPUQueueDescriptor) : this(other.pointer) {
            nextInChain = other.nextInChain
            label = other.label
        }
    }
}
