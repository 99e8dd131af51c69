package com.ixreza.batak.entity;

/**
 * One queued card move: where the card started on screen and its offset from the throw area's
 * centre.
 */
public class Animation {
    public int fromX;
    public int fromY;
    /**
     * toX and toY are offsets from the throw area's centre, not screen positions.
     */
    public int toX;
    public int toY;

    public Animation(int fromX, int fromY, int toX, int toY) {
        this.fromX = fromX;
        this.fromY = fromY;
        this.toX = toX;
        this.toY = toY;
    }
}
