/*
 * Wraps a native render pipeline descriptor as a JNA structure. The vertex, primitive and
 * multisample states are embedded inline. The depth-stencil and fragment states are optional
 * pointers to separate structures. The copy constructors share the source's native memory and the
 * same nested objects.
 */
package io.dalbeto.wgpu.android

import com.sun.jna.Pointer
import com.sun.jna.Structure
import kotlin.jvm.JvmField

sealed class WGPURenderPipelineDescriptor(pointer: Pointer? = null) : Structure(pointer) {
    @JvmField var nextInChain: Pointer? = null
    @JvmField var label: Pointer? = null
    @JvmField var layout: Pointer? = null
    /**
     * ByValue nested fields sit inline, so their full size is part of this layout. They are
     * non-null and start as fresh default instances.
     */
    @JvmField var vertex: WGPUVertexState.ByValue = WGPUVertexState.ByValue()
    @JvmField var primitive: WGPUPrimitiveState.ByValue = WGPUPrimitiveState.ByValue()
    /**
     * As a ByReference field it holds only an address, and leaving it null writes a null pointer.
     */
    @JvmField var depthStencil: WGPUDepthStencilState.ByReference? = null
    @JvmField var multisample: WGPUMultisampleState.ByValue = WGPUMultisampleState.ByValue()
    @JvmField var fragment: WGPUFragmentState.ByReference? = null

    override fun getFieldOrder(): List<String> = listOf("nextInChain", "label", "layout", "vertex", "primitive", "depthStencil", "multisample", "fragment")

    class ByValue(pointer: Pointer? = null) : WGPURenderPipelineDescriptor(pointer), Structure.ByValue {
        // Assigning vertex, primitive and multisample here reuses other's nested instances, so
        // edits to them through either descriptor affect both.
        constructor(other: WGPURenderPipelineDescriptor) : this(other.pointer) {
            nextInChain = other.nextInChain
            label = other.label
            layout = other.layout
            vertex = other.vertex
            primitive = other.primitive
            depthStencil = other.depthStencil
            multisample = other.multisample
            fragment = other.fragment
        }
    }

    class ByReference(pointer: Pointer? = null) : WGPURenderPipelineDescriptor(pointer), Structure.ByReference {
        constructor(other: WGPURenderPipelineDescriptor) : this(other.pointer) {
            nextInChain = other.nextInChain
            label = other.label
            layout = other.layout
            vertex = other.vertex
            primitive = other.primitive
            depthStencil = other.depthStencil
            multisample = other.multisample
            fragment = other.fragment
        }
    }
}
