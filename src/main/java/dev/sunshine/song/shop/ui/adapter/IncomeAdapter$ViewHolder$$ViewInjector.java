/*
 * Binds an IncomeAdapter.ViewHolder to an item_bill row. inject finds the month, weekday and date
 * labels, the round head image, the amount and description labels and the month title layout by
 * id, casting each to its field's type. reset sets all seven fields back to null. Every lookup is
 * required, so inflating a layout that lacks any of these ids makes inject fail for that row.
 */
package dev.sunshine.song.shop.ui.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import dev.sunshine.song.shop.R;
import dev.sunshine.song.shop.ui.view.RoundImageView;

public class IncomeAdapter$ViewHolder$$ViewInjector<T extends IncomeAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ib_tv_month, "field 'ibTvMonth'");
    target.ibTvMonth = finder.castView(view, R.id.ib_tv_month, "field 'ibTvMonth'");
    view = finder.findRequiredView(source, R.id.ib_tv_week, "field 'ibTvWeek'");
    target.ibTvWeek = finder.castView(view, R.id.ib_tv_week, "field 'ibTvWeek'");
    view = finder.findRequiredView(source, R.id.ib_tv_date, "field 'ibTvDate'");
    target.ibTvDate = finder.castView(view, R.id.ib_tv_date, "field 'ibTvDate'");
    view = finder.findRequiredView(source, R.id.ib_iv_head, "field 'ibIvHead'");
    target.ibIvHead = finder.castView(view, R.id.ib_iv_head, "field 'ibIvHead'");
    view = finder.findRequiredView(source, R.id.ib_tv_money, "field 'ibTvMoney'");
    target.ibTvMoney = finder.castView(view, R.id.ib_tv_money, "field 'ibTvMoney'");
    view = finder.findRequiredView(source, R.id.ib_tv_info, "field 'ibTvInfo'");
    target.ibTvInfo = finder.castView(view, R.id.ib_tv_info, "field 'ibTvInfo'");
    // This title layout is the view IncomeAdapter shows or hides to head each new month.
    view = finder.findRequiredView(source, R.id.ib_rl_title, "field 'rlTitle'");
    target.rlTitle = finder.castView(view, R.id.ib_rl_title, "field 'rlTitle'");
  }

  @Override public void reset(T target) {
    target.ibTvMonth = null;
    target.ibTvWeek = null;
    target.ibTvDate = null;
    target.ibIvHead = null;
    target.ibTvMoney = null;
    target.ibTvInfo = null;
    target.rlTitle = null;
  }
}
