/*
 * Same shape as IHandler, but a separate type that cannot substitute for it.
 */
package com.sb.photoframe.interface_;

public interface IHandlerDelay {
    public void doWork();
}
