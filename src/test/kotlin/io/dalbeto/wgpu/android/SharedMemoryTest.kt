/*
 * Checks that structures over the same native memory stay linked. A ByReference made from a
 * ByValue shares its address, field values and nested objects, and a write through one is seen by
 * read() on the other. A structure wrapped around existing memory keeps its defaults until read(),
 * which then fills every field and follows the depth-stencil pointer into its nested structure.
 */
package io.dalbeto.wgpu.android

import com.sun.jna.Memory
import com.sun.jna.Pointer
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertNull
import kotlin.test.assertSame

class SharedMemoryTest {
    @Test
    fun `ByValue and ByReference of another struct share its memory, fields and nested objects`() {
        val original = WGPURenderPipelineDescriptor.ByValue().apply { layout = Pointer(0x40); vertex.bufferCount = 2; write() }
        val copy = WGPURenderPipelineDescriptor.ByReference(original)
        assertEquals(original.pointer, copy.pointer)
        assertEquals(Pointer(0x40), copy.layout)
        assertSame(original.vertex, copy.vertex)
        copy.layout = Pointer(0x80)
        copy.write()
        original.read()
        assertEquals(Pointer(0x80), original.layout)
        assertEquals(2L, original.vertex.bufferCount)

        val info = WGPUUncapturedErrorCallbackInfo.ByReference().apply { callback = ErrorCallback { _, _, _ -> }; write() }
        val infoCopy = WGPUUncapturedErrorCallbackInfo.ByValue(info)
        assertSame(info.callback, infoCopy.callback)
        // Rewriting the same callback object through the copy leaves the same native function
        // pointer at 8.
        val stub = info.pointer.getPointer(8)
        infoCopy.write()
        assertEquals(stub, info.pointer.getPointer(8))
    }

    @Test
    fun `wrapping filled memory reads nothing until read, then every field and nested struct`() {
        // clear() zeroes the newly allocated blocks, so unset pointers such as fragment at 136
        // read back as null.
        val depthStencil = Memory(72).apply { clear(); setInt(8, 0x2A); setInt(36 + 12, 7) }
        val memory = Memory(144).apply {
            clear()
            setPointer(16, Pointer(0x40))
            setLong(24 + 40, 3)
            setInt(80 + 8, 4)
            setPointer(104, depthStencil)
            setInt(112 + 8, 4)
        }
        val p = WGPURenderPipelineDescriptor.ByReference(memory)
        assertNull(p.layout)
        assertEquals(0L, p.vertex.bufferCount)
        assertNull(p.depthStencil)
        p.read()
        assertEquals(Pointer(0x40), p.layout)
        assertEquals(3L, p.vertex.bufferCount)
        assertEquals(4, p.primitive.topology)
        assertEquals(4, p.multisample.count)
        assertEquals(0x2A, p.depthStencil!!.format)
        assertEquals(7, p.depthStencil!!.stencilBack.passOp)
        assertNull(p.fragment)
    }
}
