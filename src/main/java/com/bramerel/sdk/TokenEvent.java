package com.bramerel.sdk;

/**
 * Posted on the main thread when the gateway reports the login expired. The session is already
 * cleared then.
 */
public class TokenEvent {
}
