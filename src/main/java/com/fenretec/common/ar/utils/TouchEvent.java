package com.fenretec.common.ar.utils;

/**
 * One finger's track: where it went down, its previous and its latest position.
 */
public class TouchEvent {
    private final Vec2F start = new Vec2F();
    private final Vec2F prev = new Vec2F();
    private final Vec2F last = new Vec2F();

    /**
     * A new touch: start, previous and latest are all this point.
     */
    public void setStart(float x, float y) {
        start.setData(x, y);
        prev.setData(x, y);
        last.setData(x, y);
    }

    /**
     * A move: the latest point becomes the previous one.
     */
    public void setLast(float x, float y) {
        prev.setData(last);
        last.setData(x, y);
    }

    public Vec2F getStart() {
        return start;
    }

    public Vec2F getPrev() {
        return prev;
    }

    public Vec2F getLast() {
        return last;
    }
}
