/*
 * Single-method callback contract that delivers one String result value.
 */
package com.miratia.mob.learning.listener;

public interface ResultCallback {
    public void onResult(String value);
}
