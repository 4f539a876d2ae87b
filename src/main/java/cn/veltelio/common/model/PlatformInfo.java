package cn.veltelio.common.model;

/**
 * 平台信息
 */
public class PlatformInfo {

    /**
     * 平台名称
     */
    public String name;

    /**
     * 版本
     */
    public int version;

}
