/*
 * Binds the six views that ActivityOrderPic uses to its fields: three NoScrollGridView image grids
 * and the three LinearLayout sections that wrap them, each found by id in the source passed in.
 * inject must run after the layout exists, because every lookup is required and fails when its id
 * is absent. reset clears the same six fields, so the target keeps no view references afterwards.
 */
package dev.sunshine.song.shop.ui.page;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import dev.sunshine.common.ui.widget.NoScrollGridView;
import dev.sunshine.song.shop.R;

public class ActivityOrderPic$$ViewInjector<T extends ActivityOrderPic> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each pair of calls finds a view by id and then casts it to the field's type. The quoted
    // field name only serves to describe a missing or mistyped view in the failure message.
    view = finder.findRequiredView(source, R.id.grid_forpics_woodmoney, "field 'gridViewWm'");
    target.gridViewWm = (NoScrollGridView) finder.castView(view, R.id.grid_forpics_woodmoney, "field 'gridViewWm'");
    view = finder.findRequiredView(source, R.id.grid_forpics_logistics, "field 'gridViewLs'");
    target.gridViewLs = (NoScrollGridView) finder.castView(view, R.id.grid_forpics_logistics, "field 'gridViewLs'");
    view = finder.findRequiredView(source, R.id.grid_forpics_install, "field 'gridViewInstall'");
    target.gridViewInstall = (NoScrollGridView) finder.castView(view, R.id.grid_forpics_install, "field 'gridViewInstall'");
    view = finder.findRequiredView(source, R.id.layout_forpics_woodmoney, "field 'layoutWm'");
    target.layoutWm = (LinearLayout) finder.castView(view, R.id.layout_forpics_woodmoney, "field 'layoutWm'");
    view = finder.findRequiredView(source, R.id.layout_forpics_logistics, "field 'layoutLs'");
    target.layoutLs = (LinearLayout) finder.castView(view, R.id.layout_forpics_logistics, "field 'layoutLs'");
    view = finder.findRequiredView(source, R.id.layout_forpics_install, "field 'layoutInstall'");
    target.layoutInstall = (LinearLayout) finder.castView(view, R.id.layout_forpics_install, "field 'layoutInstall'");
  }

  @Override public void reset(T target) {
    target.gridViewWm = null;
    target.gridViewLs = null;
    target.gridViewInstall = null;
    target.layoutWm = null;
    target.layoutLs = null;
    target.layoutInstall = null;
  }
}
