package dev.sunshine.song.shop.ui.page;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import dev.sunshine.song.shop.R;

/**
 * Binds three image views and three titles. testimag, testimag2 and testimag3 pair with pictitle1
 * to pictitle3, because initview fills them in that order.
 */
public class ActivityPaperspic$$ViewInjector<T extends ActivityPaperspic> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // All six ids are required even when fewer pictures are passed. A missing id throws during
    // inject.
    view = finder.findRequiredView(source, R.id.testimag, "field 'testimg'");
    target.testimg = (ImageView) finder.castView(view, R.id.testimag, "field 'testimg'");
    view = finder.findRequiredView(source, R.id.testimag2, "field 'testimg2'");
    target.testimg2 = (ImageView) finder.castView(view, R.id.testimag2, "field 'testimg2'");
    view = finder.findRequiredView(source, R.id.testimag3, "field 'testimg3'");
    target.testimg3 = (ImageView) finder.castView(view, R.id.testimag3, "field 'testimg3'");
    view = finder.findRequiredView(source, R.id.pictitle1, "field 'title1'");
    target.title1 = (TextView) finder.castView(view, R.id.pictitle1, "field 'title1'");
    view = finder.findRequiredView(source, R.id.pictitle2, "field 'title2'");
    target.title2 = (TextView) finder.castView(view, R.id.pictitle2, "field 'title2'");
    view = finder.findRequiredView(source, R.id.pictitle3, "field 'title3'");
    target.title3 = (TextView) finder.castView(view, R.id.pictitle3, "field 'title3'");
  }

  /**
   * Nulls all six fields so the activity drops its view references.
   */
  @Override public void reset(T target) {
    target.testimg = null;
    target.testimg2 = null;
    target.testimg3 = null;
    target.title1 = null;
    target.title2 = null;
    target.title3 = null;
  }
}
