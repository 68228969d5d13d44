/*
 * Declares an empty class with no fields, methods or behavior.
 */
package com.syritix.guess.dialog;

public class AppDialog {
}
