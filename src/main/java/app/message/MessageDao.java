/*
 * Room queries over message_table, filtered by message type and optionally by recipient open id:
 * paged reads, latest-message lookups, unread counts, read marking, deletion by message id and
 * trimming each type to a fixed size.
 */
package app.message;

import androidx.room.Dao;
import androidx.room.Query;

import java.util.List;

@Dao
public interface MessageDao extends BaseDao<MessageInfo> {

    /**
     * Keyset paging returns up to 20 rows with id below idKey, newest id first. Pass the smallest
     * id of the last page to get the next page, and an idKey above every stored id to get the
     * first.
     */
    @Query("SELECT * FROM message_table WHERE msg_type = :type AND rec_open_id=:openId AND id < (:idKey) ORDER BY id DESC LIMIT 20 OFFSET 0")
    List<MessageInfo> findPageByOpenId(int type, int idKey, String openId);

    /**
     * Returns how many rows changed from unread (0) to read (1).
     */
    @Query("UPDATE message_table set msg_isread = 1 WHERE msg_type = :type AND rec_open_id=:openId AND msg_isread = 0 ")
    int markAllRead(int type, String openId);

    @Query("SELECT count(*) FROM message_table WHERE msg_isread = 0 AND msg_type = :type AND rec_open_id=:openId")
    int countUnread(int type, String openId);

    @Query("SELECT * FROM message_table WHERE msg_type = :type ORDER BY rec_time DESC LIMIT 1")
    MessageInfo latest(int type);

    @Query("UPDATE message_table set msg_isread = 1 WHERE msg_type = :type AND msg_isread = 0 ")
    int markTypeRead(int type);

    @Query("SELECT * FROM message_table WHERE msg_type = :type  AND id < (:idKey) ORDER BY id DESC LIMIT 20 OFFSET 0")
    List<MessageInfo> findPage(int type, int idKey);

    @Query("DELETE FROM message_table WHERE msg_id = :pushId")
    void deleteByPushId(String pushId);

    @Query("SELECT count(*) FROM message_table WHERE msg_isread = 0 AND msg_type = :type")
    int countUnreadByType(int type);

    @Query("SELECT * FROM message_table WHERE msg_type = :type AND rec_open_id=:openId ORDER BY rec_time DESC LIMIT 1")
    MessageInfo latestByOpenId(int type, String openId);

    @Query("UPDATE message_table set msg_isread = 1 WHERE msg_id = :msgId AND msg_isread = 0 ")
    int markReadByMsgId(String msgId);

    @Query("SELECT * FROM message_table WHERE msg_id = :pushId")
    public List<MessageInfo> findByPushId(String pushId);


    /**
     * Keeps the 300 rows of this type with the newest rec_time, breaking ties by the larger id,
     * and deletes the rest; rows of other types are untouched.
     */
    @Query("DELETE FROM message_table WHERE msg_type = :type AND id NOT IN (SELECT id FROM message_table WHERE msg_type = :type ORDER BY rec_time DESC, id DESC LIMIT 300)")
    void trimToLimit(int type);
}
