/*
 * Fills the seven view fields of a BillAdapter.ViewHolder from one bill row: the month, weekday,
 * date, money and info text views, the round head image and the month header layout. inject finds
 * each view by id in source and casts it to its field's type, naming the field in the error raised
 * when a view is missing. reset nulls every field so the holder no longer holds the row's views.
 */
package dev.sunshine.song.shop.ui.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import dev.sunshine.song.shop.R;
import dev.sunshine.song.shop.ui.view.RoundImageView;

public class BillAdapter$ViewHolder$$ViewInjector<T extends BillAdapter.ViewHolder> implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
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
        // rlTitle is the header block that BillAdapter shows or hides on each row, so this view
        // must be a RelativeLayout for the cast to succeed.
        view = finder.findRequiredView(source, R.id.ib_rl_title, "field 'rlTitle'");
        target.rlTitle = finder.castView(view, R.id.ib_rl_title, "field 'rlTitle'");
    }

    @Override
    public void reset(T target) {
        target.ibTvMonth = null;
        target.ibTvWeek = null;
        target.ibTvDate = null;
        target.ibIvHead = null;
        target.ibTvMoney = null;
        target.ibTvInfo = null;
        target.rlTitle = null;
    }
}
