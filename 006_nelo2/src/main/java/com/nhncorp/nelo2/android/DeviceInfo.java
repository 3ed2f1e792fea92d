/*
 * Builds a plain-text device report and returns it as bytes. The report covers build properties,
 * runtime and system memory, per-process memory, internal disk space, display info and, when
 * given, a stack trace. Sections that need neloHandle's context are omitted or printed as "No
 * Information" when the handle or context is null. An exception stops the remaining sections, but
 * everything written so far is still returned.
 */
package com.nhncorp.nelo2.android;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Debug;
import android.os.Environment;
import android.os.StatFs;
import android.util.Log;

import com.nhncorp.nelo2.android.util.DisplayUtil;
import com.nhncorp.nelo2.android.util.StringUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

class DeviceInfo {

	private final static String TAG = "[NELO2]";

	public static byte[] getDeviceInformationString(NeloHandle neloHandle, Throwable throwable) {

		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		PrintStream printStream = new PrintStream(baos);

		try {
			printStream.println("Product: " + Build.PRODUCT);
			printStream.println("CPU_ABI: " + Build.CPU_ABI);
			printStream.println("TAGS: " + Build.TAGS);
			printStream.println("VERSION_CODES.BASE: " + Build.VERSION_CODES.BASE);
			printStream.println("MODEL: " + Build.MODEL);
			printStream.println("SDK: " + Build.VERSION.SDK_INT);
			printStream.println("VERSION.RELEASE: " + Build.VERSION.RELEASE);
			printStream.println("DEVICE: " + Build.DEVICE);
			printStream.println("DISPLAY: " + Build.DISPLAY);
			printStream.println("BRAND: " + Build.BRAND);
			printStream.println("BOARD: " + Build.BOARD);
			printStream.println("FINGERPRINT: " + Build.FINGERPRINT);

			if (neloHandle != null && neloHandle.androidContext != null && StringUtils.isNotEmpty(neloHandle.androidContext.getPackageName())) {
            printStream.println("PACKAGE: " + neloHandle.androidContext.getPackageName());
        }

			printStream.println("ID: " + Build.ID);
			printStream.println("MANUFACTURER: " + Build.MANUFACTURER);
			printStream.println("USER: " + Build.USER);

			// VM Memory Info
			Runtime rt = Runtime.getRuntime();
			// totalMemory and freeMemory are bytes, so dividing by 1024 gives kB; for example
			// 8388608 bytes total gives 8192 kB, and with 3072 kB free, used is 5120 kB.
			int mem = (int) (rt.totalMemory() / 1024);
			int mem_free = (int) (rt.freeMemory() / 1024);
			int mem_used = mem - mem_free;
			printStream.println("[Runtime memory] total: " + mem + "kB" + ", used: " + mem_used + "kB" + ", free: " + mem_free + "kB");

			// System Memory Info
			if (neloHandle != null && neloHandle.androidContext != null) {

				ActivityManager manager = (ActivityManager) neloHandle.androidContext.getSystemService(Context.ACTIVITY_SERVICE);
				if (manager != null) {
					ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
					manager.getMemoryInfo(mi);

					// Despite the name, this holds availMem (available system memory) converted to
					// kB.
					int totalMem = (int) (mi.availMem / 1024);
					boolean memLow = mi.lowMemory;
					printStream.println("[MemoryInfo] availMem: " + totalMem + "kB" + ", lowMemory: " + memLow);

				} else {
					printStream.println("[MemoryInfo] No Information");
				}
			} else {
				printStream.println("[MemoryInfo] No Information");
			}

			// App Memory Info
			Debug.MemoryInfo memoryInfo = new Debug.MemoryInfo();
			Debug.getMemoryInfo(memoryInfo);
			// Debug.MemoryInfo fields are already in kB, so they are printed without conversion.
			printStream.println("[Debug.MemoryInfo] " + "dalvikPss: " + memoryInfo.dalvikPss + "kB, " + "dalvikPrivateDirty: " + memoryInfo.dalvikPrivateDirty + "kB, " + "dalvikSharedDirty: "
					+ memoryInfo.dalvikSharedDirty + "kB, " + "nativePss: " + memoryInfo.nativePss + "kB, " + "nativePrivateDirty: " + memoryInfo.nativePrivateDirty + "kB, " + "nativeSharedDirty: "
					+ memoryInfo.nativeSharedDirty + "kB, " + "otherPss: " + memoryInfo.otherPss + "kB, " + "otherPrivateDirty: " + memoryInfo.otherPrivateDirty + "kB, " + "otherSharedDirty: "
					+ memoryInfo.otherSharedDirty + "kB");

			// Disk Space Info
			File file;
			// The data directory stands for internal storage in the "Internal Disk" line.
			file = Environment.getDataDirectory();
			getDiskSpaceInfo("Internal Disk", printStream, file);

			if (neloHandle != null) {
				// print adds no line break, so any following stack trace starts wherever
				// collectDisplays' text ends.
				printStream.print("[Display] " + DisplayUtil.collectDisplays(neloHandle.androidContext));
			}

			if (throwable != null) 
			{
				throwable.printStackTrace(printStream);
			}
		} catch (Exception e) {
			Log.e(TAG, "[DeviceInfo] getDeviceInformationString error occur : " + e.getMessage());
		}

		// Closing flushes the PrintStream into baos before its bytes are taken.
		printStream.close();

		return baos.toByteArray();
	}

	/**
	 * Prints total, used and free space in kB from block counts times block size. For example,
	 * block size 4096 with 1000 blocks, 250 of them available, gives total 4000, used 3000 and
	 * free 1000 kB. The long arithmetic keeps large volumes from overflowing int.
	 */
	private static void getDiskSpaceInfo(String partition, PrintStream printStream, File file) {

		try {
			StatFs stat;

			if (file != null) {
				stat = new StatFs(file.getPath());

				if (stat != null) {
					long blocksize = 0;
					long blocks = 0;
					long avBlocks = 0;

					blocksize = stat.getBlockSize();
					blocks = stat.getBlockCount();
					avBlocks = stat.getAvailableBlocks();

					printStream.println("[DiskInfo." + partition + "] " + "total: " + (blocks * blocksize / 1024) + "kB, " + "used: " + ((blocks - avBlocks) * blocksize / 1024) + "kB, "
							+ "free: " + (avBlocks * blocksize / 1024) + "kB");
				} else {
					printStream.println("[DiskInfo." + partition + "] No information");
				}
			} else {
				printStream.println("[DiskInfo." + partition + "] No information");
			}
		} catch (Exception err) {
			// A failing StatFs call yields a fallback line in a slightly different format from the
			// two "No information" lines above.
			printStream.println("[DiskInfo] " + partition + " No information");
		}
	}
}
