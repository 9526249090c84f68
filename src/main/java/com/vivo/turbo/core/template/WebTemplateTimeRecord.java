/*
 * Persists, for each template type, the last lifecycle event of a template in a private
 * SharedPreferences file. Each event is stored as status, template hash, creation source code and
 * time, joined by underscores. A lazily built singleton opens the preferences on first use and
 * mirrors the latest record per type in an in-memory map; recordTime writes to both, and
 * parseRecord reads stored text back into a Record. Once a template is recorded as READY, events
 * from other templates of that type are ignored until that template records again.
 */
package com.vivo.turbo.core.template;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.HashMap;

import app.init.TurboConfig;
import app.log.H5Log;

/**
 * 记录模板的状态节点，按模板类型保存为：
 * 状态 _ webtemplate hash值 _ 生成来源 _ 记录时间
 */
class WebTemplateTimeRecord {

    /**
     * The holder class delays creation until the first getInstance call, and JVM class
     * initialization makes it happen once.
     */
    private static class InstanceHolder {
        private static final WebTemplateTimeRecord INSTANCE = new WebTemplateTimeRecord();
    }

    public static WebTemplateTimeRecord getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private SharedPreferences prefs;

    private final HashMap<String, Record> records = new HashMap<>();

    /**
     * Reads the application from TurboConfig, so that must be set before first use.
     */
    private WebTemplateTimeRecord() {
        initPrefs();
    }

    private String getStoredValue(String key, String defValue) {
        if (prefs == null) {
            // Fails with a clear message instead of hitting a null preferences field.
            throw new RuntimeException("SharedPreferences is not init", new Throwable());
        }
        return prefs.getString(key, defValue);
    }

    private void initPrefs() {
        this.prefs = TurboConfig.getInstance().application.getSharedPreferences("com.vivo.turbo.template.timerecord",
                Context.MODE_PRIVATE);
    }

    private void putValue(String key, String value) {
        SharedPreferences.Editor spEdit = prefs.edit();
        spEdit.putString(key, value);
        // apply writes asynchronously, so the stored value may briefly lag the in-memory map.
        spEdit.apply();
    }

    /**
     * Returns null when nothing is stored or the text does not split into exactly four parts.
     * Example: "2_12345_1_99" gives status 2, hash 12345, source 1 and time 99.
     */
    public Record parseRecord(String type) {
        Record record = null;
        String text = getStoredValue(type, "");
        try {
            if (!TextUtils.isEmpty(text) && text.contains("_")) {
                String[] values = text.split("_");
                if (values.length == 4) {
                    record = new Record(values[0], values[1], values[2], values[3]);
                }
            }
        } catch (Exception e) {
            H5Log.error("WebTemplateTimeRecord", e);
        }
        return record;
    }

    public static class Record {

        String status = "";
        String hashCodeText = "";
        String from = "";
        String time = "";

        public Record(String status, String hashCode, String from, String time) {
            this.status = status;
            this.hashCodeText = hashCode;
            this.time = time;
            this.from = from;
        }

        /**
         * A null source is stored as the DEFAULT code "0".
         */
        public Record(Status status, WebTemplate<?> template, WebTemplate.CreatFrom from, long time) {
            this.status = status.getValue();
            this.hashCodeText = String.valueOf(template.hashCode());
            this.time = String.valueOf(time);
            if (from != null) {
                this.from = from.getValue();
            } else {
                this.from = WebTemplate.CreatFrom.DEFAULT.getValue();
            }
        }

        public String serialize() {
            return (status + "_" + hashCodeText + "_" + from + "_" + time);
        }

        @Override
        public String toString() {
            return "Record{" +
                    "mStatus='" + status + '\'' +
                    ", mHashCode='" + hashCodeText + '\'' +
                    ", mFrom='" + from + '\'' +
                    ", mTime='" + time + '\'' +
                    '}';
        }
    }

    /**
     * Numeric codes written into records; they are separate from the template's own status enum.
     */
    public enum Status {
        INIT("1"),
        READY("2"),
        REMOVE("3"),
        USED("4");

        Status(String type) {
            mType = type;
        }

        private final String mType;

        public String getValue() {
            return mType;
        }
    }

    /**
     * 按模板类型记录模板的状态；同类型的上一个其他模板处于READY状态时不覆盖记录
     */
    public void recordTime(WebTemplate<?> template, Status status) {
        if (template == null) {
            return;
        }

        String type = template.getType();
        // The map starts empty in each process, so the first event per type after a start is
        // always stored.
        Record lastRecord = records.get(type);
        Record currentRecord = new Record(status, template, template.getFrom(), System.currentTimeMillis());
        String value = currentRecord.serialize();

        if (lastRecord != null) {
            // 可能是同一个模板 记录最后的状态
            if (lastRecord.hashCodeText.equals("" + template.hashCode())) {
                records.put(type, currentRecord);
                putValue(type, value);
                H5Log.warn("WebTemplateTimeRecord", "recordTemplateTime same template " + type + " ---> "
                        + currentRecord.toString());
            } else {
                // 上一个模板不处于就绪状态时，记录新的模板
                if (!Status.READY.getValue().equals(lastRecord.status)) {
                    records.put(type, currentRecord);
                    putValue(type, value);
                    H5Log.warn("WebTemplateTimeRecord", "recordTemplateTime diff template " + type + " ---> "
                            + currentRecord.toString());
                } else {
                    H5Log.warn("WebTemplateTimeRecord", "recordTemplateTime last template ready, not record "
                            + type + " ---> " + currentRecord.toString());
                }
            }
        } else {
            records.put(type, currentRecord);
            putValue(type, value);
            H5Log.warn("WebTemplateTimeRecord", "recordTemplateTime empty " + type + " ---> "
                    + currentRecord.toString());
        }
    }
}
