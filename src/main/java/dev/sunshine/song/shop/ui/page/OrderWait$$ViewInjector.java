/*
 * Binds the eight views that OrderWait declares from a layout source into its fields, and clears
 * them again. inject looks up each id through the finder and assigns the result, and reset nulls
 * the same fields so the activity no longer holds those views.
 */
package dev.sunshine.song.shop.ui.page;

import android.view.View;

import butterknife.ButterKnife;

import dev.sunshine.song.shop.R;

public class OrderWait$$ViewInjector<T extends dev.sunshine.song.shop.ui.page.OrderWait> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.order_rb_to_take, "field 'rbToTake'");
        // castView converts the looked-up View to the field's declared widget type, and the same
        // id and field label are passed again for its error message.
        target.rbToTake = finder.castView(view, R.id.order_rb_to_take, "field 'rbToTake'");
        view = finder.findRequiredView(source, R.id.order_rb_peek_goods, "field 'rbPeekGoods'");
        target.rbPeekGoods = finder.castView(view, R.id.order_rb_peek_goods, "field 'rbPeekGoods'");
        view = finder.findRequiredView(source, R.id.order_rb_comfirm, "field 'rbComfirm'");
        target.rbComfirm = finder.castView(view, R.id.order_rb_comfirm, "field 'rbComfirm'");
        view = finder.findRequiredView(source, R.id.order_radio_group, "field 'orderRg'");
        target.orderRg = finder.castView(view, R.id.order_radio_group, "field 'orderRg'");
        view = finder.findRequiredView(source, R.id.order_list_order_list, "field 'mOrderLv'");
        target.mOrderLv = finder.castView(view, R.id.order_list_order_list, "field 'mOrderLv'");
        view = finder.findRequiredView(source, R.id.order_list_status_bg, "field 'mStatusBgV'");
        // No cast is needed here because mStatusBgV is declared as a plain View.
        target.mStatusBgV = view;
        view = finder.findRequiredView(source, R.id.order_list_empty, "field 'mEmptyV'");
        target.mEmptyV = finder.castView(view, R.id.order_list_empty, "field 'mEmptyV'");
        view = finder.findRequiredView(source, R.id.order_list_status_list, "field 'mStatusLv'");
        target.mStatusLv = finder.castView(view, R.id.order_list_status_list, "field 'mStatusLv'");
    }

    @Override public void reset(T target) {
        // Every field that inject sets is cleared here, so these two methods must list the same
        // fields.
        target.rbToTake = null;
        target.rbPeekGoods = null;
        target.rbComfirm = null;
        target.orderRg = null;
        target.mOrderLv = null;
        target.mStatusBgV = null;
        target.mEmptyV = null;
        target.mStatusLv = null;
    }
}
