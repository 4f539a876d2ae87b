/*
 * Snapshot of device and app properties, each read through DeviceInfoUtils when an instance is
 * created; some reads use the context from ContextHolder.
 */
package cn.veltelio.common.model;

import cn.veltelio.ContextHolder;
import cn.veltelio.common.util.DeviceInfoUtils;

/**
 * 设备信息
 */
public class DeviceInfo {
    /**
     * Field initializers run on every construction, so each new EventReport reads all of these
     * values again.
     */
    public String imei = DeviceInfoUtils.getImei(ContextHolder.getContext());
    public String androidId = DeviceInfoUtils.getAndroidId(ContextHolder.getContext());
    public String osVersion = DeviceInfoUtils.getOsVersion();
    public String model = DeviceInfoUtils.getModel();
    public String brand = DeviceInfoUtils.getBrand();
    public String resolution = DeviceInfoUtils.getResolution();
    public String locale = DeviceInfoUtils.getLocale();
    public String networkType = DeviceInfoUtils.getNetworkType(ContextHolder.getContext());
    public String carrier = DeviceInfoUtils.getCarrier(ContextHolder.getContext());
    public String packageName = DeviceInfoUtils.getPackageName();
    public String buildId = DeviceInfoUtils.getBuildId();

}
