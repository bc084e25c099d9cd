package com.zaldaza.threeD;

/**
 * listener commands for a ThreeDCanvas
 *
 */
@Deprecated
public enum ThreeDCommand {
    WINDOW_CLOSING,
    MOUSE_MOVED,
    MOUSE_DOWN,
    MOUSE_UP,
    MOUSE_WHEEL,
    VIEW_ADD,
    VIEW_REMOVE
}
