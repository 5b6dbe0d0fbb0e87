/*
 * Holds the string name of one ad channel as a shared constant.
 */
package com.solvobex.ads;

public class OneAdChannelNames {
    public static final String AD_CHANNEL_UPARPU = "uparpu";
}
