/*
 * Lets the game learn how a home it opened from the game closed.
 */
package com.dalvevo.navergame.callback;

/**
 * Told when the forum opened from the game closes: the menu code is the game screen the forum
 * asked for (a banner's app scheme), or null when it was simply closed.
 */
public interface NaverGameHomeCallback {
    void onCallMenuCode(String menuCode);
}
