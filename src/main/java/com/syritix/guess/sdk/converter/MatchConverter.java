/*
 * Declares a public converter class with no fields or methods.
 */
package com.syritix.guess.sdk.converter;

public class MatchConverter {
}
