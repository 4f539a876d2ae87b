/*
 * Config payload with a primary entry, a name and items; getItems() returns an empty list when
 * items is null.
 */
package cn.veltelio.common.model;

import java.util.ArrayList;
import java.util.List;

public class ConfigData {
    public KeyValue primary;

    public String name;

    private List<KeyValue> items;

    public List<KeyValue> getItems() {
        return items != null ? items : new ArrayList<KeyValue>();
    }

}
