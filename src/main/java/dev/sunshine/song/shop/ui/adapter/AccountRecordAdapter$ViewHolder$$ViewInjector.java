/*
 * Fills the time, amount and remark TextView fields of an AccountRecordAdapter.ViewHolder by
 * looking each id up in source and casting the view. A missing view raises an error naming its
 * field. reset nulls all three fields so the holder releases the row's views.
 */
package dev.sunshine.song.shop.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import dev.sunshine.song.shop.R;

public class AccountRecordAdapter$ViewHolder$$ViewInjector<T extends AccountRecordAdapter.ViewHolder> implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.income_time, "field 'mTimeTv'");
        target.mTimeTv = finder.castView(view, R.id.income_time, "field 'mTimeTv'");
        view = finder.findRequiredView(source, R.id.income_money, "field 'mMoneyTv'");
        target.mMoneyTv = finder.castView(view, R.id.income_money, "field 'mMoneyTv'");
        view = finder.findRequiredView(source, R.id.tv_remark, "field 'mremark'");
        target.mremark = finder.castView(view, R.id.tv_remark, "field 'mremark'");
    }

    @Override
    public void reset(T target) {
        target.mTimeTv = null;
        target.mMoneyTv = null;
        target.mremark = null;
    }
}
