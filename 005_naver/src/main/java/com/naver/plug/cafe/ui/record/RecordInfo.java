/*
 * Holds recording settings (resolution, frame rate, bit rate, audio flag and output path) and can
 * travel through a Parcel. The public constructor accepts one of three resolutions and one of
 * three bit-rate levels. It falls back to 480 and the mid level when either is unknown, and it
 * scales the bit rate down for lower resolutions. getVideoSize derives pixel dimensions from the
 * screen size, and getFilePath makes a time-stamped path in the public Movies folder on its first
 * call.
 */
package com.naver.plug.cafe.ui.record;

import android.graphics.Point;
import android.os.Environment;
import android.os.Parcel;
import android.os.Parcelable;

import com.naver.glink.android.sdk.GlinkSdk;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class RecordInfo implements Parcelable {

	/**
	 * 녹화 해상도
	 */
	public static final int RESOLUTION_LOW = 360, RESOLUTION_MID = 480, RESOLUTION_HIGH = 720;

	/**
	 * 녹화 비트레이트
	 */
	public static final int BITRATE_LOW = 900000, BITRATE_MID = 2200000, BITRATE_HIGH = 4000000;

	/**
	 * Every instance built by the constructor or applyDefaults records at 30 frames per second.
	 */
	private static int DEFAULT_FRAME_RATE = 30;

	private int resolution;

	private int frameRate;

	private int bitRate;

	private String filePath;

	private boolean useAudio;

	/**
	 * Fields are read in the same order writeToParcel writes them; changing one order without the
	 * other mixes up the values.
	 */
	protected RecordInfo(Parcel in) {
		resolution = in.readInt();
		frameRate = in.readInt();
		bitRate = in.readInt();
		filePath = in.readString();
		useAudio = in.readByte() != 0;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(resolution);
		dest.writeInt(frameRate);
		dest.writeInt(bitRate);
		dest.writeString(filePath);
		dest.writeByte((byte) (useAudio ? 1 : 0));
	}

	public static final Creator<RecordInfo> CREATOR = new Creator<RecordInfo>() {
		@Override
		public RecordInfo createFromParcel(Parcel in) {
			return new RecordInfo(in);
		}

		@Override
		public RecordInfo[] newArray(int size) {
			return new RecordInfo[size];
		}
	};

	/**
	 * quality must be a BITRATE_ constant and serves as the maximum bit rate. Example: (480,
	 * BITRATE_HIGH) gives 4000000 * 0.7 = 2800000, while (720, 1000) is not a listed level, so
	 * applyDefaults sets 480 and 2200000 * 0.7 = 1540000.
	 */
	public RecordInfo(int resolution, int quality, boolean useAudio) {
		this.resolution = resolution;
		this.useAudio = useAudio;

		this.frameRate = DEFAULT_FRAME_RATE;
		// The bit rate is computed before validation; an invalid pair is recomputed by
		// applyDefaults below.
		calculateBitRate(resolution, quality);
		boolean valid = true;
		if (resolution == RecordInfo.RESOLUTION_MID
				|| resolution == RecordInfo.RESOLUTION_HIGH
				|| resolution == RESOLUTION_LOW) {
			switch (quality) {
				case BITRATE_LOW:
				case BITRATE_MID:
				case BITRATE_HIGH:
					break;
				default:
					valid = false;
			}
		} else {
			valid = false;
		}
		if(valid == false){
			applyDefaults();
		}
	}
	public static RecordInfo createDefault(){

		return new RecordInfo(RESOLUTION_MID, BITRATE_MID,false);
	}

	private void applyDefaults() {
		this.resolution = RESOLUTION_MID;
		this.frameRate = DEFAULT_FRAME_RATE;
		calculateBitRate(resolution, BITRATE_MID);
	}

	/**
	 * At 720 the bit rate is maxBitRate, at 480 it is 70% and at 360 it is 50%, so 360 at
	 * BITRATE_LOW gives 450000; any other resolution also gets 70%.
	 */
	private void calculateBitRate(int resolution, int maxBitRate) {
		if (resolution == RESOLUTION_HIGH) {
			this.bitRate = maxBitRate;
		} else if (resolution == RESOLUTION_MID) {
			this.bitRate = (int) (maxBitRate * 0.7f);
		} else if (resolution == RESOLUTION_LOW) {
			this.bitRate = (int) (maxBitRate * .5f);
		} else {
			this.bitRate = (int) (maxBitRate * .7f);
		}
	}

	public int getFrameRate() {
		return frameRate;
	}

	public int getBitRate() {
		return bitRate;
	}

	/**
	 * Returns null when the runtime config has no screen size. Offline, the resolution is the
	 * height and the width follows the screen's ratio; otherwise the resolution is the width.
	 * Example online: 480 on a 1080x1920 screen gives a height of 480/1080*1920 = 853, rounded up
	 * to 864.
	 */
	public Point getVideoSize() {
		Point videoSize = new Point();
		boolean offline = GlinkSdk.isOffline();
		Point screenSize = GlinkSdk.getRuntimeConfig().getScreenSize();
		if (screenSize == null) {
			return null;
		}
		videoSize.x = offline ? (int) (((double) this.resolution / screenSize.y) * screenSize.x) : this.resolution;
		videoSize.y = offline ? this.resolution : (int) (((double) this.resolution / screenSize.x) * screenSize.y);

		// 가로, 세로를 16의 배수로 올림한다
		if (videoSize.x % 16 != 0) {
			videoSize.x = (videoSize.x / 16 + 1) * 16;
		}
		if (videoSize.y % 16 != 0) {
			videoSize.y = (videoSize.y / 16 + 1) * 16;
		}
		return videoSize;
	}

	public boolean isUseAudio() {
		return useAudio;
	}

	/**
	 * The path is built once and cached, so later calls return the same path; an instance read
	 * from a Parcel keeps the path it carried. The directory's path is followed by a name that
	 * supplies the leading slash.
	 */
	public String getFilePath() {
		if (filePath == null) {
			File directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);
			if (!directory.exists()) {
				directory.mkdir();
			}
			filePath = directory + buildFileName();
		}
		return filePath;
	}

	private String buildFileName() {
		return "/NCR_" + formatTimestamp(System.currentTimeMillis()) + ".mp4";
	}

	private String formatTimestamp(long timestamp) {
		Date now = new Date(timestamp);
		// The name uses local time down to the second; a time of 15:04:05 gives a name ending in
		// _150405.mp4.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd_HHmmss");
		return formatter.format(now);
	}
}
