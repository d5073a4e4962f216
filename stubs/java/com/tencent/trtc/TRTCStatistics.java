/*
 * Stand-in for Tencent TRTC's com.tencent.trtc.TRTCStatistics (the periodic transport statistics).
 * The stand-in cloud sends no statistics, so it carries nothing.
 */
package com.tencent.trtc;

public class TRTCStatistics {
}
