/*
 * Holds two lists of PassPortType, one under ZH and one under EH, each read and replaced through
 * its own getter and setter.
 */
package com.zennero.travel.model;

import java.util.List;

/**
 * 护照类型
 */

public class PassPortTypes {


    private List<PassPortType> ZH;
    private List<PassPortType> EH;

    public List<PassPortType> getZH() {
        return ZH;
    }

    public void setZH(List<PassPortType> ZH) {
        this.ZH = ZH;
    }

    public List<PassPortType> getEH() {
        return EH;
    }

    public void setEH(List<PassPortType> EH) {
        this.EH = EH;
    }
}
