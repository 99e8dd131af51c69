/*
 * A checked exception that carries no data beyond its type and stack trace.
 */
package com.ixreza.batak.exception;

public class InvalidMoveException extends Exception {
    private static final long serialVersionUID = 1L;
}
