// Stand-in for the Baidu Map search SDK: one place's details (never asked for by the app).
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiDetailResult extends SearchResult {
    PoiDetailResult(ERRORNO error) {
        super(error);
    }
}
