/*
 * Carries topology, strip index format, front face and cull mode after the chain pointer, 24 bytes
 * in all on a 64-bit target; with a ByValue subclass it sits inline in its parent, at offset 80 of
 * the pipeline descriptor.
 */
package io.dalbeto.wgpu.android

import com.sun.jna.Pointer
import com.sun.jna.Structure
import kotlin.jvm.JvmField

sealed class WGPUPrimitiveState(pointer: Pointer? = null) : Structure(pointer) {
    @JvmField var nextInChain: Pointer? = null
    @JvmField var topology: Int = 0
    @JvmField var stripIndexFormat: Int = 0
    @JvmField var frontFace: Int = 0
    @JvmField var cullMode: Int = 0

    /**
     * The order must match the native struct's layout.
     */
    override fun getFieldOrder(): List<String> = listOf("nextInChain", "topology", "stripIndexFormat", "frontFace", "cullMode")

    class ByValue(pointer: Pointer? = null) : WGPUPrimitiveState(pointer), Structure.ByValue
}
