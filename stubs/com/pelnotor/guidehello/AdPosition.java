/*
 * Stand-in for the ad service's placement type, which is not rebuilt here. Only the member
 * that the pages use.
 */
package com.pelnotor.guidehello;

public enum AdPosition {
    /** No ad is placed. */
    NONE
}
