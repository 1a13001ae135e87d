package com.ibm.aui;

/**
 * Makes renderers for a user; callers implement it and hand it in through UserContext.
 */
public interface RendererFactory {
}
