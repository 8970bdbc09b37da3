/*
 * A background work hook that takes a boolean flag, plus a no-argument completion hook.
 */
package com.sb.photoframe.interface_;

public interface IDoBackGround {
    public void onDoBackGround(boolean invisibleView);
    public void onCompleted();
}
