/*
 * Compresses and decompresses zlib data with java.util.zip, either as whole arrays through a
 * Deflater or Inflater driven in 1024-byte chunks, or through stream wrappers. The array methods
 * never throw for bad data: they log the error and return the input array, so a failure looks like
 * a result. Each call makes its own Deflater or Inflater, so calls share no state.
 */
package com.lanlatra.ezlabel.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.Inflater;
import java.util.zip.InflaterInputStream;

public class ZLibUtils {

    /**
     * 压缩
     *
     * @param data 待压缩数据
     * @return byte[] 压缩后的数据，压缩出错时返回原数据
     */
    public static byte[] compress(byte[] data) {
        byte[] output = null;

        Deflater compresser = new Deflater();

        compresser.reset();
        // A null array throws here, before the try, so the return-the-input fallback does not
        // apply to it.
        compresser.setInput(data);
        compresser.finish();
        ByteArrayOutputStream bos = new ByteArrayOutputStream(data.length);


        try {
            byte[] buf = new byte[1024];
            // Because finish() marked the input complete, deflate keeps emitting output until
            // finished() turns true.
            while (!compresser.finished()) {
                int i = compresser.deflate(buf);
                bos.write(buf, 0, i);
            }
            output = bos.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
            output = data;
        } finally {
            try {
                bos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        compresser.end();
        return output;
    }

    /**
     * 压缩
     *
     * @param data 待压缩数据
     * @param os   输出流
     */
    public static void compress(byte[] data, OutputStream os) {
        DeflaterOutputStream dos = new DeflaterOutputStream(os);

        try {
            dos.write(data, 0, data.length);

            // finish() writes the remaining compressed data and the trailer without closing os,
            // which stays open for the caller.
            dos.finish();

            dos.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 解压缩
     *
     * @param data 待解压缩的数据
     * @return byte[] 解压缩后的数据，解压出错时返回原数据
     */
    public static byte[] decompress(byte[] data) {
        byte[] output = null;

        Inflater decompresser = new Inflater();
        decompresser.reset();
        decompresser.setInput(data);

        ByteArrayOutputStream bos = new ByteArrayOutputStream(data.length);


        try {
            byte[] buf = new byte[1024];
            while (!decompresser.finished()) {
                int i = decompresser.inflate(buf);
                // Zero output while input or a preset dictionary is still needed means the stream
                // cannot end. Without this throw, finished() never turns true and the loop spins
                // forever, for example on a truncated stream.
                if (i == 0 && (decompresser.needsInput() || decompresser.needsDictionary())) {
                    throw new DataFormatException("incomplete zlib stream");
                }
                bos.write(buf, 0, i);
            }
            output = bos.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
            output = data;
        } finally {
            try {
                bos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        decompresser.end();
        return output;
    }


    /**
     * 解压缩
     *
     * @param is 输入流
     * @return byte[] 解压缩后的数据
     */
    public static byte[] decompress(InputStream is) {
        InflaterInputStream iis = new InflaterInputStream(is);
        ByteArrayOutputStream o = new ByteArrayOutputStream(1024);
        try {
            int i = 1024;
            byte[] buf = new byte[i];

            // read gives -1 at end of stream; after an IOException the bytes read so far are still
            // returned.
            while ((i = iis.read(buf, 0, i)) > 0) {
                o.write(buf, 0, i);
            }

        } catch (IOException e) {
            e.printStackTrace();
        }

        return o.toByteArray();
    }

}
