package com.syritix.guess.sdk.model;

/**
 * One entry of an exchange reply. No field of it is read.
 */
public class ExchangeInfo {
}
