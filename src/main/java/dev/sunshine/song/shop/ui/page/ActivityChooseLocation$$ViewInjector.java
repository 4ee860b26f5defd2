/*
 * Finds the three views of the location-choosing screen by id and stores them in the target's
 * fields, then clears those fields again on reset.
 */
package dev.sunshine.song.shop.ui.page;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baidu.mapapi.map.MapView;

import dev.sunshine.song.shop.R;

// Generated code from Butter Knife. Do not modify!
public class ActivityChooseLocation$$ViewInjector<T extends ActivityChooseLocation> implements ButterKnife.Injector<T> {
  /**
   * Each step finds the view by id in the source and casts it to the field's type; the quoted
   * field name is used only in the error raised when the view is absent or of another type.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.map_map, "field 'mMapView'");
    target.mMapView = (MapView) finder.castView(view, R.id.map_map, "field 'mMapView'");
    view = finder.findRequiredView(source, R.id.map_info, "field 'mInfoLayout'");
    target.mInfoLayout = (LinearLayout) finder.castView(view, R.id.map_info, "field 'mInfoLayout'");
    view = finder.findRequiredView(source, R.id.map_address, "field 'mAddressTv'");
    target.mAddressTv = (TextView) finder.castView(view, R.id.map_address, "field 'mAddressTv'");
  }

  /**
   * Once reset has run the fields are null, so the activity must not touch these views until
   * inject runs again.
   */
  @Override public void reset(T target) {
    target.mMapView = null;
    target.mInfoLayout = null;
    target.mAddressTv = null;
  }
}
