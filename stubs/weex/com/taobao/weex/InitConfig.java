// Stand-in for com.taobao.weex.InitConfig (Weex engine): not served by Maven Central.
package com.taobao.weex;

import com.taobao.weex.adapter.IWXImgLoaderAdapter;

/**
 * Holds only the image adapter; Weex's InitConfig also holds HTTP and storage adapters.
 */
public class InitConfig {

    private final IWXImgLoaderAdapter imgAdapter;

    private InitConfig(IWXImgLoaderAdapter imgAdapter) {
        this.imgAdapter = imgAdapter;
    }

    public IWXImgLoaderAdapter getImgAdapter() {
        return imgAdapter;
    }

    public static class Builder {
        private IWXImgLoaderAdapter imgAdapter;

        public Builder setImgAdapter(IWXImgLoaderAdapter imgAdapter) {
            this.imgAdapter = imgAdapter;
            return this;
        }

        public InitConfig build() {
            return new InitConfig(imgAdapter);
        }
    }
}
