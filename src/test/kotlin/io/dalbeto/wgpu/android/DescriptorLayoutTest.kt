/*
 * Checks that the Kotlin JNA descriptors match the native byte layout. Each test fills a
 * structure, calls write(), then reads raw memory at fixed offsets and compares sizes, ints,
 * pointers and floats. ByReference members are followed through the pointer stored in the parent;
 * inline ByValue members are read at the parent's offset plus their own. Other tests call a Kotlin
 * callback through the native function pointer JNA wrote and check that a nulled pointer field is
 * cleared on rewrite.
 */
package io.dalbeto.wgpu.android

import com.sun.jna.Callback
import com.sun.jna.Function
import com.sun.jna.Memory
import com.sun.jna.Pointer
import kotlin.test.Test
import kotlin.test.assertContentEquals
import kotlin.test.assertEquals
import kotlin.test.assertNull

// The caller's type for WGPUErrorCallback: void (WGPUErrorType, char const *, void *).
fun interface ErrorCallback : Callback {
    /**
     * Parameters map in order to the C arguments; the message is nullable because a null char
     * pointer arrives as null.
     */
    fun invoke(type: Int, message: String?, userdata: Pointer?)
}

// Each test writes a descriptor as a caller does and reads the bytes at webgpu.h's 64-bit offsets.
class DescriptorLayoutTest {
    /**
     * Sized at one byte per character plus the NUL terminator, which fits the ASCII strings these
     * tests pass.
     */
    private fun cString(text: String) = Memory(text.length + 1L).apply { setString(0, text) }

    @Test
    fun `queue and render bundle descriptors hold their label at 8`() {
        val label = cString("main queue")
        val queue = WGPUQueueDescriptor.ByReference().apply { this.label = label; write() }
        val bundle = WGPURenderBundleDescriptor.ByValue().apply { this.label = label; write() }
        // ByReference and ByValue share one layout, an 8-byte chain pointer then the label
        // pointer, so both are 16 bytes.
        for (struct in listOf(queue, bundle)) {
            assertEquals(16, struct.size())
            assertEquals("main queue", struct.pointer.getPointer(8).getString(0))
        }
    }

    @Test
    fun `render bundle encoder descriptor lays out its formats and flags`() {
        val formats = Memory(8).apply { setInt(0, 0x17); setInt(4, 0x12) }
        val d = WGPURenderBundleEncoderDescriptor.ByReference().apply {
            colorFormatCount = 2; colorFormats = formats; depthStencilFormat = 0x2A
            sampleCount = 4; depthReadOnly = 1; stencilReadOnly = 1; write()
        }
        val m = d.pointer
        // Chain pointer and label fill 0 to 16, the Long count sits at 16, the format pointer at
        // 24, then four Ints run from 32 to 48.
        assertEquals(48, d.size())
        assertEquals(2L, m.getLong(16))
        assertContentEquals(intArrayOf(0x17, 0x12), m.getPointer(24).getIntArray(0, 2))
        assertContentEquals(intArrayOf(0x2A, 4, 1, 1), m.getIntArray(32, 4))
    }

    @Test
    fun `request adapter options lay out surface, preference, backend and fallback`() {
        val o = WGPURequestAdapterOptions.ByReference().apply {
            compatibleSurface = Pointer(0x5000); powerPreference = 2; backendType = 5; forceFallbackAdapter = 1; write()
        }
        // The surface pointer sits at 8 and three Ints end at 28, so padding to 8-byte alignment
        // gives 32.
        assertEquals(32, o.size())
        assertEquals(Pointer(0x5000), o.pointer.getPointer(8))
        assertContentEquals(intArrayOf(2, 5, 1), o.pointer.getIntArray(16, 3))
    }

    @Test
    fun `texture view descriptor lays out format to aspect from 16`() {
        val v = WGPUTextureViewDescriptor.ByReference().apply {
            format = 0x17; dimension = 2; baseMipLevel = 1; mipLevelCount = 3
            baseArrayLayer = 4; arrayLayerCount = 6; aspect = 2; write()
        }
        // Seven Ints from 16 end at 44, padded to 48.
        assertEquals(48, v.size())
        assertContentEquals(intArrayOf(0x17, 2, 1, 3, 4, 6, 2), v.pointer.getIntArray(16, 7))
    }

    @Test
    fun `uncaptured error callback written at 8 reaches the Kotlin callback`() {
        var got: Triple<Int, String?, Pointer?>? = null
        val userdata = Pointer(0x1234)
        val info = WGPUUncapturedErrorCallbackInfo.ByReference().apply {
            callback = ErrorCallback { type, message, data -> got = Triple(type, message, data) }
            this.userdata = userdata; write()
        }
        // Chain pointer at 0, callback function pointer at 8, userdata at 16.
        assertEquals(24, info.size())
        assertEquals(userdata, info.pointer.getPointer(16))
        // Calling through the stored function pointer goes from native code back into the Kotlin
        // lambda, which records its three arguments in got.
        Function.getFunction(info.pointer.getPointer(8)).invokeVoid(arrayOf(2, "out of memory", info.pointer.getPointer(16)))
        assertEquals(Triple(2, "out of memory", userdata), got)
    }

    @Test
    fun `vertex state points at an array of buffer layouts 32 bytes apart`() {
        @Suppress("UNCHECKED_CAST")
        val layouts = WGPUVertexBufferLayout.ByReference().toArray(2) as Array<WGPUVertexBufferLayout.ByReference>
        val attributes = Memory(24)
        layouts[1].apply { arrayStride = 20; stepMode = 1; attributeCount = 3; this.attributes = attributes }
        // Each element is written on its own, because the vertex state holds only the raw address
        // and writes none of them.
        layouts.forEach { it.write() }
        val vertex = WGPUVertexState.ByReference().apply { bufferCount = 2; buffers = layouts[0].pointer; write() }
        assertEquals(32, layouts[0].size())
        assertEquals(56, vertex.size())
        assertEquals(2L, vertex.pointer.getLong(40))
        // Within a layout, stepMode at 8 is followed by 4 bytes of padding, so attributeCount
        // lands at 16 and attributes at 24; share(32) steps to the second element.
        val second = vertex.pointer.getPointer(48).share(32)
        assertEquals(20L, second.getLong(0))
        assertEquals(1, second.getInt(8))
        assertEquals(3L, second.getLong(16))
        assertEquals(attributes, second.getPointer(24))
    }

    @Test
    fun `render pass descriptor points at its depth-stencil attachment and timestamp writes`() {
        val querySet = Pointer(0x30)
        val pass = WGPURenderPassDescriptor.ByReference().apply {
            colorAttachmentCount = 1; colorAttachments = Memory(56); occlusionQuerySet = querySet
            depthStencilAttachment = WGPURenderPassDepthStencilAttachment.ByReference().apply {
                view = Pointer(0x10); depthLoadOp = 1; depthStoreOp = 2; depthClearValue = 0.5f; depthReadOnly = 1
                stencilLoadOp = 2; stencilStoreOp = 1; stencilClearValue = 7; stencilReadOnly = 1
            }
            timestampWrites = WGPURenderPassTimestampWrites.ByReference().apply {
                this.querySet = Pointer(0x20); beginningOfPassWriteIndex = 3; endOfPassWriteIndex = 5
            }
            // Writing the pass also writes both ByReference members at their own addresses, so
            // their contents are read back below with no separate write calls.
            write()
        }
        assertEquals(56, pass.size())
        assertEquals(40, pass.depthStencilAttachment!!.size())
        assertEquals(querySet, pass.pointer.getPointer(40))
        val depth = pass.pointer.getPointer(32)
        assertEquals(Pointer(0x10), depth.getPointer(0))
        // After the 8-byte view, the load and store ops sit at 8 and 12 and the clear value at 16.
        assertContentEquals(intArrayOf(1, 2), depth.getIntArray(8, 2))
        assertEquals(0.5f, depth.getFloat(16))
        assertContentEquals(intArrayOf(1, 2, 1, 7, 1), depth.getIntArray(20, 5))
        val timestamps = pass.pointer.getPointer(48)
        assertEquals(16, pass.timestampWrites!!.size())
        assertEquals(Pointer(0x20), timestamps.getPointer(0))
        assertContentEquals(intArrayOf(3, 5), timestamps.getIntArray(8, 2))
    }

    @Test
    fun `render pipeline descriptor lays out its states inline and by pointer`() {
        val vsMain = cString("vs_main")
        val fsMain = cString("fs_main")
        val targets = Memory(32)
        val p = WGPURenderPipelineDescriptor.ByReference().apply {
            layout = Pointer(0x40)
            vertex.entryPoint = vsMain; vertex.bufferCount = 1; vertex.buffers = Memory(32)
            primitive.topology = 3; primitive.stripIndexFormat = 1; primitive.frontFace = 2; primitive.cullMode = 2
            multisample.count = 4; multisample.mask = -1; multisample.alphaToCoverageEnabled = 1
            depthStencil = WGPUDepthStencilState.ByReference().apply {
                format = 0x2A; depthWriteEnabled = 1; depthCompare = 2
                stencilFront.apply { compare = 8; failOp = 1; depthFailOp = 2; passOp = 3 }
                stencilBack.apply { compare = 4; failOp = 5; depthFailOp = 6; passOp = 7 }
                stencilReadMask = 0xF0; stencilWriteMask = 0x0F; depthBias = -2
                depthBiasSlopeScale = 1.5f; depthBiasClamp = 0.25f
            }
            fragment = WGPUFragmentState.ByReference().apply { entryPoint = fsMain; targetCount = 1; this.targets = targets }
            write()
        }
        val m = p.pointer
        // The layout pointer at 16 precedes the inline vertex state at 24 (56 bytes), the inline
        // primitive state at 80, the depth-stencil pointer at 104, the inline multisample state at
        // 112 and the fragment pointer at 136, for 144 bytes.
        assertEquals(144, p.size())
        assertEquals(Pointer(0x40), m.getPointer(16))
        // Inline members are read at the parent offset plus their own, so 24 + 16 is the vertex
        // entry point and 24 + 40 its buffer count.
        assertEquals("vs_main", m.getPointer(24 + 16).getString(0))
        assertEquals(1L, m.getLong(24 + 40))
        assertContentEquals(intArrayOf(3, 1, 2, 2), m.getIntArray(80 + 8, 4))
        assertContentEquals(intArrayOf(4, -1, 1), m.getIntArray(112 + 8, 3))
        val ds = m.getPointer(104)
        assertEquals(72, p.depthStencil!!.size())
        // Fourteen Ints from 8 cover format, depthWriteEnabled, depthCompare, both four-Int
        // stencil faces, the two masks and depthBias, ending at 64 where the floats begin.
        assertContentEquals(intArrayOf(0x2A, 1, 2, 8, 1, 2, 3, 4, 5, 6, 7, 0xF0, 0x0F, -2), ds.getIntArray(8, 14))
        assertEquals(1.5f, ds.getFloat(64))
        assertEquals(0.25f, ds.getFloat(68))
        val fragment = m.getPointer(136)
        assertEquals(56, p.fragment!!.size())
        assertEquals("fs_main", fragment.getPointer(16).getString(0))
        assertEquals(1L, fragment.getLong(40))
        assertEquals(targets, fragment.getPointer(48))
    }

    @Test
    fun `a null struct pointer field is written as a null pointer`() {
        val pass = WGPURenderPassDescriptor.ByReference().apply {
            depthStencilAttachment = WGPURenderPassDepthStencilAttachment.ByReference()
            timestampWrites = WGPURenderPassTimestampWrites.ByReference()
            write()
            // The second write has to replace the addresses left by the first with null rather
            // than keep them.
            depthStencilAttachment = null; timestampWrites = null; write()
        }
        val pipeline = WGPURenderPipelineDescriptor.ByReference().apply {
            depthStencil = WGPUDepthStencilState.ByReference(); fragment = WGPUFragmentState.ByReference(); write()
            depthStencil = null; fragment = null; write()
        }
        assertNull(pass.pointer.getPointer(32))
        assertNull(pass.pointer.getPointer(48))
        assertNull(pipeline.pointer.getPointer(104))
        assertNull(pipeline.pointer.getPointer(136))
    }
}
