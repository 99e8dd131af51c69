/*
 * A checked exception without fields or a message; it is distinguished only by its class.
 */
package com.ixreza.batak.exception;

public class ItIsNotYourTurnException extends Exception {
    private static final long serialVersionUID = 1L;
}
