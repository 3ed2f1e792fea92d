/*
 * Keeps NeloEvent objects in a file-backed Nelo2Tape queue, each stored through Java
 * serialization, and moves them between that file and the in-memory LogQueue that NeloLog shares.
 * Saving writes an event to the file, along with pending LogQueue entries of the same instance.
 * The check methods later drain the file back into the LogQueue, oldest first; getSavedLogs drains
 * it into a list, and clearLog empties it. When construction fails or the instance is not
 * initialised, the tape stays null and every method returns an empty default or does nothing.
 */
package com.nhncorp.nelo2.android;

import android.os.AsyncTask;
import android.util.Log;

import com.nhncorp.nelo2.android.exception.Nelo2Exception;
import com.nhncorp.nelo2.android.tape.Nelo2Tape;
import com.nhncorp.nelo2.android.util.Nelo2Security;
import com.nhncorp.nelo2.android.util.StringUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FileHandler {

    private static final String TAG = "[NELO2]";
    private final boolean debug;
    /**
     * Null when the tape could not be opened; every method checks this before touching it.
     */
    private Nelo2Tape<NeloEvent> neloFileQueue = null;

    /**
     * Opens the tape at the given path with debug output off; any failure leaves the queue null
     * instead of throwing.
     */
    public FileHandler(String filePath) {
        this.debug = false;
        try {
            File neloQueueFilePath = new File(filePath);
            neloFileQueue = new Nelo2Tape<NeloEvent>(neloQueueFilePath, new Nelo2Tape.Converter<NeloEvent>() {
                public NeloEvent from(byte[] bytes) throws IOException {

                    ByteArrayInputStream bais = new ByteArrayInputStream(bytes);

                    // Creating the stream reads the serialization header, so a damaged record
                    // fails here with an IOException that leaves this method; only readObject
                    // failures are caught below.
                    ObjectInputStream ois = new ObjectInputStream(bais);
                    try {
                        return (NeloEvent) ois.readObject();
                    } catch (Exception e) {
                        Log.w(TAG, "[FileHandler] from Exception : " + e.getMessage());
                        // A record that cannot be read back as a NeloEvent yields null, and the
                        // drain methods discard such entries.
                        return null;
                    }
                }

                public void toStream(NeloEvent event, ByteArrayOutputStream outputStream) throws IOException {

                    ObjectOutputStream oos = new ObjectOutputStream(outputStream);
                    try {
                        // Serialization failures are logged and not rethrown out of this
                        // converter.
                        oos.writeObject(event);
                    } catch (Exception e) {
                        Log.w(TAG, "[FileHandler] toStream Exception : " + e.getMessage());
                    }

                }
            }, false);

            printDebugMsg("[FileHandler] queue Header : " + neloFileQueue.getQueueFile());
        } catch (Exception e) {
            Log.e(TAG, "[FileHandler] init failed : " + e.toString() + " / message : " + e.getMessage());
            neloFileQueue = null;
        }
    }

    /**
     * Builds the file path from the instance's files directory and project name. When NeloLog has
     * not initialised the instance, nothing is opened and the queue stays null without any log
     * line.
     */
    public FileHandler(String instanceName, boolean isDebug) {
        this.debug = isDebug;

        String hashValue = "";
        String filePath = null;
        try {
            if (NeloLog.isInit(instanceName)) {
                // Example: instance "main" with project name "app" gives the string "main_app",
                // which is hashed into the file name.
                hashValue = instanceName + "_" + StringUtils.defaultIsNull(NeloLog.getProjectName(instanceName), "nelo2");
                // The MD5 hash gives each instance and project pair its own file name, ending in
                // ".1_0.nelolog".
                filePath = NeloLog.getFilesDir(instanceName) + File.separator + Nelo2Security.md5(hashValue) + "." + "1_0" + ".nelolog";
                File neloQueueFilePath = new File(filePath);
                neloFileQueue = new Nelo2Tape<NeloEvent>(neloQueueFilePath, new Nelo2Tape.Converter<NeloEvent>() {
                    public NeloEvent from(byte[] bytes) throws IOException {

                        ByteArrayInputStream bais = new ByteArrayInputStream(bytes);

                        ObjectInputStream ois = new ObjectInputStream(bais);
                        try {
                            return (NeloEvent) ois.readObject();
                        } catch (Exception e) {
                            Log.w(TAG, "[FileHandler] from Exception : " + e.getMessage());
                            return null;
                        }
                    }

                    public void toStream(NeloEvent event, ByteArrayOutputStream outputStream) throws IOException {

                        ObjectOutputStream oos = new ObjectOutputStream(outputStream);
                        try {
                            oos.writeObject(event);
                        } catch (Exception e) {
                            Log.w(TAG, "[FileHandler] toStream Exception : " + e.getMessage());
                        }

                    }
                }, isDebug);

                printDebugMsg("[FileHandler] queue Header : " + neloFileQueue.getQueueFile());
            }
        } catch (Exception e) {
            Log.e(TAG, "[FileHandler] init failed : " + e.toString() + " / message : " + e.getMessage());
            // A failed open leaves the handler inert, exactly like the uninitialised case.
            neloFileQueue = null;
            try {
                // filePath is still null if the failure happened before the path was built; then
                // nothing is deleted.
                if (filePath != null) {
                    File needDeleteFile = new File(filePath);
                    if (needDeleteFile.exists()) {
                        // Removing the file at the computed path means a later construction for
                        // this instance does not reopen the same file.
                        boolean result = needDeleteFile.delete();
                        if (result) {
                            this.printDebugMsg("[FileHandler] delete file success");
                        } else {
                            this.printDebugMsg("[FileHandler] delete file failed");
                        }
                    }
                }
            } catch (Exception internalException) {
                Log.e(TAG, "[FileHandler] init failed and failed to delete file : " + internalException.getMessage());
            }
        }
    }

    /**
     * Returns an empty string when no tape is open.
     */
    protected String getFileName() {
        if (neloFileQueue != null) {
            return neloFileQueue.getFileName();
        }
        return "";
    }

    private void printDebugMsg(String msg) {
        if (this.debug) {
            Log.d(TAG, msg);
        }
    }

    /**
     * -1 signals that no tape is open.
     */
    public int getMaxFileSize() {
        if (neloFileQueue != null) {
            return neloFileQueue.getMaxFileSize();
        }
        return -1;
    }

    /**
     * Count of stored entries, or 0 when no tape is open.
     */
    public int getQueueSize() {
        if (neloFileQueue != null) {
            return neloFileQueue.size();
        }
        return 0;
    }

    public int getFileSize() {
        if (neloFileQueue != null) {
            return neloFileQueue.getFileSize();
        }
        return 0;
    }

    /**
     * Ignored, apart from a debug line, when no tape is open.
     */
    public void setMaxFileSize(int MAX_TEMP_FILE_SIZE) {
        if (neloFileQueue != null) {
            this.printDebugMsg("[FileHandler] setMaxFileSize : " + MAX_TEMP_FILE_SIZE);
            neloFileQueue.setMaxFileSize(MAX_TEMP_FILE_SIZE);
        } else {
            this.printDebugMsg("[FileHandler] neloFileQueue is null, Cann't set Max File Size");
        }
    }

    /**
     * Persists the event, then drains the shared in-memory LogQueue. Entries for the same instance
     * name (compared case-insensitively) move to this file, and entries for other instances are
     * put back afterwards. With a null event, every drained entry is put back.
     */
    public void saveNeloEventToDevice(NeloEvent event) {
        // Only Nelo2Exception is caught here; other runtime exceptions reach the caller.
        try {
            if (neloFileQueue == null) {
                Log.w(TAG, "[FileHandler] saveNeloEventToDevice neloFileQueue is not initialized");
                return;
            }
            if (event != null) {
                // The given event is written before the pending LogQueue entries, so it lands
                // ahead of them in the file.
                neloFileQueue.add(event);
            }
            LogQueue logQueue = NeloLog.getLogQueue();
            this.printDebugMsg("[saveNeloEventToDevice] Log queue : " + logQueue.size());

            List<NeloEvent> tempQueueList = new ArrayList<NeloEvent>();
            // The size check comes before each get because LogQueue.get blocks while the queue is
            // empty.
            while (logQueue.size() != 0) {
                NeloEvent queueEvent = logQueue.get();
                // Example: LogQueue holds A1, B1, A2 and the event belongs to instance "a"; A1 and
                // A2 follow the event into the file, and B1 is kept aside.
                if (event != null && event.getInstanceName().equalsIgnoreCase(queueEvent.getInstanceName())) {
                    neloFileQueue.add(queueEvent);
                } else {
                    tempQueueList.add(queueEvent);
                }
            }

            // Put-backs go to the tail in their original order, after anything other threads added
            // in the meantime; each put can drop the oldest entry if LogQueue is at its cap.
            for (NeloEvent anotherProject : tempQueueList) {
                logQueue.put(anotherProject);
            }

            this.printDebugMsg("[saveNeloEventToDevice] File queue : " + neloFileQueue.size() + " / FileSize : " + this.getFileSize() + " / MaxFileSize : " + this.getMaxFileSize());
        } catch (Nelo2Exception e) {
            Log.e(TAG, "[FileHandler] saveNeloEventToDevice error occur : " + e.toString());
        }
    }

    /**
     * Returns the entry count before draining, undecodable entries included, or -1 when no tape is
     * open or it is empty.
     */
    public int checkExistingLog() {
        int readLogSize = -1;
        if (neloFileQueue == null || neloFileQueue.size() < 1) {
            Log.w(TAG, "[FileHandler] checkExistingLog neloFileQueue is not initialized or empty");
            return readLogSize;
        }

        readLogSize = neloFileQueue.size();

        this.printDebugMsg("[FileHandler] checkExistingLog Queue Size : " + readLogSize);
        // The loop runs a fixed number of times, taken from the starting size. An iteration whose
        // peek or remove throws is still used up, so that entry stays in the file.
        for (int i = 0; i < readLogSize; i++) {
            try {
                // Peek then remove: an entry leaves the file only after it has been handed to the
                // LogQueue.
                NeloEvent event = neloFileQueue.peek();

                if (event != null) {
                    // LogQueue holds at most 2000 entries, so draining 2500 saved entries into an
                    // empty LogQueue that nothing consumes leaves only the newest 2000 in memory.
                    NeloLog.getLogQueue().put(event);
                    neloFileQueue.remove();
                } else {
                    // Null means the record could not be deserialized; it is removed and
                    // discarded.
                    neloFileQueue.remove();
                }
            } catch (Nelo2Exception e) {
                Log.e(TAG, "[FileHandler] checkExistingLog error occur : " + e.toString());
            }
        }
        return readLogSize;
    }

    /**
     * Runs the same drain as checkExistingLog on an AsyncTask worker thread; as an inner class it
     * also uses the enclosing handler's debug flag.
     */
    public class CheckExistLogAsyncTask extends AsyncTask<Nelo2Tape<NeloEvent>, Void, Integer> {

        @Override
        protected Integer doInBackground(Nelo2Tape<NeloEvent>... nelo2TapesList) {
            int readLogSize;
            try {
                int paramLength = nelo2TapesList.length;

                // Exactly one tape argument is expected; any other count returns -1 without
                // draining.
                if (paramLength != 1) {
                    return -1;
                }
                Nelo2Tape<NeloEvent> checkNelo2Tape = nelo2TapesList[0];
                readLogSize = checkNelo2Tape.size();
                printDebugMsg("[FileHandler] checkExistingLog Queue Size : " + readLogSize);
                for (int i = 0; i < readLogSize; i++) {
                    try {
                        NeloEvent event = neloFileQueue.peek();

                        if (event != null) {
                            NeloLog.getLogQueue().put(event);
                            neloFileQueue.remove();
                        } else {
                            neloFileQueue.remove();
                        }
                    } catch (Nelo2Exception e) {
                        Log.e(TAG, "[FileHandler] checkExistingLog error occur : " + e.toString());
                    }
                }
            } catch (Exception e) {
                Log.e(TAG, "[NeloLog] FileCheckLogExistAsyncTask : check exist log > " + e.getMessage());
                return -1;
            }
            return readLogSize;
        }

    }

    /**
     * Returns the size seen at call time, before the background drain has run, or -1 when no tape
     * is open or it is empty.
     */
    public int checkExistingLogAsync() {
        int readLogSize = -1;
        if (neloFileQueue == null || neloFileQueue.size() < 1) {
            Log.w(TAG, "[FileHandler] checkExistingLog neloFileQueue is not initialized or empty");
            return readLogSize;
        }

        readLogSize = neloFileQueue.size();

        // AsyncTask.execute must be called from the main thread, so this method has the same
        // requirement.
        new CheckExistLogAsyncTask().execute(neloFileQueue);

        return readLogSize;
    }

    /**
     * Empties the file into a list instead of the LogQueue, oldest first. The result for the empty
     * case comes from Collections.emptyList and cannot be modified.
     */
    public List<NeloEvent> getSavedLogs() {
        List<NeloEvent> savedLogs;
        if (neloFileQueue == null || neloFileQueue.size() < 1) {
            Log.w(TAG, "[FileHandler] checkExistingLog neloFileQueue is not initialized or empty");
            return Collections.emptyList();
        }

        int totalLogSize = neloFileQueue.size();
        savedLogs = new ArrayList<NeloEvent>();

        this.printDebugMsg("[FileHandler] checkExistingLog Queue Size : " + totalLogSize);
        for (int i = 0; i < totalLogSize; i++) {
            try {
                NeloEvent event = neloFileQueue.peek();

                // Undecodable entries are removed but not returned, so the list can be shorter
                // than the starting size.
                if (event != null) {
                    savedLogs.add(event);
                    neloFileQueue.remove();
                } else {
                    neloFileQueue.remove();
                }
            } catch (Nelo2Exception e) {
                Log.e(TAG, "[FileHandler] checkExistingLog error occur : " + e.toString());
            }
        }
        return savedLogs;
    }

    /**
     * Removes every stored entry without keeping any of them. A remove that throws leaves that
     * entry behind, and the loop carries on.
     */
    public void clearLog() {
        if (neloFileQueue == null || neloFileQueue.size() < 1) {
            Log.w(TAG, "[FileHandler] clearLog neloFileQueue is not initialized or empty");
            return;
        }

        int totalLogSize = neloFileQueue.size();
        this.printDebugMsg("[FileHandler] clearLog Queue Size : Before " + totalLogSize);
        for (int i = 0; i < totalLogSize; i++) {
            try {
                neloFileQueue.peek();
                neloFileQueue.remove();
            } catch (Nelo2Exception e) {
                Log.e(TAG, "[FileHandler] checkExistingLog error occur : " + e.toString());
            }
        }
        this.printDebugMsg("[FileHandler] clearLog Queue Size : After " + neloFileQueue.size());

    }

    /**
     * Nothing to release when no tape was opened.
     */
    public void close() throws IOException {
        if (neloFileQueue == null)
            return;

        neloFileQueue.close();
    }

    @Override
    public String toString() {
        return "FileHandler{" +
                "neloFileQueue=" + neloFileQueue +
                '}';
    }
}
