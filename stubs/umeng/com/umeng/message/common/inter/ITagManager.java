// Stand-in for com.umeng.message.common.inter.ITagManager (Umeng push SDK): not served by Maven
// Central.
package com.umeng.message.common.inter;

public interface ITagManager {

    class Result {
        public String status;

        public Result(String status) {
            this.status = status;
        }

        @Override
        public String toString() {
            return "Result{status=" + status + "}";
        }
    }
}
