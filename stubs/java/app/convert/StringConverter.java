package app.convert;

/** Stand-in for the web-turbo SDK: turns a url into the key of its cached file. */
public interface StringConverter {
    String hashString(String text);
}
