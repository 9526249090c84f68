package app.home;

import com.vivo.website.core.utils.manager.LocalBroadcastEventBus;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import account.AccountManager;

/**
 * The app's red counts: unread messages of the message centre (from the message DB), the e-card
 * (warranty) reminder, an available version update and the cart. Every change is broadcast as
 * EVENT_RED_COUNT_CHANGE, which the main screen, its tabs and the settings page listen to.
 */
public class RedCountManager {

    /** Message types of the message centre (1 to 5; 3 is the community). */
    private static final int[] MESSAGE_TYPES = {1, 2, 3, 4, 5};
    private static final int TYPE_COMMUNITY = 3;

    // After MESSAGE_TYPES: the constructor's message counter sizes itself from it.
    public static final RedCountManager instance = new RedCountManager();

    public final MessageCenterRedCount messageCenter = new MessageCenterRedCount();

    private final AtomicInteger eCardRedCount = new AtomicInteger();
    private final AtomicInteger cartRedNum = new AtomicInteger();
    private final AtomicBoolean versionUpdateRedCount = new AtomicBoolean();
    private final AtomicInteger upgradeStatus = new AtomicInteger();

    public static RedCountManager getInstance() {
        return instance;
    }

    private static void notifyChanged() {
        LocalBroadcastEventBus.getInstance().send("EVENT_RED_COUNT_CHANGE");
    }

    /** On a worker thread at app start: reads the unread counts from the message DB. */
    public void initBackground() {
        messageCenter.updateMessageRedCount();
    }

    /** When the main screen is up: tells the listeners the counts known now. */
    public void initForeground() {
        notifyChanged();
    }

    /** Numbered unread messages (the community's show as a plain point instead). */
    public int getMessageRedCount() {
        return messageCenter.numberedCount.get();
    }

    /** The service tab's badge: unread messages, the e-card reminder and a version update. */
    public int getServeTabCount() {
        return getMessageRedCount() + eCardRedCount.get() + getVersionUpdateRedCount();
    }

    public void setECardRedCount(int count) {
        eCardRedCount.set(count);
        notifyChanged();
    }

    public int getCartRedNum() {
        return cartRedNum.get();
    }

    public void setCartRedNum(int num) {
        cartRedNum.set(num);
        notifyChanged();
    }

    public boolean isVersionUpdateRedCount() {
        return versionUpdateRedCount.get();
    }

    public void setVersionUpdateRedCount(boolean show) {
        versionUpdateRedCount.set(show);
        notifyChanged();
    }

    public int getVersionUpdateRedCount() {
        return versionUpdateRedCount.get() ? 1 : 0;
    }

    /** 1 when a newer version is available, else 0. */
    public int getUpgradeStatus() {
        return upgradeStatus.get();
    }

    public void setVersionUpdateAvailable(boolean available) {
        upgradeStatus.set(available ? 1 : 0);
        setVersionUpdateRedCount(available);
    }

    /** Unread counts of the message centre, per type, read from the message DB. */
    public static class MessageCenterRedCount {
        private final AtomicInteger[] typeCounts = new AtomicInteger[MESSAGE_TYPES.length + 1];
        private final AtomicInteger numberedCount = new AtomicInteger();
        /** Only community messages are unread: a plain red point, no number. */
        public final AtomicBoolean showRedPoint = new AtomicBoolean();
        public final AtomicBoolean messageRedPoint = showRedPoint;

        MessageCenterRedCount() {
            for (int i = 0; i < typeCounts.length; i++) {
                typeCounts[i] = new AtomicInteger();
            }
        }

        public void updateMessageRedCount() {
            for (int type : MESSAGE_TYPES) {
                readType(type);
            }
            sum();
        }

        public void updateTypeRedCount(int msgType) {
            if (msgType >= 1 && msgType < typeCounts.length) {
                readType(msgType);
                sum();
            }
        }

        private void readType(int type) {
            typeCounts[type].set(MessageCenterManager.getInstance()
                    .getUnReadMsgCount(type, AccountManager.getInstance().getOpenId()));
        }

        private void sum() {
            int numbered = 0;
            for (int type : MESSAGE_TYPES) {
                if (type != TYPE_COMMUNITY) {
                    numbered += typeCounts[type].get();
                }
            }
            numberedCount.set(numbered);
            showRedPoint.set(numbered == 0 && typeCounts[TYPE_COMMUNITY].get() > 0);
            notifyChanged();
        }
    }
}
