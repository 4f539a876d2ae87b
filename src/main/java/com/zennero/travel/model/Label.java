/*
 * Read-only name, boolean id, and zhName and enName strings; nothing here assigns them, so they
 * keep their defaults unless filled from outside.
 */
package com.zennero.travel.model;

public class Label {
    private String name;
    private boolean id;
    private String zhName;
    private String enName;

    public String getName() {
        return name;
    }

    public boolean getId() {
        return id;
    }

    public String getZhName() {
        return zhName;
    }

    public String getEnName() {
        return enName;
    }
}
