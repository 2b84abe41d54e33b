/*
 * Contains nothing but its class identity; there are no fields to read.
 */
package com.lanlatra.ezlabel.event;

public class SingleModeEvent {
}
