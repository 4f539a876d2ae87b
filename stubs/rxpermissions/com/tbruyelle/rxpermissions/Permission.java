// Stand-in for com.tbruyelle.rxpermissions.Permission (RxPermissions for RxJava 1): not served by
// Maven Central.
package com.tbruyelle.rxpermissions;

public class Permission {
    public final String name;
    public final boolean granted;
    public final boolean shouldShowRequestPermissionRationale;

    public Permission(String name, boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
    }

    @Override
    public String toString() {
        // Leaves out shouldShowRequestPermissionRationale, which the library's toString also
        // prints.
        return "Permission{name='" + name + "', granted=" + granted + "}";
    }
}
