/*
 * Response base in which code 0 means success; the default -1 counts as failure.
 */
package cn.veltelio.common.model;

/**
 * 基础返回包
 */
public class BaseResult {
    public int code = -1;

    public boolean isSuccess() {
        return code == 0;
    }
}
