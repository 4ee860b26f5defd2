/*
 * Binds the about page's text body, title bar and version label to the activity's fields, and
 * nulls all three on reset.
 */
package dev.sunshine.song.shop.ui.page;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import dev.sunshine.common.ui.widget.TitleBar;
import dev.sunshine.song.shop.R;

public class ActivityAbout$$ViewInjector<T extends ActivityAbout> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_content, "field 'contents'");
    target.contents = (TextView) finder.castView(view, R.id.text_content, "field 'contents'");
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = (TitleBar) finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.about_tv_version, "field 'tvVersion'");
    target.tvVersion = (TextView) finder.castView(view, R.id.about_tv_version, "field 'tvVersion'");
  }

  @Override public void reset(T target) {
    target.contents = null;
    target.titleBar = null;
    target.tvVersion = null;
  }
}
