/*
 * Stand-in for the MoGo ad SDK, which is not served: the custom ad platforms. The stand-in
 * has none.
 */
package com.adsmogo.adapters;

public enum AdsMogoCustomEventPlatformEnum {
}
