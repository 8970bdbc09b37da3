/*
 * Single unit of work with no arguments and no result.
 */
package com.sb.photoframe.interface_;

public interface IHandler {
    public void doWork();
}
