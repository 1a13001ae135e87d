package com.ibm.aui;

import java.util.EventListener;

/**
 * Listens to the help events of a renderer; callers implement it and add it to
 * the renderer.
 */
public interface RendererHelpListener extends EventListener {
}
