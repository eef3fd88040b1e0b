/*
 * Describes a render pass's depth and stencil attachment as a 40-byte JNA structure with no chain
 * pointer, so the view sits at offset 0 and the eight 4-byte fields follow back to back. Its
 * subclass is ByReference, so the pass descriptor stores its address at offset 32.
 */
package io.dalbeto.wgpu.android

import com.sun.jna.Pointer
import com.sun.jna.Structure
import kotlin.jvm.JvmField

sealed class WGPURenderPassDepthStencilAttachment(pointer: Pointer? = null) : Structure(pointer) {
    @JvmField var view: Pointer? = null
    @JvmField var depthLoadOp: Int = 0
    @JvmField var depthStoreOp: Int = 0
    @JvmField var depthClearValue: Float = 0f
    @JvmField var depthReadOnly: Int = 0
    @JvmField var stencilLoadOp: Int = 0
    @JvmField var stencilStoreOp: Int = 0
    @JvmField var stencilClearValue: Int = 0
    @JvmField var stencilReadOnly: Int = 0

    /**
     * The order must match the native struct's layout.
     */
    override fun getFieldOrder(): List<String> = listOf(
        "view", "depthLoadOp", "depthStoreOp", "depthClearValue", "depthReadOnly",
        "stencilLoadOp", "stencilStoreOp", "stencilClearValue", "stencilReadOnly"
    )

    class ByReference(pointer: Pointer? = null) : WGPURenderPassDepthStencilAttachment(pointer), Structure.ByReference
}
