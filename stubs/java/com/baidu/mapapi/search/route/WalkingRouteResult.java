// Stand-in for the Baidu Map search SDK: a walking route answer (never asked for by the app).
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class WalkingRouteResult extends SearchResult {
    WalkingRouteResult(ERRORNO error) {
        super(error);
    }
}
