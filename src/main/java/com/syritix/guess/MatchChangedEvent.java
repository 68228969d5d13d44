/*
 * Event carrying a match position and a day value.
 */
package com.syritix.guess;

public class MatchChangedEvent {
    public int position;
    public int day;
}
