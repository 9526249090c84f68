/*
 * Describes one splash campaign: image URL, link, name, description and a start/end window whose
 * times may come as epoch milliseconds or as "yyyy-MM-dd HH:mm:ss" text in an optional time zone.
 * checkEffective converts both times to milliseconds through getEffectiveTime and accepts the
 * campaign only when it has an image URL, has not ended and starts before it ends.
 */
package com.vivo.website.unit.splash;

import android.text.TextUtils;

import com.vivo.website.core.mvp.base.BaseResponseBean;
import com.vivo.website.core.utils.LogUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class SplashInfoBean extends BaseResponseBean {
    /**
     * 开屏 imageUrl
     */
    private String mImageUrl;
    /**
     * 开始时间
     */
    private String mStartTime;
    /**
     * 结束时间
     */
    private String mEndTime;
    /**
     * 开屏图 ID
     */
    private Long mId;

    private String mLink;
    private int mType;
    private String mName;
    private String mTimeZone;
    private String mDescription;

    private static final String TAG = "SplashInfoEntity";
    public String getDescription() {
        return mDescription;
    }

    public String getTimeZone() {
        return mTimeZone;
    }

    public int getType() {
        return mType;
    }

    public String getmEndTime() {
        return mEndTime;
    }

    public Long getmId() {
        return mId;
    }

    public String getmImageUrl() {
        return mImageUrl;
    }

    public String getmLink() {
        return mLink;
    }

    public String getmName() {
        return mName;
    }

    public String getmStartTime() {
        return mStartTime;
    }

    public void setDescription(String description) {
        this.mDescription = description;
    }

    public void setTimeZone(String timeZone) {
        this.mTimeZone = timeZone;
    }

    public void setType(int type) {
        this.mType = type;
    }

    public void setmEndTime(String mEndTime) {
        this.mEndTime = mEndTime;
    }

    public void setmId(Long mId) {
        this.mId = mId;
    }

    public void setmImageUrl(String mImageUrl) {
        this.mImageUrl = mImageUrl;
    }

    public void setmLink(String mLink) {
        this.mLink = mLink;
    }

    public void setmName(String mName) {
        this.mName = mName;
    }

    public void setmStartTime(String mStartTime) {
        this.mStartTime = mStartTime;
    }

    @Override
    public String toString() {
        return "SplashInfoBean{" +
                "mImageUrl='" + mImageUrl + '\'' +
                ", mStartTime='" + mStartTime + '\'' +
                ", mEndTime='" + mEndTime + '\'' +
                ", mId=" + mId +
                ", mLink='" + mLink + '\'' +
                ", mType=" + mType +
                ", mName='" + mName + '\'' +
                ", mTimeZone='" + mTimeZone + '\'' +
                ", mDescription='" + mDescription + '\'' +
                '}';
    }

    /**
     * The start time is compared only with the end time, not with the clock, so a campaign that
     * has not started yet still counts as effective. Missing or unreadable times become 0: an
     * absent end time makes now < 0 false and rejects the bean, while an absent start with end
     * 5000 passes since 0 < 5000.
     */
    public boolean checkEffective() {
        long endTime = getEffectiveTime(mEndTime);
        long startTime = getEffectiveTime(mStartTime);
        boolean isUrlOk = !TextUtils.isEmpty(mImageUrl);
        boolean isTimeOk = System.currentTimeMillis() < endTime && startTime < endTime;
        LogUtils.info(TAG, "endTime=" + endTime);
        LogUtils.info(TAG, "startTime=" + startTime);
        LogUtils.info(TAG, "isUrlOk=" + isUrlOk);
        LogUtils.info(TAG, "isTimeOk=" + isTimeOk);
        return isUrlOk && isTimeOk;
    }

    private long getEffectiveTime(String time) {
        // 0 is the failure value for empty and unparseable input, so callers cannot tell it apart
        // from a real epoch time of 0.
        long actualTime = 0;
        if (TextUtils.isEmpty(time)) {
            LogUtils.error(TAG, "errror time when null");
            return actualTime;
        }

        try {
            // A plain digit string such as "86400000" is taken as milliseconds directly; anything
            // else falls through to date parsing.
            actualTime = Long.parseLong(time);
        } catch (Exception e) {
            DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            try {
                // Without a time zone the format keeps the device default; TimeZone.getTimeZone
                // returns GMT for an ID it does not recognise.
                if(!TextUtils.isEmpty(getTimeZone())){
                    dateFormat.setTimeZone(TimeZone.getTimeZone(getTimeZone()));
                }
                Date date = dateFormat.parse(time);
                actualTime = date.getTime();
            } catch (Exception parseException) {
                // A date that also fails to parse is only logged, and the method returns 0.
                parseException.printStackTrace();
                LogUtils.error(TAG, "errror time");
            }
        }

        return actualTime;
    }
}
