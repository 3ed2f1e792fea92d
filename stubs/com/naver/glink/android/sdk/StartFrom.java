// Stand-in for the forum SDK's start source (com.naver.glink.android.sdk.StartFrom), a part of the bundled SDK that is not in the tree.
package com.naver.glink.android.sdk;

/**
 * Who started the SDK: the game itself or the device's game tools.
 */
public enum StartFrom {
    GAME, SAMSUNG_GAME_TOOLS
}
