/*
 * A parcelable record of one SDK call's report, passed between Android components as a Parcel and
 * sent to the test platform as the JSON text that toString() builds. Callers fill it through the
 * setters. The Parcel constructor and writeToParcel must handle the six strings in the same order,
 * because a Parcel carries no field names.
 */
package com.lannedex.testapp.bean;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One report to the test platform of an SDK call: what was called (key, value, description), how
 * it ended (result, resultInfo) and any remark as JSON text. toString() is the JSON the platform
 * receives.
 */
public class DetailModel implements Parcelable {

    private String key;
    private String value;
    private String description;
    private String result;
    private String resultInfo;
    private String remarkJson;

    public DetailModel() {
    }

    /**
     * Reads the strings back in the order writeToParcel wrote them. Reordering either side moves
     * values into the wrong fields; for example, value would land in key.
     */
    protected DetailModel(Parcel in) {
        key = in.readString();
        value = in.readString();
        description = in.readString();
        result = in.readString();
        resultInfo = in.readString();
        remarkJson = in.readString();
    }

    /**
     * The Android framework uses this to rebuild instances from a Parcel, so the field name
     * CREATOR must stay as it is.
     */
    public static final Creator<DetailModel> CREATOR = new Creator<DetailModel>() {
        @Override
        public DetailModel createFromParcel(Parcel in) {
            return new DetailModel(in);
        }

        @Override
        public DetailModel[] newArray(int size) {
            return new DetailModel[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because the record holds only strings and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeString(value);
        dest.writeString(description);
        dest.writeString(result);
        dest.writeString(resultInfo);
        dest.writeString(remarkJson);
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setResultInfo(String resultInfo) {
        this.resultInfo = resultInfo;
    }

    public void setRemarkJson(String remarkJson) {
        this.remarkJson = remarkJson;
    }

    @Override
    public String toString() {
        // On Android, JSONObject.put with a null value removes the key, so fields that were never
        // set are absent from the JSON rather than sent as null.
        JSONObject json = new JSONObject();
        try {
            json.put("key", key);
            json.put("value", value);
            json.put("description", description);
            json.put("result", result);
            json.put("resultInfo", resultInfo);
            json.put("remarkJson", remarkJson);
        } catch (JSONException e) {
            // keys are never null
        }
        return json.toString();
    }
}
