/*
 * Holds sample count, sample mask and alpha-to-coverage after the chain pointer as a 24-byte JNA
 * structure; its subclass is ByValue, so a parent embeds it inline, as the pipeline descriptor
 * does at offset 112.
 */
package io.dalbeto.wgpu.android

import com.sun.jna.Pointer
import com.sun.jna.Structure
import kotlin.jvm.JvmField

sealed class WGPUMultisampleState(pointer: Pointer? = null) : Structure(pointer) {
    @JvmField var nextInChain: Pointer? = null
    @JvmField var count: Int = 0
    @JvmField var mask: Int = 0
    @JvmField var alphaToCoverageEnabled: Int = 0

    /**
     * The order must match the native struct's layout.
     */
    override fun getFieldOrder(): List<String> = listOf("nextInChain", "count", "mask", "alphaToCoverageEnabled")

    class ByValue(pointer: Pointer? = null) : WGPUMultisampleState(pointer), Structure.ByValue
}
