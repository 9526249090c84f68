/*
 * Room entity for one stored message: recipient, receive time, type, id, display texts, jump
 * target, picture and a read flag that the DAO sets to 0 or 1. isValid decides whether a row is
 * usable, and toString builds a debug string.
 */
package app.message;

import android.text.TextUtils;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.vivo.website.unit.message.MessageTypeFilter;

@Entity(tableName = "message_table")
public class MessageInfo {

    /**
     * Leave this at 0 before insert so Room assigns the next id; MessageDao pages and trims on
     * this value.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    public int rowId;

    @ColumnInfo(name = "rec_open_id")
    public String recOpenId;

    @ColumnInfo(name = "rec_country")
    public String recCountry;

    @ColumnInfo(name = "rec_region")
    public String recRegion;

    @ColumnInfo(name = "rec_time")
    public long recTime;

    @ColumnInfo(name = "msg_type")
    public int msgType;

    @ColumnInfo(name = "msg_id")
    public String msgId;

    @ColumnInfo(name = "msg_icon")
    public String msgIcon;

    @ColumnInfo(name = "msg_title")
    public String msgTitle;

    @ColumnInfo(name = "msg_content")
    public String msgContent;

    @ColumnInfo(name = "msg_jump")
    public String msgJump;

    @ColumnInfo(name = "msg_pic")
    public String msgPic;

    @ColumnInfo(name = "msg_isread")
    public int msgIsRead;

    /**
     * Fields marked Ignore exist only in memory; Room neither stores nor reads them back.
     */
    @Ignore
    public String extraText = "";
    @ColumnInfo(name = "sub_message_source")
    public int subMessageSource = 0;

    @Ignore
    public String extraInfo = "";

    /**
     * Requires a msgType that MessageTypeFilter allows, plus a title, message id and jump target
     * that are not empty; TextUtils.isEmpty treats null as empty.
     */
    public boolean isValid() {
        return MessageTypeFilter.INSTANCE.isAllowedType(msgType)
                && !TextUtils.isEmpty(msgTitle)
                && !TextUtils.isEmpty(msgId)
                && !TextUtils.isEmpty(msgJump);
    }

    @Override
    public String toString() {
        // Leaves out extraText, extraInfo and subMessageSource, and labels msgId as mPushId.
        return "MessageCenterInfo{" +
                "mId=" + rowId +
                ", mRecOpenId='" + recOpenId + '\'' +
                ", mRecCountry='" + recCountry + '\'' +
                ", mRecRegion='" + recRegion + '\'' +
                ", mRecTime=" + recTime +
                ", mMsgType=" + msgType +
                ", mPushId='" + msgId + '\'' +
                ", mMsgIcon='" + msgIcon + '\'' +
                ", mMsgTitle='" + msgTitle + '\'' +
                ", mMsgContent='" + msgContent + '\'' +
                ", mMsgJump='" + msgJump + '\'' +
                ", mMsgPic='" + msgPic + '\'' +
                ", mMsgIsRead=" + msgIsRead +
                '}';
    }
}
