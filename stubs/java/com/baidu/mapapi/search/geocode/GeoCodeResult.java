// Stand-in for the Baidu Map search SDK: a forward geocoding answer (never asked for by the app).
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {
    GeoCodeResult(ERRORNO error) {
        super(error);
    }
}
