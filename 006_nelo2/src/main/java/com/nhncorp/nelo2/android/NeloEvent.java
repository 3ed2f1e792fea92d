/*
 * Models one log event: a few top-level values (host, project, log type and source, body, send
 * time), a map of extra key/value fields, and the name of the instance it belongs to. The getters
 * for host, log type, log source and body pass the stored value and a fallback to
 * StringUtils.defaultIsNull. getSendTime stamps the current time the first time it is read while
 * unset. System and custom entries go into the same map through two put methods that treat empty
 * input differently. The class is Serializable, so its state can be written with Java
 * serialization.
 */
package com.nhncorp.nelo2.android;

import android.text.TextUtils;

import com.nhncorp.nelo2.android.util.StringUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

public class NeloEvent implements Serializable {
    private static final String TAG = "NeloEvent";

    private String host                        = null;
    private String projectName                 = null;
    private String projectVersion              = null;
    private String logType                     = null;
    private String logSource                   = null;
    private String body                        = null;
    /**
     * -1 means not yet set. getSendTime treats any negative value this way, while 0 counts as a
     * real time.
     */
    private long sendTime                      = -1;

    /**
     * System and custom entries share this one map, so a custom key equal to a system key
     * overwrites it, and the reverse.
     */
    private HashMap<String, String> fields     = null;

    // 인스턴스 명
    private String instanceName = Nelo2Constants.NELO_DEFAULT_INSTANCE_NAME;

    public NeloEvent() {
        this.fields = new HashMap<>();
    }

    public String getHost() {
        return StringUtils.defaultIsNull(this.host, "localhost");
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getProjectVersion() {
        return projectVersion;
    }

    public void setProjectVersion(String projectVersion) {
        this.projectVersion = projectVersion;
    }

    public String getLogType() {
        return StringUtils.defaultIsNull(this.logType, Nelo2Constants.DEFAULT_LOGSOURCE);
    }

    public void setLogType(String logType) {
        this.logType = logType;
    }

    public String getLogSource() {
        return StringUtils.defaultIsNull(this.logSource, Nelo2Constants.DEFAULT_LOGSOURCE);
    }

    public void setLogSource(String logSource) {
        this.logSource = logSource;
    }

    public String getBody() {
        return StringUtils.defaultIsNull(this.body, Nelo2Constants.NELO_DEFAULT_LOG);
    }

    public void setBody(String body) {
        this.body = body;
    }

    /**
     * Reading this can change the event. The first call while sendTime is negative stores
     * System.currentTimeMillis(), so later calls return that same stamp rather than a newer time.
     * Calling setSendTime(-1) makes the next read stamp a fresh time.
     */
    public long getSendTime() {
        // 발송 시간이 비어있으면 현재 시간에 채워 넣는다.
        if (this.sendTime < 0) {
            this.sendTime = System.currentTimeMillis();
        }
        return this.sendTime;
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }


    /**
     * Returns the live map, not a copy, so changes made by the caller alter the event. If
     * setFields(null) left the map unset, an empty one is created first.
     */
    public HashMap<String, String> getFields() {
        if(this.fields == null) {
            this.fields = new HashMap<>();
        }

        return this.fields;
    }

    public void setFields(HashMap<String, String> fields) {
        this.fields = fields;
    }

    public String getInstanceName() {
        return instanceName;
    }

    public void setInstanceName(String instanceName) {
        this.instanceName = instanceName;
    }

    /**
     * Drops the entry when the key or the value is null or empty, as TextUtils.isEmpty judges it.
     * For example, putSystemMessage("Carrier", "") leaves any earlier Carrier value in place.
     */
    public void putSystemMessage(String key, String value) {
        if(this.fields == null) {
            this.fields = new HashMap<>();
        }

        if(TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
            return;
        }

        this.fields.put(key, value);
    }

    /**
     * Only an empty key is dropped. A null or empty value is stored as Nelo2Constants.NULL; for
     * example, putCustomMessage("a", null) followed by getCustomMessage("a") returns "-".
     */
    public void putCustomMessage(String key, String value) {
        if(this.fields == null) {
            this.fields = new HashMap<>();
        }

        if(TextUtils.isEmpty(key)) {
            return;
        }

        if(TextUtils.isEmpty(value)) {
            this.fields.put(key, Nelo2Constants.NULL);
        } else {
            this.fields.put(key, value);
        }
    }

    /**
     * Passes "" as the fallback to StringUtils.defaultIsNull for a key that has no entry.
     */
    public String getCustomMessage(String key) {
        return StringUtils.defaultIsNull(this.fields.get(key), "");
    }

    /**
     * Removes every entry, including those added through putSystemMessage, because both kinds
     * share the map.
     */
    public void clearCustomMessage() {
        if(this.fields != null) {
            this.fields.clear();
        }
    }

    /**
     * HashMap iteration order is unspecified, so entries can come out in a different order from
     * one run to the next.
     */
    private String printFields() {
        StringBuffer sb = new StringBuffer();
        sb.append("\n");

        Set<String> fieldSet = this.fields.keySet();
        Iterator<String> iter = fieldSet.iterator();
        while (iter.hasNext()) {
            String key = iter.next();
            sb.append("\t").append("[ Key : " + key + " / Value : " + this.fields.get(key)).append(" ]\n");
        }
        sb.append("\n");

        return sb.toString();
    }

    @Override
    public String toString() {
        // Prints the raw members rather than the getters. Unset values therefore show as null and
        // sendTime as -1, and calling toString never stamps a send time.
        return "NeloEvent{\n" +
                "\thost='" + host + '\'' + ",\n" +
                "\tprojectName='" + projectName + '\'' + ",\n" +
                "\tprojectVersion='" + projectVersion + '\'' + ",\n" +
                "\tlogType='" + logType + '\'' + ",\n" +
                "\tlogSource='" + logSource + '\'' + ",\n" +
                "\tbody='" + body + '\'' + ",\n" +
                "\tsendTime=" + sendTime + ",\n" +
                "\tfields=" + printFields() +
                '}';
    }
}
