/*
 * Declares an empty class with no fields or methods.
 */
package com.lanlatra.ezlabel.adapter;

public class KeyDataAdapter {
}
