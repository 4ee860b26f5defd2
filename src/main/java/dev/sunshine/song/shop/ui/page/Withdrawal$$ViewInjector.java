/*
 * Binds the four views of the withdrawal screen to the Withdrawal activity's fields and clears
 * them again, following the ButterKnife injector contract.
 */
package dev.sunshine.song.shop.ui.page;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import dev.sunshine.song.shop.R;

public class Withdrawal$$ViewInjector<T extends Withdrawal> implements ButterKnife.Injector<T> {
    /**
     * Each view is looked up by id as required and cast to the field's widget type; the quoted
     * field name only serves the failure message when a view is absent or of the wrong type.
     */
    @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
      View view;
      view = finder.findRequiredView(source, R.id.withdral_tv_total, "field 'tvTotal'");
      target.tvTotal = (TextView) finder.castView(view, R.id.withdral_tv_total, "field 'tvTotal'");
      view = finder.findRequiredView(source, R.id.withdrawal_et_money, "field 'etMoney'");
      target.etMoney = (EditText) finder.castView(view, R.id.withdrawal_et_money, "field 'etMoney'");
      view = finder.findRequiredView(source, R.id.withdrawal_btn_balance, "field 'btnBalance'");
      target.btnBalance = (Button) finder.castView(view, R.id.withdrawal_btn_balance, "field 'btnBalance'");
      view = finder.findRequiredView(source, R.id.withdrawal_btn_bank, "field 'btnBank'");
      target.btnBank = (Button) finder.castView(view, R.id.withdrawal_btn_bank, "field 'btnBank'");
    }
  
    /**
     * Drops the view references so the activity no longer holds them.
     */
    @Override public void reset(T target) {
      target.tvTotal = null;
      target.etMoney = null;
      target.btnBalance = null;
      target.btnBank = null;
    }
  }
