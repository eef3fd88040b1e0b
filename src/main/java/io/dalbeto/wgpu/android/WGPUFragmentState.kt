/*
 * Describes the fragment stage as a JNA structure of 56 bytes on a 64-bit target; its subclass is
 * ByReference, so a parent holds its address rather than its bytes.
 */
package io.dalbeto.wgpu.android

import com.sun.jna.Pointer
import com.sun.jna.Structure
import kotlin.jvm.JvmField

sealed class WGPUFragmentState(pointer: Pointer? = null) : Structure(pointer) {
    @JvmField var nextInChain: Pointer? = null
    @JvmField var module: Pointer? = null
    @JvmField var entryPoint: Pointer? = null
    /**
     * Long keeps each count at 8 bytes, which places targetCount at 40 and targets at 48.
     */
    @JvmField var constantCount: Long = 0
    @JvmField var constants: Pointer? = null
    /**
     * This is the number of entries at targets; keep the two in step.
     */
    @JvmField var targetCount: Long = 0
    @JvmField var targets: Pointer? = null

    /**
     * The order must match the native struct's layout.
     */
    override fun getFieldOrder(): List<String> = listOf(
        "nextInChain", "module", "entryPoint", "constantCount", "constants", "targetCount", "targets"
    )

    class ByReference(pointer: Pointer? = null) : WGPUFragmentState(pointer), Structure.ByReference
}
