/*
 * Empty base type shared by the advertising event classes.
 */
package com.ixreza.batak.engine.event;

public class AdEvent {
}
