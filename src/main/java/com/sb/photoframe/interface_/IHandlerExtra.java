/*
 * Adds a failure callback for loads to IHandler's single work hook.
 */
package com.sb.photoframe.interface_;

public interface IHandlerExtra extends IHandler {
    public void onLoadFailed();
}
