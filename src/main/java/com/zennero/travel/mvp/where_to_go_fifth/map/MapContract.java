/*
 * Declares the two halves of the map screen: a model that fetches search results and returns the
 * current search parameters, and a view that shows results and markers, moves the camera and
 * toggles click interception.
 */
package com.zennero.travel.mvp.where_to_go_fifth.map;

import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.OverlayOptions;
import com.zennero.base.view2.BaseView;
import com.zennero.base.view2.ResultCallback;
import com.zennero.travel.model.Where2GoData;
import com.zennero.travel.model.response.Where2GoResponse2;

import java.util.List;

public interface MapContract {

    interface MapModel {

        /**
         * 请求数据
         */
        void requestData(boolean saveBeforeSearch, Where2GoData params, ResultCallback<Where2GoResponse2> callback);

        /**
         * 获取最新搜索参数
         */
        Where2GoData getData();
    }

    interface MapView2 extends BaseView{

        /**
         * MapPresenter passes its saveBeforeSearch flag here when the model calls onStart, and
         * when a result code is neither 200 nor 202.
         */
        void setClickInterceptor(boolean enable);

        /**
         * 展示搜索结果
         */
        void showData(Where2GoResponse2.DataEntity data, boolean showSearchButton);

        /**
         * 展示markers
         */
        void showOverlays(List<OverlayOptions> options);

        /**
         * 地图操作
         */
        void animateMapStatus(MapStatusUpdate update, boolean animate);

    }
}
