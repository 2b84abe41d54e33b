/*
 * Makes session keys, plain or with a PIN, and checks device replies against them.
 */
package com.brinovia.encrypted.controler;

public interface FscEncryptApi {
    byte[] generateKey();

    byte[] generatePinKey(String address, String pin);

    boolean verify(byte[] data);
}
