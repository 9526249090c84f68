/*
 * Builds spoken accessibility text for countdown units, the home title with unread messages and
 * the shopping cart. Counts go through plural resources, with the number used both to pick the
 * form and as the format argument. Extra lines are joined to the title with a newline, and counts
 * above 99 switch to a fixed string instead of a number.
 */
package app.helper

import android.content.res.Resources

import com.vivo.website.module.main.R

object TalkbackTextUtil {
    fun formatDayLeft(resource: Resources, day: Int): String {
        // Zero or negative days give an empty string rather than a zero-count phrase; the hour,
        // minute and second methods follow the same rule.
        if (day <= 0) {
            return ""
        }
        // day both picks the plural form and fills the placeholder, so 1 and 3 may read with
        // different forms.
        return resource.getQuantityString(R.plurals.main_talkback_time_left_day, day, day)
    }

    fun formatHomeTitleWithMessages(resource: Resources, newMessageCount: Int): String {
        // With zero or fewer messages only the plain title is returned, with no second line.
        if (newMessageCount <= 0) {
            return resource.getString(R.string.main_msg_home_title)
        }
        return resource.getString(R.string.main_msg_home_title) +
                "\n" + formatMessageCount(resource, newMessageCount)
    }

    fun formatHomeTitleWithNewMessages(resource: Resources): String {
        return resource.getString(R.string.main_msg_home_title) +
                "\n" + resource.getString(R.string.main_talkback_have_new_messages)
    }

    fun formatHourLeft(resource: Resources, hour: Int): String {
        if (hour <= 0) {
            return ""
        }
        return resource.getQuantityString(R.plurals.main_talkback_time_left_hour, hour, hour)
    }

    fun formatMessageCount(resource: Resources, count: Int): String {
        // Above 99 a fixed string replaces the number, so 100 and 150 read the same; values of 0
        // or below go to the plural resource as they are.
        if (count > 99) {
            return resource.getString(R.string.main_talkback_have_new_messages2)
        }
        return resource.getQuantityString(R.plurals.main_talkback_have_new_messages1, count, count)
    }

    fun formatMinuteLeft(resource: Resources, minute: Int): String {
        if (minute <= 0) {
            return ""
        }
        return resource.getQuantityString(R.plurals.main_talkback_time_left_minute, minute, minute)
    }

    fun formatSecondLeft(resource: Resources, second: Int): String {
        if (second <= 0) {
            return ""
        }
        return resource.getQuantityString(R.plurals.main_talkback_time_left_second, second, second)
    }

    fun formatShopCartCount(resource: Resources, count: Int): String {
        // The cart label always comes first: 0 or below adds nothing, 1 to 99 adds the plural
        // count line, and 100 or more adds the fixed line.
        if (count <= 0) {
            return resource.getString(R.string.main_talkback_shop_cart)
        }
        if (count > 99) {
            return resource.getString(R.string.main_talkback_shop_cart) +
                    "\n" + resource.getString(R.string.main_talkback_shop_cart_num2)
        }
        return resource.getString(R.string.main_talkback_shop_cart) +
                "\n" + resource.getQuantityString(
            R.plurals.main_talkback_shop_cart_num1, count,
            count
        )
    }
}
