/*
 * Wraps a native render bundle encoder descriptor as a JNA structure: two pointers, a color format
 * count with its array pointer, and four Int settings, laid out in the order getFieldOrder
 * returns. ByValue and ByReference choose whether a native call gets the struct inline or its
 * address. Their copy constructors reuse the source's native memory and copy its field values.
 */
package io.dalbeto.wgpu.android

import com.sun.jna.Pointer
import com.sun.jna.Structure
import kotlin.jvm.JvmField

sealed class WGPURenderBundleEncoderDescriptor(pointer: Pointer? = null) : Structure(pointer) {
    @JvmField var nextInChain: Pointer? = null
    @JvmField var label: Pointer? = null
    /**
     * A Long maps to 8 bytes in JNA. It is paired with colorFormats as a count and array pointer,
     * so two color formats means a count of 2.
     */
    @JvmField var colorFormatCount: Long = 0
    @JvmField var colorFormats: Pointer? = null
    @JvmField var depthStencilFormat: Int = 0
    @JvmField var sampleCount: Int = 0
    /**
     * These flags are Ints, not Booleans, so each takes a fixed 4-byte slot in the layout.
     */
    @JvmField var depthReadOnly: Int = 0
    @JvmField var stencilReadOnly: Int = 0

    /**
     * Reordering this list, or changing a field's type, shifts the offset of every later field in
     * native memory.
     */
    override fun getFieldOrder(): List<String> = listOf("nextInChain", "label", "colorFormatCount", "colorFormats", "depthStencilFormat", "sampleCount", "depthReadOnly", "stencilReadOnly")

    class ByValue(pointer: Pointer? = null) : WGPURenderBundleEncoderDescriptor(pointer), Structure.ByValue {
        constructor(other: WGPURenderBundleEncoderDescriptor) : this(other.pointer) {
            nextInChain = other.nextInChain
            label = other.label
            colorFormatCount = other.colorFormatCount
            colorFormats = other.colorFormats
            depthStencilFormat = other.depthStencilFormat
            sampleCount = other.sampleCount
            depthReadOnly = other.depthReadOnly
            stencilReadOnly = other.stencilReadOnly
        }
    }

    class ByReference(pointer: Pointer? = null) : WGPURenderBundleEncoderDescriptor(pointer), Structure.ByReference {
        constructor(other: WGPURenderBundleEncoderDescriptor) : this(other.pointer) {
            nextInChain = other.nextInChain
            label = other.label
            colorFormatCount = other.colorFormatCount
            colorFormats = other.colorFormats
            depthStencilFormat = other.depthStencilFormat
            sampleCount = other.sampleCount
            depthReadOnly = other.depthReadOnly
            stencilReadOnly = other.stencilReadOnly
        }
    }
}
