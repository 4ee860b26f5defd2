/*
 * Binds ActivityBillManager's add button, list view and empty-state text by resource id, casting
 * each view to its field type. Reset nulls the same three fields.
 */
package dev.sunshine.song.shop.ui.page;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import dev.sunshine.common.ui.widget.LoadMoreListView;
import dev.sunshine.song.shop.R;

public class ActivityBillManager$$ViewInjector<T extends ActivityBillManager> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The add button uses the add_account_bt_add id, which is the id ActivityBillManager.onClick
    // switches on.
    view = finder.findRequiredView(source, R.id.add_account_bt_add, "field 'btnAdd'");
    target.btnAdd = finder.castView(view, R.id.add_account_bt_add, "field 'btnAdd'");
    view = finder.findRequiredView(source, R.id.bill_manager_listview, "field 'lvBill'");
    target.lvBill = finder.castView(view, R.id.bill_manager_listview, "field 'lvBill'");
    view = finder.findRequiredView(source, R.id.bill_manager_tv_no_data, "field 'noDataTv'");
    target.noDataTv = finder.castView(view, R.id.bill_manager_tv_no_data, "field 'noDataTv'");
  }

  @Override public void reset(T target) {
    target.btnAdd = null;
    target.lvBill = null;
    target.noDataTv = null;
  }
}
