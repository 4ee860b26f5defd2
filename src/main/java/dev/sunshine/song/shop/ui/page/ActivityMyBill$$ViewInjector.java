/*
 * Binds each view field of ActivityMyBill to the view with the matching resource id, and clears
 * those fields again. inject looks up every id in source through the finder, casts the result to
 * the field's declared type and stores it on target. reset sets the same fields back to null.
 * inject has to run before the activity touches any of these fields, and after reset none of them
 * may be used until inject runs again.
 */
package dev.sunshine.song.shop.ui.page;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import dev.sunshine.common.ui.widget.TitleBar;
import dev.sunshine.song.shop.R;

/**
 * T accepts ActivityMyBill or any subclass of it. The activity's fields have no access modifier,
 * so this class, in the same package, can assign them directly.
 */
public class ActivityMyBill$$ViewInjector<T extends dev.sunshine.song.shop.ui.page.ActivityMyBill>
      implements ButterKnife.Injector<T> {
  /**
   * Every pair of lines is a required lookup followed by a cast to the field's type. ButterKnife's
   * findRequiredView fails when the id is absent from source, so every id listed here has to exist
   * in the layout the activity inflates. The quoted text names the field, so a failed lookup or
   * cast points to the field involved.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // view is scratch space reused by every lookup. Only the cast result stored on target is kept.
    view = finder.findRequiredView(source, R.id.my_bill_all_money, "field 'allMoneyTv'");
    target.allMoneyTv = finder.castView(view, R.id.my_bill_all_money, "field 'allMoneyTv'");
    view = finder.findRequiredView(source, R.id.my_bill_credit_card_money, "field 'tvCreditCar'");
    target.tvCreditCar = finder.castView(view, R.id.my_bill_credit_card_money, "field 'tvCreditCar'");
    view = finder.findRequiredView(source, R.id.my_bill_other_money, "field 'tvOtherMoney'");
    target.tvOtherMoney = finder.castView(view, R.id.my_bill_other_money, "field 'tvOtherMoney'");
    view = finder.findRequiredView(source, R.id.my_bill_tv_return, "field 'tvReturn'");
    target.tvReturn = finder.castView(view, R.id.my_bill_tv_return, "field 'tvReturn'");
    view = finder.findRequiredView(source, R.id.my_bill_tv_withdraw, "field 'tvWithdraw'");
    target.tvWithdraw = finder.castView(view, R.id.my_bill_tv_withdraw, "field 'tvWithdraw'");
    view = finder.findRequiredView(source, R.id.my_bill_ll_recharge, "field 'llRecharge'");
    target.llRecharge = finder.castView(view, R.id.my_bill_ll_recharge, "field 'llRecharge'");
    view = finder.findRequiredView(source, R.id.my_bill_ll_coupon, "field 'llCoupon'");
    target.llCoupon = finder.castView(view, R.id.my_bill_ll_coupon, "field 'llCoupon'");
    view = finder.findRequiredView(source, R.id.my_bill_tv_coupon_count, "field 'tvCouponCount'");
    target.tvCouponCount = finder.castView(view, R.id.my_bill_tv_coupon_count, "field 'tvCouponCount'");
    view = finder.findRequiredView(source, R.id.my_bill_ll_integral, "field 'llIntegral'");
    target.llIntegral = finder.castView(view, R.id.my_bill_ll_integral, "field 'llIntegral'");
    view = finder.findRequiredView(source, R.id.my_bill_tv_integral, "field 'tvIntegral'");
    target.tvIntegral = finder.castView(view, R.id.my_bill_tv_integral, "field 'tvIntegral'");
    view = finder.findRequiredView(source, R.id.my_bill_ll_manager, "field 'llBillManager'");
    target.llBillManager = finder.castView(view, R.id.my_bill_ll_manager, "field 'llBillManager'");
    view = finder.findRequiredView(source, R.id.my_bill_tv_manager, "field 'tvBillManager'");
    target.tvBillManager = finder.castView(view, R.id.my_bill_tv_manager, "field 'tvBillManager'");
    view = finder.findRequiredView(source, R.id.my_bill_ll_bind_bank, "field 'llBindBank'");
    target.llBindBank = finder.castView(view, R.id.my_bill_ll_bind_bank, "field 'llBindBank'");
    view = finder.findRequiredView(source, R.id.my_bill_password, "field 'llPassword'");
    target.llPassword = finder.castView(view, R.id.my_bill_password, "field 'llPassword'");
    view = finder.findRequiredView(source, R.id.my_bill_line, "field 'tvLine'");
    target.tvLine = finder.castView(view, R.id.my_bill_line, "field 'tvLine'");
    view = finder.findRequiredView(source, R.id.my_bill_vline, "field 'tvVLine'");
    target.tvVLine = finder.castView(view, R.id.my_bill_vline, "field 'tvVLine'");
    // title_bar is the one id here without the my_bill prefix. It is cast to TitleBar, so the view
    // carrying that id in the layout must be a TitleBar.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.my_bill_ll_message, "field 'myBillLlMessage'");
    target.myBillLlMessage = finder.castView(view, R.id.my_bill_ll_message, "field 'myBillLlMessage'");
    // The id is spelled acticity as it stands in the resources. Only the field name reads
    // tvActivityBalance.
    view = finder.findRequiredView(source, R.id.my_bill_acticity_balance, "field 'tvActivityBalance'");
    target.tvActivityBalance = finder.castView(view, R.id.my_bill_acticity_balance, "field 'tvActivityBalance'");
    view = finder.findRequiredView(source, R.id.my_bill_ll_delsub, "field 'llBillDelsub'");
    target.llBillDelsub = finder.castView(view, R.id.my_bill_ll_delsub, "field 'llBillDelsub'");
    view = finder.findRequiredView(source, R.id.my_bill_ll_sub, "field 'llBillSub'");
    target.llBillSub = finder.castView(view, R.id.my_bill_ll_sub, "field 'llBillSub'");
    view = finder.findRequiredView(source, R.id.my_bill_tv_main, "field 'tvMainName'");
    target.tvMainName = finder.castView(view, R.id.my_bill_tv_main, "field 'tvMainName'");
    view = finder.findRequiredView(source, R.id.my_bill_main, "field 'llMain'");
    target.llMain = finder.castView(view, R.id.my_bill_main, "field 'llMain'");
  }

  /**
   * Clears the same 23 fields that inject fills, in the same order, so target keeps no view
   * references afterwards. A field added to inject needs a matching line here, or it keeps
   * pointing at its old view.
   */
  @Override public void reset(T target) {
    target.allMoneyTv = null;
    target.tvCreditCar = null;
    target.tvOtherMoney = null;
    target.tvReturn = null;
    target.tvWithdraw = null;
    target.llRecharge = null;
    target.llCoupon = null;
    target.tvCouponCount = null;
    target.llIntegral = null;
    target.tvIntegral = null;
    target.llBillManager = null;
    target.tvBillManager = null;
    target.llBindBank = null;
    target.llPassword = null;
    target.tvLine = null;
    target.tvVLine = null;
    target.titleBar = null;
    target.myBillLlMessage = null;
    target.tvActivityBalance = null;
    target.llBillDelsub = null;
    target.llBillSub = null;
    target.tvMainName = null;
    target.llMain = null;
  }
}
