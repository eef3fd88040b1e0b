/*
 * Mirrors the native depth-stencil state as a JNA structure of 72 bytes on a 64-bit target, with
 * both stencil faces embedded inline. Its subclass is ByReference, so as a field of another
 * structure it is stored as a pointer, as in the render pipeline descriptor at offset 104.
 */
package io.dalbeto.wgpu.android

import com.sun.jna.Pointer
import com.sun.jna.Structure
import kotlin.jvm.JvmField

sealed class WGPUDepthStencilState(pointer: Pointer? = null) : Structure(pointer) {
    @JvmField var nextInChain: Pointer? = null
    @JvmField var format: Int = 0
    @JvmField var depthWriteEnabled: Int = 0
    @JvmField var depthCompare: Int = 0
    /**
     * Both faces are laid out inline, 16 bytes each.
     */
    @JvmField var stencilFront: WGPUStencilFaceState.ByValue = WGPUStencilFaceState.ByValue()
    @JvmField var stencilBack: WGPUStencilFaceState.ByValue = WGPUStencilFaceState.ByValue()
    /**
     * stencilFront starts at offset 20 and stencilBack at 36, so the read mask begins at 52.
     */
    @JvmField var stencilReadMask: Int = 0
    @JvmField var stencilWriteMask: Int = 0
    @JvmField var depthBias: Int = 0
    @JvmField var depthBiasSlopeScale: Float = 0f
    @JvmField var depthBiasClamp: Float = 0f

    /**
     * The order must match the native struct's layout.
     */
    override fun getFieldOrder(): List<String> = listOf(
        "nextInChain", "format", "depthWriteEnabled", "depthCompare", "stencilFront", "stencilBack",
        "stencilReadMask", "stencilWriteMask", "depthBias", "depthBiasSlopeScale", "depthBiasClamp"
    )

    class ByReference(pointer: Pointer? = null) : WGPUDepthStencilState(pointer), Structure.ByReference
}
