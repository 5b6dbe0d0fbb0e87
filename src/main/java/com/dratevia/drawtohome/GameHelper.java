/*
 * Holds a static reference to the running GameMain activity for code that has no other handle on
 * it.
 */
package com.dratevia.drawtohome;

public class GameHelper {
    public static GameMain mainActivity;
}
