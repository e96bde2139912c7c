/*
 * Holds two float ratio constants; both evaluate to 1.5, since 60/40 = 1.5.
 */
package com.welvozo.speed.Config;

public class Radio {
    public static final float Main_RADIO=1.5F;
    public static final float REPORT_READ_RADIO=60/(float)40;
}
