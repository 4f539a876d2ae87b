/*
 * Runs one request through an ordered list of interceptors, then dispatches it, keeping
 * per-request state in the shared g holder. The constructor records the start time. a() starts the
 * chain at index 0, and the last link stores the final request and callback, picks a runnable and
 * schedules j. b() cancels at most once, reporting code -204.
 */
package anetwork.channel.task;

import anet.channel.appmonitor.AppMonitor;
import anet.channel.request.Request;
import anet.channel.statist.ExceptionStatistic;
import anet.channel.util.ALog;

import anetwork.channel.aidl.DefaultFinishEvent;

import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/**
 * 统一请求
 *
 */
class UnifiedRequestTask {
    /**
     * Holder shared by the task, its chain links and b(): config (a), callback (b), cancel flag
     * (e), plus the handles f and g set during dispatch.
     */
    g a;

    public UnifiedRequestTask(anetwork.channel.entity.j requestConfig,
                              anetwork.channel.entity.f callback) {
        callback.a(requestConfig.g());
        this.a = new g(requestConfig, callback);
        requestConfig.b().start = System.currentTimeMillis();
    }

    // 发起请求
    public Future a() {
        if (ALog.isPrintLog(2)) {
            ALog.i("ANet.UnifiedRequestTask", "request", a.c,
                    "Url", this.a.a.l());
        }
        int index = 0;
        //拦截器
        UnifiedRequestChain next = new UnifiedRequestChain(index, this.a.a.a(), this.a.b);
        return next.a(this.a.a.a(), this.a.b);
    }


    // 延迟 a.a.f() 毫秒后执行 j
    private void c() {
        a.g = anet.channel.c.c.a(
                new j(this),
                this.a.a.f(), TimeUnit.MILLISECONDS);
    }

    // 取消任务
    void b() {
        // compareAndSet lets only the first caller through, so repeated cancels never report -204
        // twice.
        if (this.a.e.compareAndSet(false, true)) {
            if (ALog.isPrintLog(2)) {
                ALog.i("ANet.UnifiedRequestTask", "task cancelled", this.a.c);
            }

            this.a.b();
            this.a.a();
            this.a.d.c = -204;//状态码
            this.a.b.a(new DefaultFinishEvent(-204, null, this.a.d));
            AppMonitor.getInstance().commitStat(new ExceptionStatistic(-204, null, this.a.a.b(), null));
        }
    }
    class UnifiedRequestChain implements anetwork.channel.f.b.a {
        private int b_3 = 0;
        private Request c_3 = null;
        private anetwork.channel.f.a d = null;

        UnifiedRequestChain(int index, Request request, anetwork.channel.f.a callback) {
            this.b_3 = index;
            this.c_3 = request;
            this.d = callback;
        }

        public Future a(Request request, anetwork.channel.f.a callback) {
            // Each link handles one interceptor index. With two interceptors, links 0 and 1
            // delegate and link 2 runs the dispatch branch.
            if (this.b_3 < anetwork.channel.f.c.a()) {
                UnifiedRequestChain next = new UnifiedRequestChain(this.b_3 + 1, request, callback);
                anetwork.channel.f.b interceptor = anetwork.channel.f.c.a(b_3);
                ALog.e("awcn.UnifiedRequestChain", "[proceed]", request.getSeq(), "index", this.b_3, "interceptor", interceptor);
                return interceptor.a(next);
            } else {
                // Stores the request and callback handed to this last link, which may differ from
                // the ones the task started with.
                a.a.a(request);
                a.b = callback;
                anetwork.channel.a.c cache = null;
                // The cache is consulted only when the switch e() is on and the header isn't
                // "Cache-Control: no-cache"; a null lookup falls back to d.
                if (anetwork.channel.b.b.e() && !"no-cache".equals(request.getHeaders().get("Cache-Control"))) {
                    cache = anetwork.channel.a.e.a(a.a.l(), a.a.m());
                }
                //末尾拦截器
                a.f = cache != null ? new anetwork.channel.j.a(a, cache) : new d(a, null, null);
                anet.channel.c.c.a(a.f, 0);
                c();
                return new b(UnifiedRequestTask.this);
            }
        }
    }
}
