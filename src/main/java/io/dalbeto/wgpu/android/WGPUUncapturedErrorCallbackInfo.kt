/*
 * Holds callback info for uncaptured errors as a JNA structure. It comes as ByReference or ByValue
 * subclasses, and each copies another instance's pointer and its three fields.
 */
package io.dalbeto.wgpu.android

import com.sun.jna.Callback
import com.sun.jna.Pointer
import com.sun.jna.Structure

sealed class WGPUUncapturedErrorCallbackInfo(pointer: Pointer? = null) : Structure(pointer) {
    @JvmField var nextInChain: Pointer? = null
    /**
     * JNA marshals a Callback field as a native function pointer. Keep a strong reference to it
     * while native code may call it, or it can be garbage-collected.
     */
    @JvmField var callback: Callback? = null
    @JvmField var userdata: Pointer? = null

    class ByReference(pointer: Pointer? = null) : WGPUUncapturedErrorCallbackInfo(pointer), Structure.ByReference {
        constructor(other: WGPUUncapturedErrorCallbackInfo) : this(other.pointer) {
            nextInChain = other.nextInChain
            callback = other.callback
            userdata = other.userdata
        }
    }

    class ByValue(pointer: Pointer? = null) : WGPUUncapturedErrorCallbackInfo(pointer), Structure.ByValue {
        constructor(other: WGPUUncapturedErrorCallbackInfo) : this(other.pointer) {
            nextInChain = other.nextInChain
            callback = other.callback
            userdata = other.userdata
        }
    }

    override fun getFieldOrder(): List<String> = listOf(
        "nextInChain", "callback", "userdata"
    )
}
