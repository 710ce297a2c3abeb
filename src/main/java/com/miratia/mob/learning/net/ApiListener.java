/*
 * An empty interface with no members.
 */
package com.miratia.mob.learning.net;

public interface ApiListener {
}
