/*
 * Callback contract for code that wants each new BDLocation pushed to it.
 */
package dev.sunshine.song.shop.location;

import com.baidu.location.BDLocation;

public interface LocationListener {

    public void onLocate(BDLocation location);
}
