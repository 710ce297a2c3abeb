/*
 * Empty marker with no fields; only its type carries meaning.
 */
package com.miratia.mob.learning.model;

public class AutoLoginEvent {

    public AutoLoginEvent(){

    }
}
