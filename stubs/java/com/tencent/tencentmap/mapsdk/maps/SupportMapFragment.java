// Stand-in for the Tencent map SDK's SupportMapFragment (com.tencent.tencentmap.mapsdk.maps). The
// Tencent map SDK is not served by any registry; this plain stand-in shows the project's own map
// engine (engine.MapSurfaceView, with gestures), started with its folders under the app's files,
// forwards pause and resume to it, and hands out one TencentMap that acts on it.
package com.tencent.tencentmap.mapsdk.maps;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.tencentmap.mapsdk.maps.engine.DataDownloader;
import com.tencent.tencentmap.mapsdk.maps.engine.EngineInfo;
import com.tencent.tencentmap.mapsdk.maps.engine.MapConfigManager;
import com.tencent.tencentmap.mapsdk.maps.engine.MapGestureHandler;
import com.tencent.tencentmap.mapsdk.maps.engine.MapOptions;
import com.tencent.tencentmap.mapsdk.maps.engine.MapSurfaceView;

public class SupportMapFragment extends Fragment {
    private MapSurfaceView view;
    private TencentMap map;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        String dir = getActivity().getFilesDir() + "/map";
        view = new MapSurfaceView(getActivity());
        view.initEngine(new MapOptions(new EngineInfo(dir + "/cfg", dir + "/data", dir + "/cache"),
                new DataDownloader(), null, null));
        new MapGestureHandler(view.getMapHost());
        map = new TencentMap(view);
        MapConfigManager.getInstance(getActivity()).checkAndUpdate();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        view.onResume();
    }

    @Override
    public void onPause() {
        view.onPause();
        super.onPause();
    }

    public TencentMap getMap() {
        return map;
    }
}
