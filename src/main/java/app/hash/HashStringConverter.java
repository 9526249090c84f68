/*
 * Converts text to the decimal form of its unsalted String.hashCode: for example, "a" gives 97. A
 * hash of 0 becomes an empty string, and negative hashes keep their minus sign.
 */
package app.hash;

import app.convert.StringConverter;

public class HashStringConverter implements StringConverter {

  @Override
  public String hashString(String text) {
    return getUnSaltHashString(text);
  }

  private static String getUnSaltHashString(String text) {
    int hashCode = text.hashCode();
    return hashCode == 0 ? "" : String.valueOf(hashCode);
  }
}
