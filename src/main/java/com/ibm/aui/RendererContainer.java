package com.ibm.aui;

/**
 * Holds a renderer in its surroundings, such as a window or panel; callers implement it and hand it in.
 */
public interface RendererContainer {
}
