/*
 * Binds the order-detail screen's views to the fields of an ActivityOrderDetail for ButterKnife,
 * and clears them again. ButterKnife.inject(this) in the activity's initView leads to inject,
 * which looks up each view id in source through the finder and writes the result into the matching
 * target field. reset later sets every one of those fields back to null. The injector keeps no
 * state of its own, so the field list in both methods has to track the @InjectView fields declared
 * on the activity.
 */
package dev.sunshine.song.shop.ui.page;

import android.view.View;

import butterknife.ButterKnife;

import dev.sunshine.song.shop.R;

/**
 * The generic bound lets one injector serve ActivityOrderDetail and any subclass, since it only
 * touches fields declared there. Those fields must not be private, or the direct assignments below
 * would not compile.
 */
public class ActivityOrderDetail$$ViewInjector<T extends dev.sunshine.song.shop.ui.page.ActivityOrderDetail> implements ButterKnife.Injector<T> {
    /**
     * Each binding is a findRequiredView call followed by either a castView into the field's
     * declared type or, for fields typed plain View, a direct assignment. findRequiredView throws
     * when the id is absent from source, and castView throws when the view is not of the field's
     * type; the quoted string names the field in that error. Bindings run top to bottom, so a
     * failure part way leaves the earlier fields already set on target.
     */
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // view is a scratch slot reused for every lookup and only ever holds the most recent
        // result.
        View view;
        view = finder.findRequiredView(source, R.id.order_detail_type, "field 'mTypeTv'");
        target.mTypeTv = finder.castView(view, R.id.order_detail_type, "field 'mTypeTv'");
        view = finder.findRequiredView(source, R.id.order_detail_status, "field 'mStatusTv'");
        target.mStatusTv = finder.castView(view, R.id.order_detail_status, "field 'mStatusTv'");
        view = finder.findRequiredView(source, R.id.order_detail_end_icon, "field 'mEndIconV'");
        target.mEndIconV = finder.castView(view, R.id.order_detail_end_icon, "field 'mEndIconV'");
        view = finder.findRequiredView(source, R.id.order_detail_start_address, "field 'mStartTv'");
        target.mStartTv = finder.castView(view, R.id.order_detail_start_address, "field 'mStartTv'");
        view = finder.findRequiredView(source, R.id.order_detail_start_user, "field 'mStartUserTv'");
        target.mStartUserTv = finder.castView(view, R.id.order_detail_start_user, "field 'mStartUserTv'");
        view = finder.findRequiredView(source, R.id.order_detail_end_address, "field 'mEndTv'");
        target.mEndTv = finder.castView(view, R.id.order_detail_end_address, "field 'mEndTv'");
        view = finder.findRequiredView(source, R.id.order_detail_end_user, "field 'mEndUserTv'");
        target.mEndUserTv = finder.castView(view, R.id.order_detail_end_user, "field 'mEndUserTv'");
        view = finder.findRequiredView(source, R.id.order_detail_address_divider, "field 'mAddressDividerV'");
        // mAddressDividerV is declared as View, so no cast is needed; the same holds for the
        // locate, call, employee-phone and dwoodmoney fields assigned directly below.
        target.mAddressDividerV = view;
        view = finder.findRequiredView(source, R.id.order_detail_start_locate, "field 'mStartLocateV'");
        target.mStartLocateV = view;
        view = finder.findRequiredView(source, R.id.order_detail_start_call, "field 'mStartPhoneV'");
        target.mStartPhoneV = view;
        view = finder.findRequiredView(source, R.id.order_detail_end_locate, "field 'mEndLocateV'");
        target.mEndLocateV = view;
        view = finder.findRequiredView(source, R.id.order_detail_end_call, "field 'mEndPhoneV'");
        target.mEndPhoneV = view;
        view = finder.findRequiredView(source, R.id.order_detail_points, "field 'mPointsLv'");
        // The view behind order_detail_points must be a ListView, because the activity later gives
        // it a PointAdapter.
        target.mPointsLv = finder.castView(view, R.id.order_detail_points, "field 'mPointsLv'");
        view = finder.findRequiredView(source, R.id.order_detail_remarks, "field 'mRemarksTv'");
        target.mRemarksTv = finder.castView(view, R.id.order_detail_remarks, "field 'mRemarksTv'");
        view = finder.findRequiredView(source, R.id.order_detail_car, "field 'mCarTv'");
        target.mCarTv = finder.castView(view, R.id.order_detail_car, "field 'mCarTv'");
        view = finder.findRequiredView(source, R.id.order_detail_distance, "field 'mDistanceTV'");
        target.mDistanceTV = finder.castView(view, R.id.order_detail_distance, "field 'mDistanceTV'");
        view = finder.findRequiredView(source, R.id.order_detail_fee_car, "field 'mFeeCarTv'");
        target.mFeeCarTv = finder.castView(view, R.id.order_detail_fee_car, "field 'mFeeCarTv'");
        view = finder.findRequiredView(source, R.id.order_detail_fee_install, "field 'mFeeInstallTv'");
        target.mFeeInstallTv = finder.castView(view, R.id.order_detail_fee_install, "field 'mFeeInstallTv'");
        view = finder.findRequiredView(source, R.id.order_detail_fee_all, "field 'mFeeAllTv'");
        target.mFeeAllTv = finder.castView(view, R.id.order_detail_fee_all, "field 'mFeeAllTv'");
        view = finder.findRequiredView(source, R.id.order_detail_start_layout, "field 'mStartLayout'");
        target.mStartLayout = finder.castView(view, R.id.order_detail_start_layout, "field 'mStartLayout'");
        view = finder.findRequiredView(source, R.id.order_detail_distance_layout, "field 'mDistanceLayout'");
        target.mDistanceLayout = finder.castView(view, R.id.order_detail_distance_layout, "field 'mDistanceLayout'");
        view = finder.findRequiredView(source, R.id.order_detail_fee_car_layout, "field 'mFeeCarLayout'");
        target.mFeeCarLayout = finder.castView(view, R.id.order_detail_fee_car_layout, "field 'mFeeCarLayout'");
        view = finder.findRequiredView(source, R.id.order_detail_fee_install_layout, "field 'mFeeInstallLayout'");
        target.mFeeInstallLayout = finder.castView(view, R.id.order_detail_fee_install_layout, "field 'mFeeInstallLayout'");
        view = finder.findRequiredView(source, R.id.order_detail_goods_layout, "field 'mGoodsLayout'");
        target.mGoodsLayout = finder.castView(view, R.id.order_detail_goods_layout, "field 'mGoodsLayout'");
        view = finder.findRequiredView(source, R.id.order_detail_cancel, "field 'mCancelTv'");
        target.mCancelTv = finder.castView(view, R.id.order_detail_cancel, "field 'mCancelTv'");
        view = finder.findRequiredView(source, R.id.order_detail_pay, "field 'mPayTv'");
        target.mPayTv = finder.castView(view, R.id.order_detail_pay, "field 'mPayTv'");
        // The field mRepublishTv is bound to the id order_detail_notice, not to an id carrying its
        // own name; the activity's click handler matches on that same id.
        view = finder.findRequiredView(source, R.id.order_detail_notice, "field 'mRepublishTv'");
        target.mRepublishTv = finder.castView(view, R.id.order_detail_notice, "field 'mRepublishTv'");
        view = finder.findRequiredView(source, R.id.order_detail_confirm, "field 'mConfirmTv'");
        target.mConfirmTv = finder.castView(view, R.id.order_detail_confirm, "field 'mConfirmTv'");
        view = finder.findRequiredView(source, R.id.order_detail_goods_arrow, "field 'mGoodsArrowIv'");
        target.mGoodsArrowIv = finder.castView(view, R.id.order_detail_goods_arrow, "field 'mGoodsArrowIv'");
        view = finder.findRequiredView(source, R.id.order_detail_goods_list, "field 'mGoodsListV'");
        target.mGoodsListV = finder.castView(view, R.id.order_detail_goods_list, "field 'mGoodsListV'");
        view = finder.findRequiredView(source, R.id.order_detail_emp_layout, "field 'mEmpPhoneLayout'");
        target.mEmpPhoneLayout = finder.castView(view, R.id.order_detail_emp_layout, "field 'mEmpPhoneLayout'");
        view = finder.findRequiredView(source, R.id.order_detail_emp_name_tv, "field 'mEmpNameTv'");
        target.mEmpNameTv = finder.castView(view, R.id.order_detail_emp_name_tv, "field 'mEmpNameTv'");
        view = finder.findRequiredView(source, R.id.order_detail_emp_phone, "field 'mEmpPhoneV'");
        target.mEmpPhoneV = view;
        // dwoodmoney receives the view with id order_detail_fee_dwoodmoney_layout, while
        // dwoodmoneyfee below receives order_detail_fee_dwoodmoney. The activity listens for
        // clicks on the first and writes text into the second.
        view = finder.findRequiredView(source, R.id.order_detail_fee_dwoodmoney_layout, "field 'dwoodmoney'");
        target.dwoodmoney = view;
        view = finder.findRequiredView(source, R.id.order_detail_fee_dwoodmoney, "field 'dwoodmoneyfee'");
        target.dwoodmoneyfee = finder.castView(view, R.id.order_detail_fee_dwoodmoney, "field 'dwoodmoneyfee'");
        view = finder.findRequiredView(source, R.id.order_detail_fee_woodmoney, "field 'woodmoney'");
        target.woodmoney = finder.castView(view, R.id.order_detail_fee_woodmoney, "field 'woodmoney'");
        view = finder.findRequiredView(source, R.id.order_detail_fee_rwoodmoney, "field 'rwoodmoney'");
        target.rwoodmoney = finder.castView(view, R.id.order_detail_fee_rwoodmoney, "field 'rwoodmoney'");
    }

    /**
     * Clears every field that inject set, in the same order, dropping the target's references to
     * its views. After this the activity's view fields read null until inject runs again.
     */
    @Override public void reset(T target) {
        target.mTypeTv = null;
        target.mStatusTv = null;
        target.mEndIconV = null;
        target.mStartTv = null;
        target.mStartUserTv = null;
        target.mEndTv = null;
        target.mEndUserTv = null;
        target.mAddressDividerV = null;
        target.mStartLocateV = null;
        target.mStartPhoneV = null;
        target.mEndLocateV = null;
        target.mEndPhoneV = null;
        target.mPointsLv = null;
        target.mRemarksTv = null;
        target.mCarTv = null;
        target.mDistanceTV = null;
        target.mFeeCarTv = null;
        target.mFeeInstallTv = null;
        target.mFeeAllTv = null;
        target.mStartLayout = null;
        target.mDistanceLayout = null;
        target.mFeeCarLayout = null;
        target.mFeeInstallLayout = null;
        target.mGoodsLayout = null;
        target.mCancelTv = null;
        target.mPayTv = null;
        target.mRepublishTv = null;
        target.mConfirmTv = null;
        target.mGoodsArrowIv = null;
        target.mGoodsListV = null;
        target.mEmpPhoneLayout = null;
        target.mEmpNameTv = null;
        target.mEmpPhoneV = null;
        target.dwoodmoney = null;
        target.dwoodmoneyfee = null;
        target.woodmoney = null;
        target.rwoodmoney = null;
    }
}
