/*
 * Binds ActivityPaperspic's three ImageViews and three TextViews to its fields by id. Each lookup
 * fails if the view is missing or has another type. reset nulls all six fields, so the activity no
 * longer holds the views.
 */
package dev.sunshine.song.shop.ui.page;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import dev.sunshine.song.shop.R;

public class ActivityPaperspic$$ViewInjector<T extends ActivityPaperspic> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The image fields come from the testimag ids and the captions from the pictitle ids. In the
    // activity, image n is always paired with caption n.
    view = finder.findRequiredView(source, R.id.testimag, "field 'ivPic1'");
    target.ivPic1 = (ImageView) finder.castView(view, R.id.testimag, "field 'ivPic1'");
    view = finder.findRequiredView(source, R.id.testimag2, "field 'ivPic2'");
    target.ivPic2 = (ImageView) finder.castView(view, R.id.testimag2, "field 'ivPic2'");
    view = finder.findRequiredView(source, R.id.testimag3, "field 'ivPic3'");
    target.ivPic3 = (ImageView) finder.castView(view, R.id.testimag3, "field 'ivPic3'");
    view = finder.findRequiredView(source, R.id.pictitle1, "field 'title1'");
    target.title1 = (TextView) finder.castView(view, R.id.pictitle1, "field 'title1'");
    view = finder.findRequiredView(source, R.id.pictitle2, "field 'title2'");
    target.title2 = (TextView) finder.castView(view, R.id.pictitle2, "field 'title2'");
    view = finder.findRequiredView(source, R.id.pictitle3, "field 'title3'");
    target.title3 = (TextView) finder.castView(view, R.id.pictitle3, "field 'title3'");
  }

  @Override public void reset(T target) {
    target.ivPic1 = null;
    target.ivPic2 = null;
    target.ivPic3 = null;
    target.title1 = null;
    target.title2 = null;
    target.title3 = null;
  }
}
