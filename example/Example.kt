/*
 * Builds a render pipeline descriptor and a render pass descriptor with their nested depth-stencil
 * and fragment states, then writes each to native memory through JNA. Structures held in
 * ByReference fields are written along with their parent. Anything reached only through a raw
 * Pointer, such as the vertex buffer layout, must be written on its own first.
 */
package io.dalbeto.wgpu.android.example

import com.sun.jna.Memory
import com.sun.jna.Pointer
import io.dalbeto.wgpu.android.WGPUDepthStencilState
import io.dalbeto.wgpu.android.WGPUFragmentState
import io.dalbeto.wgpu.android.WGPURenderPassDepthStencilAttachment
import io.dalbeto.wgpu.android.WGPURenderPassDescriptor
import io.dalbeto.wgpu.android.WGPURenderPipelineDescriptor
import io.dalbeto.wgpu.android.WGPUVertexBufferLayout

// Fills the descriptors a caller hands to wgpuDeviceCreateRenderPipeline and
// wgpuCommandEncoderBeginRenderPass, writes them to native memory and prints them.
// The handles are made-up addresses: no native wgpu library is loaded.
fun main() {
    // Eight bytes fit the seven characters of the entry point name plus its terminating NUL.
    val vsMain = Memory(8).apply { setString(0, "vs_main") }
    val fsMain = Memory(8).apply { setString(0, "fs_main") }
    val shaderModule = Pointer(0x1000)

    val layout = WGPUVertexBufferLayout.ByReference().apply {
        arrayStride = 12
        stepMode = 1 // Vertex
        attributeCount = 1
        attributes = Memory(24) // one WGPUVertexAttribute
        // vertex.buffers below gets only this raw address, so the pipeline's write() never reaches
        // these fields and they must be written here.
        write()
    }
    val pipeline = WGPURenderPipelineDescriptor.ByReference().apply {
        vertex.module = shaderModule
        vertex.entryPoint = vsMain
        vertex.bufferCount = 1
        vertex.buffers = layout.pointer
        primitive.topology = 3 // TriangleList
        primitive.cullMode = 2 // Back
        multisample.count = 1
        // -1 sets all 32 bits of the mask, so no sample is masked off.
        multisample.mask = -1
        depthStencil = WGPUDepthStencilState.ByReference().apply {
            format = 0x2A // Depth32Float
            depthWriteEnabled = 1
            depthCompare = 2 // Less
        }
        fragment = WGPUFragmentState.ByReference().apply {
            module = shaderModule
            entryPoint = fsMain
            targetCount = 1
            targets = Memory(32) // one WGPUColorTargetState
        }
    }
    // This single write also fills depthStencil and fragment, because as ByReference fields they
    // are written at their own addresses and those addresses are stored in the pipeline's memory.
    pipeline.write()

    val pass = WGPURenderPassDescriptor.ByReference().apply {
        colorAttachmentCount = 1
        colorAttachments = Memory(56) // one WGPURenderPassColorAttachment
        depthStencilAttachment = WGPURenderPassDepthStencilAttachment.ByReference().apply {
            view = Pointer(0x2000)
            depthLoadOp = 2 // Clear
            depthStoreOp = 1 // Store
            depthClearValue = 1f
        }
    }
    pass.write()

    println(pipeline)
    println(pipeline.depthStencil)
    println(pipeline.fragment)
    println(pass)
    println(pass.depthStencilAttachment)
}
