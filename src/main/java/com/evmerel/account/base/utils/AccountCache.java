/*
 * A Serializable class whose no-argument constructor creates two hash maps and an array list.
 */
package com.evmerel.account.base.utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class AccountCache implements Serializable {

    public AccountCache() {
        new HashMap<>();
        new HashMap<>();
        new ArrayList<>();
    }

}
