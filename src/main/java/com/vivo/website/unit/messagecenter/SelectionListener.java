/*
 * Callback receiving the index of the item just selected.
 */
package com.vivo.website.unit.messagecenter;

public interface SelectionListener {

    void onSelected(int index);
}
