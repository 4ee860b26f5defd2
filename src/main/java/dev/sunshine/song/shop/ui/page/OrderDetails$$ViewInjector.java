/*
 * Binds the view fields of an OrderDetails activity to the views of its layout, and clears them
 * again. inject looks up each resource id in source through the ButterKnife finder, then casts the
 * view to the field's declared type and stores it on the target. reset sets the same fields back
 * to null. Both methods name the same set of fields, so adding or removing a bound field means
 * changing both. Every target field must be at least package-visible, because this class assigns
 * to it directly from the same package.
 */
package dev.sunshine.song.shop.ui.page;

import android.view.View;

import butterknife.ButterKnife;

import dev.sunshine.song.shop.R;

/**
 * The type parameter accepts OrderDetails or any subclass, so one injector serves both. The
 * target's own bound fields are the ones assigned here.
 */
public class OrderDetails$$ViewInjector<T extends dev.sunshine.song.shop.ui.page.OrderDetails> implements ButterKnife.Injector<T> {
  /**
   * Lookups run in the order listed. If an id has no view, findRequiredView throws at that point.
   * Fields assigned before the failure stay set, and the later ones stay null.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup. Each lookup/assign pair overwrites it before use,
    // so no value carries over between fields.
    View view;
    // findRequiredView fails when the layout has no view with this id. The quoted field
    // description only feeds the error message, so a typo there changes the message, not the
    // binding.
    view = finder.findRequiredView(source, R.id.order_detail_tv_number, "field 'tvOrderNumber'");
    // castView casts to the type of the field being assigned, here TextView. If the layout
    // declares a different widget class under this id, it fails with a message naming this field.
    target.tvOrderNumber = finder.castView(view, R.id.order_detail_tv_number, "field 'tvOrderNumber'");
    view = finder.findRequiredView(source, R.id.order_detail_tv_crate_time, "field 'tvCrateTime'");
    target.tvCrateTime = finder.castView(view, R.id.order_detail_tv_crate_time, "field 'tvCrateTime'");
    view = finder.findRequiredView(source, R.id.order_detail_tv_type, "field 'tvOrderType'");
    target.tvOrderType = finder.castView(view, R.id.order_detail_tv_type, "field 'tvOrderType'");
    view = finder.findRequiredView(source, R.id.order_tv_status, "field 'tvOrderStatus'");
    target.tvOrderStatus = finder.castView(view, R.id.order_tv_status, "field 'tvOrderStatus'");
    // The start-address row is bound as four separate views: address text, user text, locate icon
    // and call icon. The end-address row below follows the same pattern.
    view = finder.findRequiredView(source, R.id.order_detail_start_address, "field 'tvStartAddress'");
    target.tvStartAddress = finder.castView(view, R.id.order_detail_start_address, "field 'tvStartAddress'");
    view = finder.findRequiredView(source, R.id.order_detail_start_user, "field 'tvStartUser'");
    target.tvStartUser = finder.castView(view, R.id.order_detail_start_user, "field 'tvStartUser'");
    view = finder.findRequiredView(source, R.id.order_detail_start_locate, "field 'ivStartLocate'");
    target.ivStartLocate = finder.castView(view, R.id.order_detail_start_locate, "field 'ivStartLocate'");
    view = finder.findRequiredView(source, R.id.order_detail_start_call, "field 'ivStartCall'");
    target.ivStartCall = finder.castView(view, R.id.order_detail_start_call, "field 'ivStartCall'");
    // The declared field type is NoScrollListView, so the layout must use that class for this id
    // or the cast fails.
    view = finder.findRequiredView(source, R.id.order_detail_points, "field 'lvPoints'");
    target.lvPoints = finder.castView(view, R.id.order_detail_points, "field 'lvPoints'");
    // mEndIconV's layout params are later cast to LinearLayout.LayoutParams by the activity. This
    // binding itself only requires an ImageView-compatible view.
    view = finder.findRequiredView(source, R.id.order_detail_end_icon, "field 'mEndIconV'");
    target.mEndIconV = finder.castView(view, R.id.order_detail_end_icon, "field 'mEndIconV'");
    view = finder.findRequiredView(source, R.id.order_detail_end_address, "field 'tvEndAddress'");
    target.tvEndAddress = finder.castView(view, R.id.order_detail_end_address, "field 'tvEndAddress'");
    view = finder.findRequiredView(source, R.id.order_detail_end_user, "field 'tvEndUser'");
    target.tvEndUser = finder.castView(view, R.id.order_detail_end_user, "field 'tvEndUser'");
    // mAddressDividerV is declared as a plain View, so the found view is stored directly without
    // castView.
    view = finder.findRequiredView(source, R.id.order_detail_address_divider, "field 'mAddressDividerV'");
    target.mAddressDividerV = view;
    view = finder.findRequiredView(source, R.id.order_detail_end_locate, "field 'ivEndLocate'");
    target.ivEndLocate = finder.castView(view, R.id.order_detail_end_locate, "field 'ivEndLocate'");
    view = finder.findRequiredView(source, R.id.order_detail_end_call, "field 'ivEndCall'");
    target.ivEndCall = finder.castView(view, R.id.order_detail_end_call, "field 'ivEndCall'");
    // The id and the field name differ in spelling. Both must match the generated R class and the
    // activity field exactly, or the code no longer compiles.
    view = finder.findRequiredView(source, R.id.order_detais_tv_send_time, "field 'tvSendTime'");
    target.tvSendTime = finder.castView(view, R.id.order_detais_tv_send_time, "field 'tvSendTime'");
    view = finder.findRequiredView(source, R.id.order_detail_move_type, "field 'tvMoveType'");
    target.tvMoveType = finder.castView(view, R.id.order_detail_move_type, "field 'tvMoveType'");
    view = finder.findRequiredView(source, R.id.order_detail_tv_floor, "field 'floorInfoTv'");
    target.floorInfoTv = finder.castView(view, R.id.order_detail_tv_floor, "field 'floorInfoTv'");
    // The goods list shares the NoScrollListView type with the points list. Both receive adapters
    // only after an order loads.
    view = finder.findRequiredView(source, R.id.order_detail_goods_list, "field 'lvGoods'");
    target.lvGoods = finder.castView(view, R.id.order_detail_goods_list, "field 'lvGoods'");
    view = finder.findRequiredView(source, R.id.order_detail_tv_goods_number, "field 'tvGoodsNumber'");
    target.tvGoodsNumber = finder.castView(view, R.id.order_detail_tv_goods_number, "field 'tvGoodsNumber'");
    view = finder.findRequiredView(source, R.id.order_detail_tv_remarks, "field 'tvRemarks'");
    target.tvRemarks = finder.castView(view, R.id.order_detail_tv_remarks, "field 'tvRemarks'");
    view = finder.findRequiredView(source, R.id.order_detail_tv_distance, "field 'tvDistance'");
    target.tvDistance = finder.castView(view, R.id.order_detail_tv_distance, "field 'tvDistance'");
    view = finder.findRequiredView(source, R.id.order_detail_tv_move_fee, "field 'tvMoveFee'");
    target.tvMoveFee = finder.castView(view, R.id.order_detail_tv_move_fee, "field 'tvMoveFee'");
    view = finder.findRequiredView(source, R.id.order_detail_tv_install_fee, "field 'tvInstaleFee'");
    target.tvInstaleFee = finder.castView(view, R.id.order_detail_tv_install_fee, "field 'tvInstaleFee'");
    view = finder.findRequiredView(source, R.id.order_detail_tv_wood_fee, "field 'tvWoodFee'");
    target.tvWoodFee = finder.castView(view, R.id.order_detail_tv_wood_fee, "field 'tvWoodFee'");
    view = finder.findRequiredView(source, R.id.order_detail_tv_vouchers_fee, "field 'tvVouchersFee'");
    target.tvVouchersFee = finder.castView(view, R.id.order_detail_tv_vouchers_fee, "field 'tvVouchersFee'");
    view = finder.findRequiredView(source, R.id.order_detail_tv_add_price, "field 'tvAddPrice'");
    target.tvAddPrice = finder.castView(view, R.id.order_detail_tv_add_price, "field 'tvAddPrice'");
    // The id ends in "cheek" while the field is tvCheck. Errors report the field description
    // string, not the id name.
    view = finder.findRequiredView(source, R.id.order_detail_tv_cheek, "field 'tvCheck'");
    target.tvCheck = finder.castView(view, R.id.order_detail_tv_cheek, "field 'tvCheck'");
    view = finder.findRequiredView(source, R.id.order_detail_tv_total_money, "field 'tvTotalMoney'");
    target.tvTotalMoney = finder.castView(view, R.id.order_detail_tv_total_money, "field 'tvTotalMoney'");
    // From here the bound fields are the action buttons. The activity registers click listeners on
    // them right after inject returns, so they must exist in the layout.
    view = finder.findRequiredView(source, R.id.order_detail_cancel, "field 'tvOrderCancel'");
    target.tvOrderCancel = finder.castView(view, R.id.order_detail_cancel, "field 'tvOrderCancel'");
    view = finder.findRequiredView(source, R.id.order_detail_pay, "field 'tvOrderPay'");
    target.tvOrderPay = finder.castView(view, R.id.order_detail_pay, "field 'tvOrderPay'");
    view = finder.findRequiredView(source, R.id.order_detail_notice, "field 'tvOrderPublish'");
    target.tvOrderPublish = finder.castView(view, R.id.order_detail_notice, "field 'tvOrderPublish'");
    view = finder.findRequiredView(source, R.id.order_detail_again_create_order, "field 'tvAgainCreateOrder'");
    target.tvAgainCreateOrder = finder.castView(view, R.id.order_detail_again_create_order, "field 'tvAgainCreateOrder'");
    view = finder.findRequiredView(source, R.id.order_detail_confirm, "field 'tvOrderConfirm'");
    target.tvOrderConfirm = finder.castView(view, R.id.order_detail_confirm, "field 'tvOrderConfirm'");
    view = finder.findRequiredView(source, R.id.order_detail_add_price, "field 'tvOrderAddPrice'");
    target.tvOrderAddPrice = finder.castView(view, R.id.order_detail_add_price, "field 'tvOrderAddPrice'");
    view = finder.findRequiredView(source, R.id.order_peek_peeks_goods, "field 'tvOrderPeekGoods'");
    target.tvOrderPeekGoods = finder.castView(view, R.id.order_peek_peeks_goods, "field 'tvOrderPeekGoods'");
    // The driver information panel is bound as a LinearLayout. A container of another type under
    // this id fails the cast.
    view = finder.findRequiredView(source, R.id.order_detail_driver_inform, "field 'driverInformLayout'");
    target.driverInformLayout = finder.castView(view, R.id.order_detail_driver_inform, "field 'driverInformLayout'");
    view = finder.findRequiredView(source, R.id.order_detail_tv_driver_grade, "field 'driverGradeTv'");
    target.driverGradeTv = finder.castView(view, R.id.order_detail_tv_driver_grade, "field 'driverGradeTv'");
    view = finder.findRequiredView(source, R.id.order_detail_tv_driver_num, "field 'driverNumTv'");
    target.driverNumTv = finder.castView(view, R.id.order_detail_tv_driver_num, "field 'driverNumTv'");
    view = finder.findRequiredView(source, R.id.order_detail_tv_driver_phone, "field 'driverPhoneTv'");
    target.driverPhoneTv = finder.castView(view, R.id.order_detail_tv_driver_phone, "field 'driverPhoneTv'");
    view = finder.findRequiredView(source, R.id.order_detail_driver_call, "field 'driverCallIv'");
    target.driverCallIv = finder.castView(view, R.id.order_detail_driver_call, "field 'driverCallIv'");
    view = finder.findRequiredView(source, R.id.order_detail_send_pro_inform, "field 'sendProLayout'");
    target.sendProLayout = finder.castView(view, R.id.order_detail_send_pro_inform, "field 'sendProLayout'");
    view = finder.findRequiredView(source, R.id.order_detail_install_pro_inform, "field 'installProLayout'");
    target.installProLayout = finder.castView(view, R.id.order_detail_install_pro_inform, "field 'installProLayout'");
    // The field keeps its own spelling, blochnumTv, which differs from the id's "blocknum". Each
    // must match its own declaration.
    view = finder.findRequiredView(source, R.id.order_detail_tv_order_blocknum, "field 'blochnumTv'");
    target.blochnumTv = finder.castView(view, R.id.order_detail_tv_order_blocknum, "field 'blochnumTv'");
    view = finder.findRequiredView(source, R.id.order_detail_tv_order_softnum, "field 'softnumTv'");
    target.softnumTv = finder.castView(view, R.id.order_detail_tv_order_softnum, "field 'softnumTv'");
    view = finder.findRequiredView(source, R.id.order_detail_tv_order_othernum, "field 'othernumTv'");
    target.othernumTv = finder.castView(view, R.id.order_detail_tv_order_othernum, "field 'othernumTv'");
    view = finder.findRequiredView(source, R.id.order_detais_tv_point_num, "field 'pointNumTv'");
    target.pointNumTv = finder.castView(view, R.id.order_detais_tv_point_num, "field 'pointNumTv'");
    view = finder.findRequiredView(source, R.id.order_detais_tv_move_distance, "field 'moveDistanceTv'");
    target.moveDistanceTv = finder.castView(view, R.id.order_detais_tv_move_distance, "field 'moveDistanceTv'");
    view = finder.findRequiredView(source, R.id.order_detail_finish_time, "field 'finishTimeTv'");
    target.finishTimeTv = finder.castView(view, R.id.order_detail_finish_time, "field 'finishTimeTv'");
    // These layout fields are the containers the activity hides or shows by order type. The text
    // views inside them are bound separately above and below.
    view = finder.findRequiredView(source, R.id.order_detail_layout_points_num, "field 'pointNumLayout'");
    target.pointNumLayout = finder.castView(view, R.id.order_detail_layout_points_num, "field 'pointNumLayout'");
    view = finder.findRequiredView(source, R.id.order_detail_layout_move_distance, "field 'moveDistanceLayout'");
    target.moveDistanceLayout = finder.castView(view, R.id.order_detail_layout_move_distance, "field 'moveDistanceLayout'");
    view = finder.findRequiredView(source, R.id.order_detail_layout_finish_time, "field 'finishTimeLayout'");
    target.finishTimeLayout = finder.castView(view, R.id.order_detail_layout_finish_time, "field 'finishTimeLayout'");
    view = finder.findRequiredView(source, R.id.order_detail_layout_car_type, "field 'carTypeLayout'");
    target.carTypeLayout = finder.castView(view, R.id.order_detail_layout_car_type, "field 'carTypeLayout'");
    // The carry and unload fee texts are bound here, next to their layouts, rather than next to
    // the other fee texts. Order does not matter, because each lookup is independent.
    view = finder.findRequiredView(source, R.id.order_detail_tv_carry_fee, "field 'carryFeeTv'");
    target.carryFeeTv = finder.castView(view, R.id.order_detail_tv_carry_fee, "field 'carryFeeTv'");
    view = finder.findRequiredView(source, R.id.order_detail_tv_unload_fee, "field 'unLoadFeeTv'");
    target.unLoadFeeTv = finder.castView(view, R.id.order_detail_tv_unload_fee, "field 'unLoadFeeTv'");
    view = finder.findRequiredView(source, R.id.order_detail_layout_move_fee, "field 'moveFeeLayout'");
    target.moveFeeLayout = finder.castView(view, R.id.order_detail_layout_move_fee, "field 'moveFeeLayout'");
    view = finder.findRequiredView(source, R.id.order_detail_layout_unload, "field 'unloadLayout'");
    target.unloadLayout = finder.castView(view, R.id.order_detail_layout_unload, "field 'unloadLayout'");
    view = finder.findRequiredView(source, R.id.order_detail_layout_install_fee, "field 'installFeeLayout'");
    target.installFeeLayout = finder.castView(view, R.id.order_detail_layout_install_fee, "field 'installFeeLayout'");
    view = finder.findRequiredView(source, R.id.order_detail_layout_carry, "field 'carryFeeLayout'");
    target.carryFeeLayout = finder.castView(view, R.id.order_detail_layout_carry, "field 'carryFeeLayout'");
    view = finder.findRequiredView(source, R.id.order_detail_layout_wood_fee, "field 'woodFeeLayout'");
    target.woodFeeLayout = finder.castView(view, R.id.order_detail_layout_wood_fee, "field 'woodFeeLayout'");
    view = finder.findRequiredView(source, R.id.order_detail_start_layout, "field 'startAddressLayout'");
    target.startAddressLayout = finder.castView(view, R.id.order_detail_start_layout, "field 'startAddressLayout'");
    // rwoodMoneyTv appears near the wood fee in the activity's declarations but is bound near the
    // end here. Only the id-to-field pairing matters.
    view = finder.findRequiredView(source, R.id.order_detail_fee_rwoodmoney, "field 'rwoodMoneyTv'");
    target.rwoodMoneyTv = finder.castView(view, R.id.order_detail_fee_rwoodmoney, "field 'rwoodMoneyTv'");
    // The comment list is a LinearLayout that the activity uses as a click target, not as a list
    // widget.
    view = finder.findRequiredView(source, R.id.order_comment_list, "field 'commentListLl'");
    target.commentListLl = finder.castView(view, R.id.order_comment_list, "field 'commentListLl'");
    // The share control is cast to ImageButton, so the layout must declare that class or a
    // subclass of it.
    view = finder.findRequiredView(source, R.id.order_btn_share, "field 'ibtnShare'");
    target.ibtnShare = finder.castView(view, R.id.order_btn_share, "field 'ibtnShare'");
  }

  /**
   * Clears every field bound by inject, so the target stops referencing the views. Any later use
   * of these fields by the activity would then throw NullPointerException.
   */
  @Override public void reset(T target) {
    target.tvOrderNumber = null;
    target.tvCrateTime = null;
    target.tvOrderType = null;
    target.tvOrderStatus = null;
    target.tvStartAddress = null;
    target.tvStartUser = null;
    target.ivStartLocate = null;
    target.ivStartCall = null;
    target.lvPoints = null;
    target.mEndIconV = null;
    target.tvEndAddress = null;
    target.tvEndUser = null;
    // The divider is cleared like the typed fields, even though it was assigned without a cast.
    target.mAddressDividerV = null;
    target.ivEndLocate = null;
    target.ivEndCall = null;
    target.tvSendTime = null;
    target.tvMoveType = null;
    target.floorInfoTv = null;
    target.lvGoods = null;
    target.tvGoodsNumber = null;
    target.tvRemarks = null;
    target.tvDistance = null;
    target.tvMoveFee = null;
    target.tvInstaleFee = null;
    target.tvWoodFee = null;
    target.tvVouchersFee = null;
    target.tvAddPrice = null;
    target.tvCheck = null;
    target.tvTotalMoney = null;
    target.tvOrderCancel = null;
    target.tvOrderPay = null;
    target.tvOrderPublish = null;
    target.tvAgainCreateOrder = null;
    target.tvOrderConfirm = null;
    target.tvOrderAddPrice = null;
    target.tvOrderPeekGoods = null;
    target.driverInformLayout = null;
    target.driverGradeTv = null;
    target.driverNumTv = null;
    target.driverPhoneTv = null;
    target.driverCallIv = null;
    target.sendProLayout = null;
    target.installProLayout = null;
    target.blochnumTv = null;
    target.softnumTv = null;
    target.othernumTv = null;
    target.pointNumTv = null;
    target.moveDistanceTv = null;
    target.finishTimeTv = null;
    target.pointNumLayout = null;
    target.moveDistanceLayout = null;
    target.finishTimeLayout = null;
    target.carTypeLayout = null;
    target.carryFeeTv = null;
    target.unLoadFeeTv = null;
    target.moveFeeLayout = null;
    target.unloadLayout = null;
    target.installFeeLayout = null;
    target.carryFeeLayout = null;
    target.woodFeeLayout = null;
    target.startAddressLayout = null;
    target.rwoodMoneyTv = null;
    target.commentListLl = null;
    // The last field cleared matches the last one bound in inject. Keep the two lists aligned when
    // editing either.
    target.ibtnShare = null;
  }
}
