/*
 * Encrypts or decrypts text with AES, carrying ciphertext as uppercase hex so it can be passed
 * around as a string, and also holds an integer division helper that rounds its result. doAES
 * turns plaintext into bytes, or hex into bytes for decryption, runs the Cipher once, then
 * hex-encodes or decodes the result. parseByte2HexStr and parseHexStr2Byte are the two halves of
 * that hex form.
 */
package com.lanlatra.ezlabel.util;

import android.util.Log;

import com.library.base.util.StringUtil;

import java.math.BigDecimal;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AesUtil {
    /**
     * The raw bytes of this constant are the key material doAES uses. AES accepts only 16, 24 or
     * 32 byte keys, so a new value must keep one of those lengths.
     */
    private static final String KEY = "YOUR_AES_KEY_16B";

    private static final String KEY_AES = "AES";
    //默认编码
    private static final String defaultCharset = "UTF-8";

    /**
     * Returns null when either string is empty or when any step throws, such as bad hex, a bad key
     * or ciphertext the cipher rejects. Any type other than ENCRYPT_MODE has its input parsed as
     * hex and is passed straight to cipher.init.
     */
    public static String doAES(String context, String AESkey, int type) {

        try {
            if (StringUtil.isEmpty(context) || StringUtil.isEmpty(AESkey)) {
                return null;
            }
            //true enc   false  desEnc
            boolean isEnc = type == Cipher.ENCRYPT_MODE;
            byte[] content;
            if (isEnc) {
                //加密  content是明文
                content = context.getBytes(defaultCharset);
            } else {
                //解密   content 就是密文
                content = parseHexStr2Byte(context);
            }
            SecretKeySpec secretKey = new SecretKeySpec(KEY.getBytes(), KEY_AES);
            //根据密钥，对Cipher初始化
            Cipher cipher = Cipher.getInstance(KEY_AES);
            cipher.init(type, secretKey);
            //根据密钥，进行加密/解密操作
            byte[] result_byte = cipher.doFinal(content);
            if (isEnc) {
                //加密  result_byte 是密文 需要转换成16进制字符串
                String result_str = parseByte2HexStr(result_byte);
                return result_str;
            } else {
                //解密  返回明文
                String result_Str = new String(result_byte, defaultCharset);
                return result_Str;
            }
        } catch (Exception e) {
            Log.e("error", "AES 密文处理异常", e);
        }
        return null;
    }


    //将16进制字符串解成 byte数组
    public static byte[] parseHexStr2Byte(String hexStr) {
        // Empty input gives null. Each pair of characters becomes one byte, so "0AFF" yields
        // {0x0A, (byte)0xFF}. A trailing odd character is dropped, and a non-hex character throws
        // NumberFormatException.
        if (hexStr.length() < 1)
            return null;
        byte[] result = new byte[hexStr.length() / 2];
        for (int i = 0; i < hexStr.length() / 2; i++) {
            int high = Integer.parseInt(
                    hexStr.substring(i * 2, i * 2 + 1), 16);
            int low = Integer.parseInt(
                    hexStr.substring(i * 2 + 1, i * 2 + 2), 16);
            result[i] = (byte) (high * 16 + low);
        }
        return result;
    }

    //将字节流 转换成 16进制字符串
    public static String parseByte2HexStr(byte[] buf) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < buf.length; i++) {
            // Masking with 0xFF stops sign extension, so byte -1 gives "ff" rather than
            // "ffffffff". Single digits get a leading zero so every byte takes exactly two
            // characters; for example, 10 becomes "0A".
            String hex = Integer.toHexString(buf[i] & 0xFF);
            if (hex.length() == 1) {
                hex = '0' + hex;
            }
            sb.append(hex.toUpperCase());
        }
        return sb.toString();
    }

    //四舍五入
    public static int div(int d1, int d2) {
        // Divides and rounds half-up to one decimal, then rounds that value half-up again to a
        // whole number. For example, 5/2 gives 2.5 then 3, 7/3 gives 2.3 then 2, and -5/2 gives
        // -3. A zero divisor makes BigDecimal throw ArithmeticException.
        BigDecimal bigDecimal = new BigDecimal(String.valueOf(d1));
        BigDecimal bigDecimal1 = new BigDecimal(String.valueOf(d2));
        double value = bigDecimal.divide(bigDecimal1, 1, BigDecimal.ROUND_HALF_UP).doubleValue();
        Log.e("opo","=========="+value);
        return new BigDecimal(String.valueOf(value)).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
    }


}
