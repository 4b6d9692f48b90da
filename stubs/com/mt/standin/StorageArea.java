// Stand-in for file and image hosting (GET files/<name>) and Tencent COS (PUT/GET cos/<bucket>/<key>).
package com.mt.standin;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

class StorageArea {
    static void register(StandInServer s) {
        // a stored file, else a solid PNG for image names, a page naming the page asked for, and a
        // video body (the bytes are not a playable video)
        s.on("files/", r -> {
            byte[] file = s.files.get(r.path);
            if (file != null) {
                return file;
            }
            if (r.path.endsWith(".mp4")) {
                return new byte[4096];
            }
            if (r.path.endsWith(".html")) {
                return "<html><body><h3>" + r.path + "</h3></body></html>";
            }
            return r.path.matches(".*\\.(png|jpg|mt)") ? png(r.path.hashCode() | 0xff000000) : null;
        });
        // Unlike Tencent COS, this stub checks no request signature, answers a PUT with an empty
        // body, and answers a missing key with a bare 404 rather than an XML NoSuchKey error.
        s.on("cos/", r -> {
            if (r.method.equals("PUT")) {
                s.files.put(r.path, r.body);
                return "";
            }
            return s.files.get(r.path);
        });
    }

    /** A 64x64 PNG of one colour. */
    static byte[] png(int argb) throws IOException {
        int size = 64;
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(pixels)) {
            for (int y = 0; y < size; y++) {
                z.write(0);
                for (int x = 0; x < size; x++) {
                    z.write(new byte[]{(byte) (argb >> 16), (byte) (argb >> 8), (byte) argb});
                }
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(png);
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        ByteArrayOutputStream header = new ByteArrayOutputStream();
        DataOutputStream h = new DataOutputStream(header);
        h.writeInt(size);
        h.writeInt(size);
        h.write(new byte[]{8, 2, 0, 0, 0});
        chunk(out, "IHDR", header.toByteArray());
        chunk(out, "IDAT", pixels.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(DataOutputStream out, String type, byte[] data) throws IOException {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes("US-ASCII"));
        crc.update(data);
        out.writeInt(data.length);
        out.writeBytes(type);
        out.write(data);
        out.writeInt((int) crc.getValue());
    }
}
