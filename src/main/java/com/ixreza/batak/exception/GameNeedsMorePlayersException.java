/*
 * A checked exception with no fields; callers tell it apart only by its type.
 */
package com.ixreza.batak.exception;

public class GameNeedsMorePlayersException extends Exception {
    private static final long serialVersionUID = 1L;
}
