// Stand-in for the Tencent map SDK's SupportMapFragment (com.tencent.tencentmap.mapsdk.maps). The
// Tencent map SDK is not served by any registry; this plain stand-in shows an empty View and hands
// out one TencentMap that keeps what it is given.
package com.tencent.tencentmap.mapsdk.maps;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class SupportMapFragment extends Fragment {
    private final TencentMap map = new TencentMap();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new View(getActivity());
    }

    public TencentMap getMap() {
        return map;
    }
}
