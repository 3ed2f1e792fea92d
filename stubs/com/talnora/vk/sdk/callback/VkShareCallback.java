// Stand-in for the VK share bridge (its SDK can't be had here): told how a VK share ended.
package com.talnora.vk.sdk.callback;

public interface VkShareCallback {

    void shareSuccess();

    void shareCancel();

    void shareError();
}
