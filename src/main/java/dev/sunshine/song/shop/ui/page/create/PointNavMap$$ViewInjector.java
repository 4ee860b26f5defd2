/*
 * Binds the eight PointNavMap views named by their layout ids into the activity's fields, and
 * clears them again. inject looks up each id in source with findRequiredView, then castView stores
 * the result in the matching field. reset sets the same fields back to null, so the target keeps
 * no view references once it is unbound.
 */
package dev.sunshine.song.shop.ui.page.create;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import dev.sunshine.common.ui.widget.TitleBar;
import dev.sunshine.song.shop.R;

public class PointNavMap$$ViewInjector<T extends PointNavMap> implements ButterKnife.Injector<T> {
  /**
   * Each description string, such as "field 'titleBar'", appears in the error ButterKnife raises
   * when that required id is absent from the layout. The target fields are package-private, which
   * lets this class in the same package assign them directly.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.map_info_layout, "field 'infoLayout'");
    target.infoLayout = finder.castView(view, R.id.map_info_layout, "field 'infoLayout'");
    view = finder.findRequiredView(source, R.id.map_info_address, "field 'infoAddressTv'");
    target.infoAddressTv = finder.castView(view, R.id.map_info_address, "field 'infoAddressTv'");
    view = finder.findRequiredView(source, R.id.map_info_name, "field 'infoNameTv'");
    target.infoNameTv = finder.castView(view, R.id.map_info_name, "field 'infoNameTv'");
    view = finder.findRequiredView(source, R.id.map_info_phone, "field 'infoPhoneTv'");
    target.infoPhoneTv = finder.castView(view, R.id.map_info_phone, "field 'infoPhoneTv'");
    view = finder.findRequiredView(source, R.id.map_info_go, "field 'infoGoTv'");
    target.infoGoTv = finder.castView(view, R.id.map_info_go, "field 'infoGoTv'");
    view = finder.findRequiredView(source, R.id.point_ll_start, "field 'llStart'");
    target.llStart = finder.castView(view, R.id.point_ll_start, "field 'llStart'");
    view = finder.findRequiredView(source, R.id.point_ll_end, "field 'llEnd'");
    target.llEnd = finder.castView(view, R.id.point_ll_end, "field 'llEnd'");
  }

  /**
   * Nulls exactly the eight fields that inject assigns, in the same order.
   */
  @Override public void reset(T target) {
    target.titleBar = null;
    target.infoLayout = null;
    target.infoAddressTv = null;
    target.infoNameTv = null;
    target.infoPhoneTv = null;
    target.infoGoTv = null;
    target.llStart = null;
    target.llEnd = null;
  }
}
