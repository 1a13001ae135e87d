package com.ibm.aui;

import java.util.EventListener;

/**
 * Listens to the change events of a renderer; callers implement it and add it to
 * the renderer.
 */
public interface RendererChangeListener extends EventListener {
}
