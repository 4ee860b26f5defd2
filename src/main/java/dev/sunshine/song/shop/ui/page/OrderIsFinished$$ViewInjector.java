/*
 * Binds every view field of OrderIsFinished to its view in the inflated layout, and clears those
 * fields again. ButterKnife.inject finds this class by the target's class name plus the
 * $$ViewInjector suffix, then calls inject with a Finder and a source to search. reset is the
 * matching call that nulls the same fields. The fields must stay non-private and in this package,
 * because the code assigns them directly. Each entry pairs a layout id with a field, so adding a
 * view to the activity means adding a line to both methods.
 */
package dev.sunshine.song.shop.ui.page;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import dev.sunshine.common.ui.widget.LoadMoreListView;
import dev.sunshine.common.ui.widget.TitleBar;
import dev.sunshine.song.shop.R;

public class OrderIsFinished$$ViewInjector<T extends  OrderIsFinished> implements ButterKnife.Injector<T> {

    /**
     * Every lookup uses findRequiredView, so if the layout lacks any of these ids, injection
     * throws at once and names the field in the message. castView fails the same way when the view
     * has another type, for example if order_list_order_list were a plain ListView rather than a
     * LoadMoreListView. No lookup depends on another, and the single local is reused for each
     * view.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted text names the field only for error messages; it has no effect on which view
        // is found.
        view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
        target.titleBar = (TitleBar) finder.castView(view, R.id.title_bar, "field 'titleBar'");
        view = finder.findRequiredView(source, R.id.order_radio_group, "field 'orderRg'");
        target.orderRg = (RadioGroup) finder.castView(view, R.id.order_radio_group, "field 'orderRg'");
        view = finder.findRequiredView(source, R.id.order_rb_all, "field 'rbAll'");
        target.rbAll = (RadioButton) finder.castView(view, R.id.order_rb_all, "field 'rbAll'");
        view = finder.findRequiredView(source, R.id.order_rb_non_pay, "field 'rbNonPay'");
        target.rbNonPay = (RadioButton) finder.castView(view, R.id.order_rb_non_pay, "field 'rbNonPay'");
        view = finder.findRequiredView(source, R.id.order_rb_no_receive, "field 'rbNoReceive'");
        target.rbNoReceive = (RadioButton) finder.castView(view, R.id.order_rb_no_receive, "field 'rbNoReceive'");
        view = finder.findRequiredView(source, R.id.order_rb_no_take, "field 'rbNoTake'");
        target.rbNoTake = (RadioButton) finder.castView(view, R.id.order_rb_no_take, "field 'rbNoTake'");
        view = finder.findRequiredView(source, R.id.order_rb_no_sure, "field 'rbNoSure'");
        target.rbNoSure = (RadioButton) finder.castView(view, R.id.order_rb_no_sure, "field 'rbNoSure'");
        view = finder.findRequiredView(source, R.id.order_list_order_list, "field 'mOrderLv'");
        target.mOrderLv = (LoadMoreListView) finder.castView(view, R.id.order_list_order_list, "field 'mOrderLv'");
        // mStatusBgV is declared as a plain View, so it is assigned without castView and any view
        // type is accepted for this id.
        view = finder.findRequiredView(source, R.id.order_list_status_bg, "field 'mStatusBgV'");
        target.mStatusBgV = view;
        view = finder.findRequiredView(source, R.id.order_list_empty, "field 'mEmptyV'");
        target.mEmptyV = (TextView) finder.castView(view, R.id.order_list_empty, "field 'mEmptyV'");
        view = finder.findRequiredView(source, R.id.order_list_status_list, "field 'mStatusLv'");
        target.mStatusLv = (ListView) finder.castView(view, R.id.order_list_status_list, "field 'mStatusLv'");
        // llNodata is the container shown when the order list is empty, while mEmptyV is a
        // separate text view that is bound here too.
        view = finder.findRequiredView(source, R.id.order_ll_nodata, "field 'llNodata'");
        target.llNodata = (LinearLayout) finder.castView(view, R.id.order_ll_nodata, "field 'llNodata'");
        view = finder.findRequiredView(source, R.id.order_type_tv_all, "field 'allTypeTv'");
        target.allTypeTv = (TextView) finder.castView(view, R.id.order_type_tv_all, "field 'allTypeTv'");
        view = finder.findRequiredView(source, R.id.order_type_count_all, "field 'allCountTv'");
        target.allCountTv = (TextView) finder.castView(view, R.id.order_type_count_all, "field 'allCountTv'");
        view = finder.findRequiredView(source, R.id.order_type_tv_no_pay, "field 'noPayTv'");
        target.noPayTv = (TextView) finder.castView(view, R.id.order_type_tv_no_pay, "field 'noPayTv'");
        view = finder.findRequiredView(source, R.id.order_type_count_no_pay, "field 'noPayCountTv'");
        target.noPayCountTv = (TextView) finder.castView(view, R.id.order_type_count_no_pay, "field 'noPayCountTv'");
        view = finder.findRequiredView(source, R.id.order_type_tv_receive, "field 'receiveTv'");
        target.receiveTv = (TextView) finder.castView(view, R.id.order_type_tv_receive, "field 'receiveTv'");
        view = finder.findRequiredView(source, R.id.order_type_count_receive, "field 'receiveCountTv'");
        target.receiveCountTv = (TextView) finder.castView(view, R.id.order_type_count_receive, "field 'receiveCountTv'");
        view = finder.findRequiredView(source, R.id.order_type_tv_no_take, "field 'noTakeTv'");
        target.noTakeTv = (TextView) finder.castView(view, R.id.order_type_tv_no_take, "field 'noTakeTv'");
        view = finder.findRequiredView(source, R.id.order_type_count_no_take, "field 'noTakeCountTv'");
        target.noTakeCountTv = (TextView) finder.castView(view, R.id.order_type_count_no_take, "field 'noTakeCountTv'");
        view = finder.findRequiredView(source, R.id.order_type_tv_no_sure, "field 'noSureTv'");
        target.noSureTv = (TextView) finder.castView(view, R.id.order_type_tv_no_sure, "field 'noSureTv'");
        view = finder.findRequiredView(source, R.id.order_type_count_no_sure, "field 'noSureCountTv'");
        target.noSureCountTv = (TextView) finder.castView(view, R.id.order_type_count_no_sure, "field 'noSureCountTv'");
    }

    /**
     * Nulls the same twenty-two fields that inject sets, dropping the activity's references to its
     * views. A field added to inject needs its own line here as well, or it keeps its old view.
     */
    @Override public void reset(T target) {
        target.titleBar = null;
        target.orderRg = null;
        target.rbAll = null;
        target.rbNonPay = null;
        target.rbNoReceive = null;
        target.rbNoTake = null;
        target.rbNoSure = null;
        target.mOrderLv = null;
        target.mStatusBgV = null;
        target.mEmptyV = null;
        target.mStatusLv = null;
        target.llNodata = null;

        // The order-type labels and their count badges are cleared in the same pairs they were
        // bound in inject.
        target.allTypeTv=null;
        target.allCountTv=null;
        target.noPayTv=null;
        target.noPayCountTv=null;
        target.receiveTv=null;
        target.receiveCountTv=null;
        target.noTakeTv=null;
        target.noTakeCountTv=null;
        target.noSureTv=null;
        target.noSureCountTv=null;
    }
}
