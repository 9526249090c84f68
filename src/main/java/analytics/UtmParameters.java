/*
 * Shared tracking keys. UtmLinkBuilder fills slots 1 to 3 from its cids, in order.
 */
package analytics;

public interface UtmParameters {
  String[] utmKeys = {"utm_source", "utm_medium", "utm_campaign", "utm_term"};
}
