/*
 * Declares an event class with no fields, so instances carry no data.
 */
package com.syritix.guess.sdk.event;

public class RefreshBalanceEvent {
}
