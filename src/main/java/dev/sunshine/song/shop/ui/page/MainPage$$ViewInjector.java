/*
 * Binds twelve views from the main page layout to the matching package-visible fields of a
 * MainPage, and clears those fields again. inject looks up each id in the given source through the
 * ButterKnife finder as a required view, then casts it to the field's declared type. The quoted
 * field name is passed with each call so that a failed lookup or cast can name the field. reset
 * nulls the same twelve fields so the activity no longer holds the views.
 */
package dev.sunshine.song.shop.ui.page;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import dev.sunshine.song.shop.R;
import dev.sunshine.song.shop.ui.view.AutoScrollTextView;

/**
 * Generic over MainPage subclasses, so one injector serves the page and any subclass that inherits
 * these fields.
 */
public class MainPage$$ViewInjector<T extends dev.sunshine.song.shop.ui.page.MainPage> implements ButterKnife.Injector<T> {
  /**
   * The target's fields must not be private, because they are assigned directly. The order of
   * lookups does not matter, but every id must exist in the inflated layout under the type cast
   * here.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.main_rl_delivery, "field 'rlDelivery'");
    target.rlDelivery = (LinearLayout) finder.castView(view, R.id.main_rl_delivery, "field 'rlDelivery'");
    view = finder.findRequiredView(source, R.id.main_rl_take_goods, "field 'rlTakeGoods'");
    target.rlTakeGoods = (LinearLayout) finder.castView(view, R.id.main_rl_take_goods, "field 'rlTakeGoods'");
    view = finder.findRequiredView(source, R.id.main_rl_install, "field 'rlInstall'");
    target.rlInstall = (LinearLayout) finder.castView(view, R.id.main_rl_install, "field 'rlInstall'");
    view = finder.findRequiredView(source, R.id.main_rl_move_install, "field 'rlMoveInstall'");
    target.rlMoveInstall = (LinearLayout) finder.castView(view, R.id.main_rl_move_install, "field 'rlMoveInstall'");
    view = finder.findRequiredView(source, R.id.main_rl_study, "field 'rlStudy'");
    target.rlStudy = (LinearLayout) finder.castView(view, R.id.main_rl_study, "field 'rlStudy'");
    view = finder.findRequiredView(source, R.id.main_rl_whew, "field 'llWhew'");
    target.llWhew = (LinearLayout) finder.castView(view, R.id.main_rl_whew, "field 'llWhew'");
    view = finder.findRequiredView(source, R.id.main_rl_recruitment, "field 'rlRecruitment'");
    target.rlRecruitment = (LinearLayout) finder.castView(view, R.id.main_rl_recruitment, "field 'rlRecruitment'");
    view = finder.findRequiredView(source, R.id.main_rl_job, "field 'rlJob'");
    target.rlJob = (LinearLayout) finder.castView(view, R.id.main_rl_job, "field 'rlJob'");
    view = finder.findRequiredView(source, R.id.scroll_textview, "field 'autoScrollTextView'");
    target.autoScrollTextView = (AutoScrollTextView) finder.castView(view, R.id.scroll_textview, "field 'autoScrollTextView'");
    view = finder.findRequiredView(source, R.id.vp, "field 'mViewPager'");
    target.mViewPager = (ViewPager) finder.castView(view, R.id.vp, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.ll_dot, "field 'mDotLl'");
    target.mDotLl = (LinearLayout) finder.castView(view, R.id.ll_dot, "field 'mDotLl'");
    view = finder.findRequiredView(source, R.id.main_ll_message, "field 'llMessage'");
    target.llMessage = (LinearLayout) finder.castView(view, R.id.main_ll_message, "field 'llMessage'");
  }

  /**
   * Must cover exactly the fields set in inject; a field left out of this list would keep its view
   * after reset.
   */
  @Override public void reset(T target) {
    target.rlDelivery = null;
    target.rlTakeGoods = null;
    target.rlInstall = null;
    target.rlMoveInstall = null;
    target.rlStudy = null;
    target.llWhew = null;
    target.rlRecruitment = null;
    target.rlJob = null;
    target.autoScrollTextView = null;
    target.mViewPager = null;
    target.mDotLl = null;
    target.llMessage = null;
  }
}
