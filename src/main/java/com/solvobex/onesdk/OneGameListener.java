/*
 * Host hooks for running work on a thread and messaging the game.
 */
package com.solvobex.onesdk;

public interface OneGameListener {
    void runOnGLThread(Runnable r);

    void runOnJavaThread(Runnable r);

    void sendMessage(String functionName, String str);
}
