/*
 * Wraps a native render pass descriptor as a JNA structure: a color attachment count and array
 * pointer, plus an optional depth-stencil attachment, occlusion query set and timestamp writes.
 * The nested ByReference fields make JNA store pointers to separate structures, and a null field
 * becomes a null pointer. The copy constructors reuse the source's native memory and assign the
 * same nested objects.
 */
package io.dalbeto.wgpu.android

import com.sun.jna.Pointer
import com.sun.jna.Structure
import kotlin.jvm.JvmField

sealed class WGPURenderPassDescriptor(pointer: Pointer? = null) : Structure(pointer) {
    @JvmField var nextInChain: Pointer? = null
    @JvmField var label: Pointer? = null
    @JvmField var colorAttachmentCount: Long = 0
    @JvmField var colorAttachments: Pointer? = null
    /**
     * Because the type is ByReference, this field takes only a pointer slot. JNA writes the nested
     * structure in its own memory and stores that address here, or a null pointer when the field
     * is null.
     */
    @JvmField var depthStencilAttachment: WGPURenderPassDepthStencilAttachment.ByReference? = null
    @JvmField var occlusionQuerySet: Pointer? = null
    @JvmField var timestampWrites: WGPURenderPassTimestampWrites.ByReference? = null

    override fun getFieldOrder(): List<String> = listOf("nextInChain", "label", "colorAttachmentCount", "colorAttachments", "depthStencilAttachment", "occlusionQuerySet", "timestampWrites")

    class ByValue(pointer: Pointer? = null) : WGPURenderPassDescriptor(pointer), Structure.ByValue {
        // The nested structures are shared with other, not cloned. A change to the copy's
        // depthStencilAttachment or timestampWrites contents therefore also shows up through
        // other.
        constructor(other: WGPURenderPassDescriptor) : this(other.pointer) {
            nextInChain = other.nextInChain
            label = other.label
            colorAttachmentCount = other.colorAttachmentCount
            colorAttachments = other.colorAttachments
            depthStencilAttachment = other.depthStencilAttachment
            occlusionQuerySet = other.occlusionQuerySet
            timestampWrites = other.timestampWrites
        }
    }

    class ByReference(pointer: Pointer? = null) : WGPURenderPassDescriptor(pointer), Structure.ByReference {
        constructor(other: WGPURenderPassDescriptor) : this(other.pointer) {
            nextInChain = other.nextInChain
            label = other.label
            colorAttachmentCount = other.colorAttachmentCount
            colorAttachments = other.colorAttachments
            depthStencilAttachment = other.depthStencilAttachment
            occlusionQuerySet = other.occlusionQuerySet
            timestampWrites = other.timestampWrites
        }
    }
}
