/*
 * A checked exception with no message or fields, so its type alone tells callers what happened.
 */
package com.ixreza.batak.exception;

public class GameIsFullException extends Exception {
    private static final long serialVersionUID = 1L;
}
