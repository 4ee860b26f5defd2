/*
 * Binds every view field of a FurnitureInstallSuccess screen to its layout view by id, and clears
 * those fields again. inject looks up each id through the ButterKnife Finder and then casts the
 * view to the field's declared type. reset sets the same 24 fields back to null. Both methods
 * cover the same fields in the same order, so a field added to one must be added to the other, or
 * a reset target keeps a stale view reference.
 */
package dev.sunshine.song.shop.ui.page.create;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import dev.sunshine.song.shop.R;

/**
 * Description: ButterKnife Injector For FurnitureInstallSuccess.
 */
public class FurnitureInstallSuccess$$ViewInjector<T extends FurnitureInstallSuccess> implements ButterKnife.Injector<T> {
    /**
     * source is what the finder searches, such as the activity itself when
     * ButterKnife.inject(this) is called. target receives the views. The single local view is
     * reused for each pair of calls: the view is found first, so a missing id stops injection
     * before any cast, and only then is it cast and stored.
     */
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The third argument only describes the field in the error raised when the id cannot be
        // found in source; it has no effect on the lookup.
        view = finder.findRequiredView(source, R.id.furn_install_btn_success, "field 'btnSuccess'");
        target.btnSuccess = finder.castView(view, R.id.furn_install_btn_success, "field 'btnSuccess'");
        view = finder.findRequiredView(source, R.id.furn_install_cb_need_handing, "field 'cbNeedHanding'");
        target.cbNeedHanding = finder.castView(view, R.id.furn_install_cb_need_handing, "field 'cbNeedHanding'");
        view = finder.findRequiredView(source, R.id.furn_install_cb_effect, "field 'cbEffect'");
        target.cbEffect = finder.castView(view, R.id.furn_install_cb_effect, "field 'cbEffect'");
        view = finder.findRequiredView(source, R.id.furn_install_cb_take_money, "field 'cbTakeMoney'");
        target.cbTakeMoney = finder.castView(view, R.id.furn_install_cb_take_money, "field 'cbTakeMoney'");
        view = finder.findRequiredView(source, R.id.furn_install_cb_packaging_back, "field 'cbPackagingBack'");
        target.cbPackagingBack = finder.castView(view, R.id.furn_install_cb_packaging_back, "field 'cbPackagingBack'");
        view = finder.findRequiredView(source, R.id.furn_install_tv_handing_fee, "field 'tvHandingFee'");
        target.tvHandingFee = finder.castView(view, R.id.furn_install_tv_handing_fee, "field 'tvHandingFee'");
        view = finder.findRequiredView(source, R.id.furn_install_ll_handing_fee, "field 'llHandingFee'");
        target.llHandingFee = finder.castView(view, R.id.furn_install_ll_handing_fee, "field 'llHandingFee'");
        view = finder.findRequiredView(source, R.id.furn_install_tv_take_fee, "field 'tvTakeFee'");
        target.tvTakeFee = finder.castView(view, R.id.furn_install_tv_take_fee, "field 'tvTakeFee'");
        view = finder.findRequiredView(source, R.id.furn_install_ll_take_fee, "field 'llTakeFee'");
        target.llTakeFee = finder.castView(view, R.id.furn_install_ll_take_fee, "field 'llTakeFee'");
        view = finder.findRequiredView(source, R.id.furn_install_tv_pakeage_back_number, "field 'tvPakeageBackNumber'");
        target.tvPakeageBackNumber = finder.castView(view, R.id.furn_install_tv_pakeage_back_number, "field 'tvPakeageBackNumber'");
        view = finder.findRequiredView(source, R.id.furn_install_ll_take_pakeage, "field 'llTakePakeage'");
        target.llTakePakeage = finder.castView(view, R.id.furn_install_ll_take_pakeage, "field 'llTakePakeage'");
        view = finder.findRequiredView(source, R.id.furn_install_tv_install_fee, "field 'tvInstallFee'");
        target.tvInstallFee = finder.castView(view, R.id.furn_install_tv_install_fee, "field 'tvInstallFee'");
        view = finder.findRequiredView(source, R.id.furn_install_ll_install_fee, "field 'llInstallFee'");
        target.llInstallFee = finder.castView(view, R.id.furn_install_ll_install_fee, "field 'llInstallFee'");
        view = finder.findRequiredView(source, R.id.furn_install_tv_vouchers, "field 'tvVouchers'");
        target.tvVouchers = finder.castView(view, R.id.furn_install_tv_vouchers, "field 'tvVouchers'");
        view = finder.findRequiredView(source, R.id.furn_install_ll_vouchers, "field 'llVouchers'");
        target.llVouchers = finder.castView(view, R.id.furn_install_ll_vouchers, "field 'llVouchers'");
        view = finder.findRequiredView(source, R.id.furn_install_et_remarks, "field 'etRemarks'");
        target.etRemarks = finder.castView(view, R.id.furn_install_et_remarks, "field 'etRemarks'");
        view = finder.findRequiredView(source, R.id.furn_install_tv_total_money, "field 'tvTotalMoney'");
        target.tvTotalMoney = finder.castView(view, R.id.furn_install_tv_total_money, "field 'tvTotalMoney'");
        view = finder.findRequiredView(source, R.id.furn_install_tv_is_all, "field 'tvIsAll'");
        target.tvIsAll = finder.castView(view, R.id.furn_install_tv_is_all, "field 'tvIsAll'");
        // push is an ImageView while its neighbours are text and layout views. castView takes its
        // target type from the field it is assigned to, so a layout view of another class fails at
        // this cast.
        view = finder.findRequiredView(source, R.id.furn_install_push, "field 'push'");
        target.push = finder.castView(view, R.id.furn_install_push, "field 'push'");
        view = finder.findRequiredView(source, R.id.furn_install_tv_system_handing_fee, "field 'tvSystemHandingFee'");
        target.tvSystemHandingFee = finder.castView(view, R.id.furn_install_tv_system_handing_fee, "field 'tvSystemHandingFee'");
        view = finder.findRequiredView(source, R.id.furn_install_tv_system_install_fee, "field 'tvSystemInstallFee'");
        target.tvSystemInstallFee = finder.castView(view, R.id.furn_install_tv_system_install_fee, "field 'tvSystemInstallFee'");
        view = finder.findRequiredView(source, R.id.furn_install_tv_floor, "field 'tvFloor'");
        target.tvFloor = finder.castView(view, R.id.furn_install_tv_floor, "field 'tvFloor'");
        view = finder.findRequiredView(source, R.id.furn_install_ll_floor, "field 'llFloor'");
        target.llFloor = finder.castView(view, R.id.furn_install_ll_floor, "field 'llFloor'");
        // This id has no furn_install prefix but must still be present in the same layout as the
        // others, because findRequiredView fails when it is absent.
        view = finder.findRequiredView(source, R.id.rg_often_driver, "field 'ofenDriverRg'");
        target.ofenDriverRg = finder.castView(view, R.id.rg_often_driver, "field 'ofenDriverRg'");
    }

    /**
     * Writes null to every field that inject filled, in the same order. The activity then holds no
     * references to the old views. It only writes fields, so it has no lookups that could fail.
     */
    @Override
    public void reset(T target) {
        target.btnSuccess = null;
        target.cbNeedHanding = null;
        target.cbEffect = null;
        target.cbTakeMoney = null;
        target.cbPackagingBack = null;
        target.tvHandingFee = null;
        target.llHandingFee = null;
        target.tvTakeFee = null;
        target.llTakeFee = null;
        target.tvPakeageBackNumber = null;
        target.llTakePakeage = null;
        target.tvInstallFee = null;
        target.llInstallFee = null;
        target.tvVouchers = null;
        target.llVouchers = null;
        target.etRemarks = null;
        target.tvTotalMoney = null;
        target.tvIsAll = null;
        target.push = null;
        target.tvSystemHandingFee = null;
        target.tvSystemInstallFee = null;
        target.tvFloor = null;
        target.llFloor = null;
        target.ofenDriverRg = null;
    }
}
