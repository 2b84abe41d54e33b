package com.brinovia.feasywifi.library.ble;

/**
 * Adapter: every event of FscBleCentralCallbacks keeps its empty default body.
 */
public class FscBleCentralCallbacksImp implements FscBleCentralCallbacks {
}
