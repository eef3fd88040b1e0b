/*
 * Holds a query set pointer and two Int indices, 16 bytes in all; with a ByReference subclass it
 * is linked from the render pass descriptor by a pointer at offset 48.
 */
package io.dalbeto.wgpu.android

import com.sun.jna.Pointer
import com.sun.jna.Structure
import kotlin.jvm.JvmField

sealed class WGPURenderPassTimestampWrites(pointer: Pointer? = null) : Structure(pointer) {
    @JvmField var querySet: Pointer? = null
    @JvmField var beginningOfPassWriteIndex: Int = 0
    @JvmField var endOfPassWriteIndex: Int = 0

    /**
     * The order must match the native struct's layout.
     */
    override fun getFieldOrder(): List<String> = listOf("querySet", "beginningOfPassWriteIndex", "endOfPassWriteIndex")

    class ByReference(pointer: Pointer? = null) : WGPURenderPassTimestampWrites(pointer), Structure.ByReference
}
