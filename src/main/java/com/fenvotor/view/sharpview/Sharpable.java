/*
 * Serves only to hold Direction, the side of the view the arrow sits on.
 */
package com.fenvotor.view.sharpview;

/**
 * 箭头方向定义
 */
public interface Sharpable {
    public enum Direction {
        LEFT, TOP, RIGHT, BOTTOM
    }
}
