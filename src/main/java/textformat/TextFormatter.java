package textformat;

/**
 * Formats names shown in lists: a locale's display name in its own language starts in lower case
 * for many languages ("español (España)"), and a list entry starts with a capital letter.
 */
public final class TextFormatter {

    private TextFormatter() {
    }

    public static String format(String text) {
        if (text == null || text.isEmpty()) {
            return text;
        }
        int first = text.codePointAt(0);
        return new StringBuilder(text.length())
                .appendCodePoint(Character.toTitleCase(first))
                .append(text, Character.charCount(first), text.length())
                .toString();
    }
}
