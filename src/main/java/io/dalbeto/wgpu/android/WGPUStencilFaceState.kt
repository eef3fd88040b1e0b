/*
 * Four Int fields and no chain pointer make a 16-byte structure aligned to 4, which lets it sit
 * inline at offsets 20 and 36 of the depth-stencil state with no padding.
 */
package io.dalbeto.wgpu.android

import com.sun.jna.Pointer
import com.sun.jna.Structure
import kotlin.jvm.JvmField

sealed class WGPUStencilFaceState(pointer: Pointer? = null) : Structure(pointer) {
    @JvmField var compare: Int = 0
    @JvmField var failOp: Int = 0
    @JvmField var depthFailOp: Int = 0
    @JvmField var passOp: Int = 0

    /**
     * The order must match the native struct's layout.
     */
    override fun getFieldOrder(): List<String> = listOf("compare", "failOp", "depthFailOp", "passOp")

    class ByValue(pointer: Pointer? = null) : WGPUStencilFaceState(pointer), Structure.ByValue
}
