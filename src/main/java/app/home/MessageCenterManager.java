/*
 * Keeps the message-center store in step with badge counts and listeners. Public methods go
 * through one private DAO wrapper, and each change is followed by a RedCountManager refresh;
 * insert and delete refresh only when the wrapper reports success. Inserts and the per-type and
 * per-message read updates also broadcast EVENT_MSG_DATA_CHANGE with the message type. The single
 * instance is built lazily through LazyValue, and the wrapper turns database exceptions into null,
 * 0 or false after logging. Queries take an openId: an empty one selects the type-wide DAO
 * variants, a non-empty one the account-scoped variants.
 */
package app.home;

import androidx.annotation.WorkerThread;

import com.vivo.website.core.utils.LogUtils;
import com.vivo.website.core.utils.LazyValue;
import com.vivo.website.core.utils.StringUtils;
import com.vivo.website.core.utils.manager.LocalBroadcastEventBus;
import com.vivo.website.core.utils.manager.LocaleManager;
import com.vivo.website.db.WebSiteDataBase;

import account.AccountManager;
import app.features.AppSettings;
import app.message.MessageDao;
import app.message.MessageInfo;

import java.util.List;

public class MessageCenterManager {

    private static final String TAG = "MessageCenterManager";
    /**
     * Defers construction, and with it the database lookup in the wrapper's constructor, until
     * getInstance is first called.
     */
    private static final LazyValue<MessageCenterManager> instanceHolder = new LazyValue<MessageCenterManager>() {
        @Override
        protected MessageCenterManager compute() {
            return new MessageCenterManager();
        }
    };
    private final MessageCenterInfoDaoWrapper daoWrapper = new MessageCenterInfoDaoWrapper();

    /**
     * Removes the rows matching the push id through the wrapper and, on success, refreshes the
     * overall message badge; unlike insert, it sends no data-change broadcast.
     */
    private boolean deleteMessage(String pushId) {
        if (daoWrapper.deleteByPushId(pushId)) {
            LogUtils.info(TAG, "MessageCenterManager delete success");
            RedCountManager.getInstance().messageCenter
                    .updateMessageRedCount();
            return true;
        }
        return false;
    }

    public static MessageCenterManager getInstance() {
        return instanceHolder.getValue();
    }

    /**
     * Listeners on LocalBroadcastEventBus for EVENT_MSG_DATA_CHANGE receive the message type
     * widened to a long.
     */
    private void notifyMsgDataUpdate(int msgType) {
        LogUtils.info(TAG, "MessageCenterManager notifyMsgDataUpdate, type=" + msgType);
        LocalBroadcastEventBus.getInstance().sendLong("EVENT_MSG_DATA_CHANGE", msgType);
    }


    /**
     * Deletes only when at least one record for the push id is still unread (msgIsRead == 0), and
     * the delete then covers the whole push id. For example, records [read, unread] under one id
     * are both handed to deleteByPushId. A blank id, an empty or null lookup, and a DAO error
     * (reported by getByPushId as null) all yield false.
     */
    public boolean deleteIfUnreadByPushId(String pushId) {
        if (pushId == null || pushId.trim().isEmpty()) {
            LogUtils.info(TAG, "deleteIfUnreadByPushId invalid pushId");
            return false;
        }

        List<MessageInfo> messageList = getByPushId(pushId);
        if (messageList == null || messageList.isEmpty()) {
            LogUtils.info(TAG, "deleteIfUnreadByPushId no record, pushId=" + pushId);
            return false;
        }
        // 存在未读记录时才删除
        for (MessageInfo info : messageList) {
            // Null entries are skipped, and the first unread record ends the search.
            if (info != null && info.msgIsRead == 0) {
                LogUtils.info(TAG, "deleteIfUnreadByPushId try delete, pushId=" + pushId);
                return deleteMessage(pushId);
            }
        }
        LogUtils.info(TAG, "deleteIfUnreadByPushId no unread found, pushId=" + pushId);
        return false;
    }

    /**
     * Returns null for a blank id or on a DAO error, otherwise the DAO's list.
     */
    public List<MessageInfo> getByPushId(String pushId) {
        return daoWrapper.getByPushId(pushId);
    }


    /**
     * Returns the result of messageDao.latest or latestByOpenId, depending on whether openId is
     * empty, or null on error.
     */
    public MessageInfo getFirstMsg(int type, String openId) {
        LogUtils.info(TAG, "MessageCenterManager getFirstMsg, type=" + type);
        return daoWrapper.queryFirstMsg(type, openId);
    }


    /**
     * idKey is passed unchanged to the DAO's page query; the result is null on error.
     */
    public List<MessageInfo> getMessageForPageById(int msgType, int idKey, String openId) {
        LogUtils.info(TAG, "MessageCenterManager getMessageForPageById, type=" + msgType);
        return daoWrapper.queryMessagesForPage(msgType, idKey, openId);
    }

    public int getUnReadMsgCount(int msgType, String openId) {
        LogUtils.info(TAG, "MessageCenterManager getUnReadMsgCount, type=" + msgType);
        // Type 2 reports zero unread without querying when there is no openId or the store is
        // unsupported, so its badge stays empty in those states. Other types go straight to the
        // wrapper, which returns 0 on error.
        if (2 == msgType&&(StringUtils.isEmptyText(openId)||!AppSettings.isSupportStore())) {
            LogUtils.info(TAG, "MessageCenterManager getUnReadMsgCount, no login or no store");
            return 0;
        }
        return daoWrapper.queryUnReadCount(msgType, openId);
    }

    public void insertMessage(MessageInfo messageInfo) {
        // The badge refresh and broadcast run only when the wrapper reports success, so a null,
        // invalid or failed insert notifies nobody. On success messageInfo is non-null, so reading
        // its msgType for the broadcast is safe.
        if (daoWrapper.insertMessageInternal(messageInfo)) {
            LogUtils.info(TAG, "MessageCenterManager insert success");
            RedCountManager.getInstance().messageCenter
                    .updateMessageRedCount();
            notifyMsgDataUpdate(messageInfo.msgType);
        }
    }


    /**
     * With the restrict-state setting on, the open flag also needs a non-empty sell country equal,
     * ignoring case, to the region. For example, country "in" with region "IN" stays open, while
     * an empty country closes it.
     */
    public boolean isMessageCenterOpen() {
        boolean isOpen = AppSettings.isMessageCenterOpen();

        if (AppSettings.isMessageMatchRestrictState()) {
            String stateCode = LocaleManager.getInstance().getRegion();
            String sellCountry = LocaleManager.getInstance().getCountry();
            LogUtils.info(TAG, "MessageCenterManager isMessageCenterOpen, stateCode=" + stateCode + "; sellCountry=" + sellCountry + "; isMessageCenterOpen=" + isOpen);
            isOpen = isOpen && !StringUtils.isEmptyText(sellCountry) && sellCountry.equalsIgnoreCase(stateCode);
        }

        return isOpen;
    }

    /**
     * The badge refresh and broadcast run even if the wrapper updated no rows or hit an error.
     */
    public void updateAllUnReadMsgToRead(int msgType, String openId) {
        LogUtils.info(TAG, "MessageCenterManager updateAllUnReadMsgToRead, type=" + msgType);
        daoWrapper.updateAllUnReadMsgToReadInternal(msgType, openId);
        RedCountManager.getInstance().messageCenter
                .updateTypeRedCount(msgType);
        notifyMsgDataUpdate(msgType);
    }

    /**
     * Marks types 1 to 5 read and then refreshes each type's badge. Types 2 and 3 are scoped to
     * the current account's openId, the others cover the whole type, and no data-change broadcast
     * is sent.
     */
    public void updateAllUnReadMsg(){
        daoWrapper.updateAllUnReadMsgInternal();
        RedCountManager.getInstance().messageCenter
                .updateTypeRedCount(2);
        RedCountManager.getInstance().messageCenter
                .updateTypeRedCount(1);
        RedCountManager.getInstance().messageCenter
                .updateTypeRedCount(3);
        RedCountManager.getInstance().messageCenter
                .updateTypeRedCount(4);
        RedCountManager.getInstance().messageCenter
                .updateTypeRedCount(5);
        LogUtils.info(TAG, "MessageCenterManager updateUnReadMsgToRead");
    }

    /**
     * msgId alone selects the row; msgType is used only for the badge refresh and broadcast, so it
     * must be the row's type for the counts to come out right.
     */
    public void updateUnReadMsgToRead(String msgId, int msgType) {
        LogUtils.info(TAG, "MessageCenterManager updateUnReadMsgToRead, type=" + msgType);
        daoWrapper.updateUnReadMsgToReadInternal(msgId);
        RedCountManager.getInstance().messageCenter
                .updateTypeRedCount(msgType);
        notifyMsgDataUpdate(msgType);
    }

    /**
     * Holds the MessageDao and gives every database call a fallback value on exception; being a
     * private nested class, it is reached only through the outer manager.
     */
    private static class MessageCenterInfoDaoWrapper {

        private final MessageDao messageDao;

        private MessageCenterInfoDaoWrapper() {
            messageDao = WebSiteDataBase.getInstance().messageCenterDao();
        }


        private MessageInfo queryFirstMsg(int msgType, String openId) {
            LogUtils.info(TAG, "MessageCenterInfoDaoWrapper getFirstMsg, type=" + msgType);
            try {
                MessageInfo msg;
                if (StringUtils.isEmptyText(openId)) {
                    LogUtils.info(TAG, "MessageCenterInfoDaoWrapper getFirstMsg success 1");
                    msg = messageDao.latest(msgType);
                } else {
                    LogUtils.info(TAG, "MessageCenterInfoDaoWrapper getFirstMsg success 2");
                    msg = messageDao.latestByOpenId(msgType, openId);
                }
                return msg;
            } catch (Exception e) {
                LogUtils.info(TAG, "MessageCenterInfoDaoWrapper getFirstMsg error");
                LogUtils.errorWithThrowable(TAG, e);
            }
            return null;
        }

        private List<MessageInfo> queryMessagesForPage(int msgType, int idKey, String openId) {
            LogUtils.info(TAG, "MessageCenterInfoDaoWrapper getMessageForPageById, type=" + msgType);
            try {
                List<MessageInfo> res;
                if (StringUtils.isEmptyText(openId)) {
                    LogUtils.info(TAG, "MessageCenterInfoDaoWrapper getMessageForPageById success 1");
                    res = messageDao.findPage(msgType, idKey);
                } else {
                    LogUtils.info(TAG, "MessageCenterInfoDaoWrapper getMessageForPageById success 2");
                    res = messageDao.findPageByOpenId(msgType, idKey, openId);
                }
                return res;
            } catch (Exception e) {
                LogUtils.info(TAG, "MessageCenterInfoDaoWrapper getMessageForPageById error");
                LogUtils.errorWithThrowable(TAG, e);
            }
            return null;
        }

        private int queryUnReadCount(int msgType, String openId) {
            LogUtils.info(TAG, "MessageCenterInfoDaoWrapper getUnReadMsgCount, type=" + msgType);
            try {
                int cnt;
                if (StringUtils.isEmptyText(openId)) {
                    LogUtils.info(TAG, "MessageCenterInfoDaoWrapper getUnReadMsgCount success 1");
                    cnt = messageDao.countUnreadByType(msgType);
                } else {
                    LogUtils.info(TAG, "MessageCenterInfoDaoWrapper getUnReadMsgCount success 2");
                    cnt = messageDao.countUnread(msgType, openId);
                }
                return cnt;
            } catch (Exception e) {
                LogUtils.info(TAG, "MessageCenterInfoDaoWrapper getUnReadMsgCount error");
                LogUtils.errorWithThrowable(TAG, e);
            }
            return 0;
        }

        @WorkerThread
        private boolean insertMessageInternal(MessageInfo messageInfo) {
            try {
                // MessageInfo.isValid decides acceptance; a null or invalid message returns false
                // without touching the database.
                if (messageInfo == null || !messageInfo.isValid()) {
                    LogUtils.info(TAG, "MessageCenterInfoDaoWrapper insert invalid");
                    return false;
                }
                messageDao.insert(messageInfo);
                // Trimming runs after the insert for the inserted type, so the new row already
                // counts against whatever limit the DAO enforces.
                messageDao.trimToLimit(messageInfo.msgType);
            } catch (Exception e) {
                LogUtils.errorWithThrowable(TAG, e);
                LogUtils.info(TAG, "MessageCenterInfoDaoWrapper insert error");
                return false;
            }

            LogUtils.info(TAG, "MessageCenterInfoDaoWrapper insert success");
            return true;
        }

        private void updateAllUnReadMsgInternal() {
            try {
                LogUtils.info(TAG, "MessageCenterInfoDaoWrapper updateAllUnReadMsg");
                // Types 2 and 3 use the account-scoped update with the openId from AccountManager.
                // All five updates share one try, so an exception skips the remaining ones.
                messageDao.markAllRead(2, AccountManager.getInstance().getOpenId());
                messageDao.markTypeRead(1);
                messageDao.markAllRead(3, AccountManager.getInstance().getOpenId());
                messageDao.markTypeRead(4);
                messageDao.markTypeRead(5);
            } catch (Exception e) {
                LogUtils.info(TAG, "MessageCenterInfoDaoWrapper updateAllUnReadMsg error");
                LogUtils.errorWithThrowable(TAG, e);
            }
        }

        /**
         * Returns the DAO's affected-row count, or 0 when an exception is caught.
         */
        private int updateAllUnReadMsgToReadInternal(int msgType, String openId) {
            LogUtils.info(TAG, "MessageCenterInfoDaoWrapper updateAllUnReadMsgToRead, type=" + msgType);
            try {
                int rows;
                if (StringUtils.isEmptyText(openId)) {
                    LogUtils.info(TAG, "MessageCenterInfoDaoWrapper updateAllUnReadMsgToRead success 1");
                    rows = messageDao.markTypeRead(msgType);
                } else {
                    LogUtils.info(TAG, "MessageCenterInfoDaoWrapper updateAllUnReadMsgToRead success 2");
                    rows = messageDao.markAllRead(msgType, openId);
                }
                return rows;
            } catch (Exception e) {
                LogUtils.info(TAG, "MessageCenterInfoDaoWrapper updateAllUnReadMsgToRead error");
                LogUtils.errorWithThrowable(TAG, e);
            }
            return 0;
        }

        private int updateUnReadMsgToReadInternal(String msgId) {
            try {
                LogUtils.info(TAG, "MessageCenterInfoDaoWrapper updateUnReadMsgToRead success");
                return messageDao.markReadByMsgId(msgId);
            } catch (Exception e) {
                LogUtils.info(TAG, "MessageCenterInfoDaoWrapper updateUnReadMsgToRead error");
                LogUtils.errorWithThrowable(TAG, e);
            }
            return 0;
        }

        @WorkerThread
        public boolean deleteByPushId(String pushId) {
            try {
                if (pushId == null || pushId.trim().isEmpty()) {
                    LogUtils.info(TAG, "deleteByPushId invalid pushId");
                    return false;
                }
                messageDao.deleteByPushId(pushId);
                LogUtils.info(TAG, "deleteByPushId success");
                return true;
            } catch (Exception e) {
                LogUtils.errorWithThrowable(TAG, e);
                LogUtils.info(TAG, "deleteByPushId error");
                return false;
            }
        }

        @WorkerThread
        public List<MessageInfo> getByPushId(String pushId) {
            try {
                if (pushId == null || pushId.trim().isEmpty()) {
                    LogUtils.info(TAG, "getByPushId invalid pushId");
                    return null;
                }
                LogUtils.info(TAG, "getByPushId success");
                return messageDao.findByPushId(pushId);
            } catch (Exception e) {
                LogUtils.errorWithThrowable(TAG, e);
                LogUtils.info(TAG, "getByPushId error");
                return null;
            }
        }
    }
}
