/*
 * Binds ActivityTradePassword's modify-password and forget-password rows to its fields by resource
 * id and sets them back to null on reset.
 */
package dev.sunshine.song.shop.ui.page;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import dev.sunshine.song.shop.R;

public class ActivityTradePassword$$ViewInjector<T extends ActivityTradePassword> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.trade_rl_modify_pw, "field 'rlModifyPw'");
    target.rlModifyPw = finder.castView(view, R.id.trade_rl_modify_pw, "field 'rlModifyPw'");
    view = finder.findRequiredView(source, R.id.trade_rl_forget_pw, "field 'rlForgetPw'");
    target.rlForgetPw = finder.castView(view, R.id.trade_rl_forget_pw, "field 'rlForgetPw'");
  }

  /**
   * Clears both row references so nothing keeps the released views; inject must run again before
   * the fields are used.
   */
  @Override public void reset(T target) {
    target.rlModifyPw = null;
    target.rlForgetPw = null;
  }
}
