/*
 * Binds five RedEnvelope views from the inflated layout: the digit row, the note text, the date
 * block, the game-over text and the custom press view. inject finds each id with findRequiredView,
 * so a missing id makes inject fail, and casts the view into its field. reset sets all five fields
 * back to null so the activity stops holding them.
 */
package dev.sunshine.song.shop.ui.page;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import dev.sunshine.song.shop.R;
import dev.sunshine.song.shop.ui.view.XiuView;

public class RedEnvelope$$ViewInjector<T extends dev.sunshine.song.shop.ui.page.RedEnvelope> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.red_total, "field 'llTotalNumber'");
    target.llTotalNumber = finder.castView(view, R.id.red_total, "field 'llTotalNumber'");
    view = finder.findRequiredView(source, R.id.red_tv_istoday, "field 'tvIsToday'");
    target.tvIsToday = finder.castView(view, R.id.red_tv_istoday, "field 'tvIsToday'");
    view = finder.findRequiredView(source, R.id.red_ll_date, "field 'llDate'");
    target.llDate = finder.castView(view, R.id.red_ll_date, "field 'llDate'");
    view = finder.findRequiredView(source, R.id.red_tv_gameover, "field 'tvGameOver'");
    target.tvGameOver = finder.castView(view, R.id.red_tv_gameover, "field 'tvGameOver'");
    // xiuView is cast to the custom XiuView type, so the layout element with this id must be that
    // class.
    view = finder.findRequiredView(source, R.id.xiu_view, "field 'xiuView'");
    target.xiuView = finder.castView(view, R.id.xiu_view, "field 'xiuView'");
  }

  @Override public void reset(T target) {
    target.llTotalNumber = null;
    target.tvIsToday = null;
    target.llDate = null;
    target.tvGameOver = null;
    target.xiuView = null;
  }
}
