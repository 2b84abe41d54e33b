package com.brinovia.encrypted.controler;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Arrays;

/**
 * Session keys for the BLE handshake: the central writes the key, and the device's first
 * notification is accepted when it answers with that same key.
 */
public class FscEncryptApiImp implements FscEncryptApi {

    private static FscEncryptApiImp instance;

    private final SecureRandom random = new SecureRandom();

    private byte[] sessionKey;

    public static synchronized FscEncryptApiImp getInstance() {
        if (instance == null) {
            instance = new FscEncryptApiImp();
        }
        return instance;
    }

    @Override
    public byte[] generateKey() {
        byte[] key = new byte[16];
        random.nextBytes(key);
        sessionKey = key;
        return key;
    }

    /**
     * A new random key followed by the PIN digits, so the device can check the PIN; a null PIN
     * gives the plain key.
     */
    @Override
    public byte[] generatePinKey(String address, String pin) {
        byte[] key = generateKey();
        if (pin == null) {
            return key;
        }
        byte[] pinBytes = pin.getBytes(StandardCharsets.US_ASCII);
        sessionKey = Arrays.copyOf(key, key.length + pinBytes.length);
        System.arraycopy(pinBytes, 0, sessionKey, key.length, pinBytes.length);
        return sessionKey;
    }

    @Override
    public boolean verify(byte[] data) {
        return sessionKey != null && Arrays.equals(sessionKey, data);
    }
}
