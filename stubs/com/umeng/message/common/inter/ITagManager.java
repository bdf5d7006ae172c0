// Stand-in for the Umeng push SDK's tag manager.
package com.umeng.message.common.inter;

import com.umeng.message.api.UPushTagCallback;

public interface ITagManager {
    void addTags(UPushTagCallback<Result> callback, String... tags);

    class Result {
        public String msg;

        public Result(String msg) {
            this.msg = msg;
        }
    }
}
