// Stand-in for the nelo2 logging SDK's file-backed queue (com.nhncorp.nelo2.android.tape.Nelo2Tape), which no registry serves.
package com.nhncorp.nelo2.android.tape;

import android.util.Log;

import com.nhncorp.nelo2.android.exception.Nelo2Exception;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.LinkedList;

/**
 * A first-in first-out queue of records kept in one file: each record is its length and its bytes.
 * The file is rewritten on every change, and the oldest records are dropped when a new one would
 * make the file larger than the maximum size.
 */
public class Nelo2Tape<T> {

    private static final String TAG = "[NELO2] Nelo2Tape";

    /**
     * Turns an entry into bytes and back.
     */
    public interface Converter<T> {
        T from(byte[] bytes) throws IOException;

        void toStream(T entry, ByteArrayOutputStream outputStream) throws IOException;
    }

    private final File file;
    private final Converter<T> converter;
    private final boolean debug;
    private final LinkedList<byte[]> records = new LinkedList<byte[]>();
    private int maxFileSize = 1024 * 1024;

    public Nelo2Tape(File file, Converter<T> converter, boolean debug) throws IOException {
        this.file = file;
        this.converter = converter;
        this.debug = debug;
        if (file.exists()) {
            DataInputStream in = new DataInputStream(new FileInputStream(file));
            try {
                while (in.available() > 0) {
                    byte[] record = new byte[in.readInt()];
                    in.readFully(record);
                    records.add(record);
                }
            } finally {
                in.close();
            }
        } else {
            File parent = file.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            write();
        }
    }

    public synchronized void add(T entry) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            converter.toStream(entry, out);
            byte[] record = out.toByteArray();
            records.add(record);
            while (records.size() > 1 && getFileSize() > maxFileSize) {
                records.removeFirst();
            }
            write();
        } catch (IOException e) {
            throw new Nelo2Exception("add failed: " + e.getMessage(), e);
        }
    }

    /**
     * The oldest entry, left in the queue; null when empty.
     */
    public synchronized T peek() {
        if (records.isEmpty()) {
            return null;
        }
        try {
            return converter.from(records.getFirst());
        } catch (IOException e) {
            throw new Nelo2Exception("peek failed: " + e.getMessage(), e);
        }
    }

    public synchronized void remove() {
        if (records.isEmpty()) {
            return;
        }
        records.removeFirst();
        try {
            write();
        } catch (IOException e) {
            throw new Nelo2Exception("remove failed: " + e.getMessage(), e);
        }
    }

    public synchronized int size() {
        return records.size();
    }

    public synchronized int getFileSize() {
        int size = 0;
        for (byte[] record : records) {
            size += 4 + record.length;
        }
        return size;
    }

    public int getMaxFileSize() {
        return maxFileSize;
    }

    public void setMaxFileSize(int maxFileSize) {
        this.maxFileSize = maxFileSize;
    }

    public String getFileName() {
        return file.getAbsolutePath();
    }

    public String getQueueFile() {
        return "Nelo2Tape{file=" + file.getAbsolutePath() + ", records=" + size() + ", bytes=" + getFileSize() + "}";
    }

    public synchronized void close() throws IOException {
        write();
    }

    private void write() throws IOException {
        DataOutputStream out = new DataOutputStream(new FileOutputStream(file));
        try {
            for (byte[] record : records) {
                out.writeInt(record.length);
                out.write(record);
            }
        } finally {
            out.close();
        }
        if (debug) {
            Log.d(TAG, "written " + getQueueFile());
        }
    }
}
