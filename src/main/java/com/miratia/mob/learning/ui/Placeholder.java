/*
 * Empty package-private class that declares no fields or methods.
 */
package com.miratia.mob.learning.ui;

class Placeholder {
}
