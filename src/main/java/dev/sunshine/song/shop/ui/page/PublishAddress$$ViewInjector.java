/*
 * Attaches the 22 layout views that the PublishAddress screen uses to its fields, and detaches
 * them again. inject looks up each view by its resource id inside the given source, casts it to
 * the field's declared type and stores it on the target activity. reset sets the same fields back
 * to null. The pair is driven through ButterKnife's Injector interface, so
 * ButterKnife.inject(this) in PublishAddress runs inject, and a reset call clears the fields.
 */
package dev.sunshine.song.shop.ui.page;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import dev.sunshine.common.ui.widget.TitleBar;
import dev.sunshine.song.shop.R;

/**
 * The type parameter accepts PublishAddress or any subclass, so one injector serves the whole
 * hierarchy. It can assign the package-private fields because it sits in the same package as the
 * activity.
 */
public class PublishAddress$$ViewInjector<T extends PublishAddress> implements ButterKnife.Injector<T>{
    /**
     * Every lookup uses findRequiredView, so a layout that lacks any one of these ids makes
     * ButterKnife throw at once. The activity never gets a partly bound state. The quoted text
     * names the field in that error message.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. Each view is only needed between its find and its
        // cast.
        View view;
        // castView converts the plain View to the field's type, here TitleBar. A view of the wrong
        // class in the layout fails here with the field name in the message, not later at first
        // use.
        view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
        target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
        view = finder.findRequiredView(source, R.id.publish_address_et_address, "field 'etAddress'");
        target.etAddress = finder.castView(view, R.id.publish_address_et_address, "field 'etAddress'");
        view = finder.findRequiredView(source, R.id.publish_address_iv_map, "field 'ivMap'");
        target.ivMap = finder.castView(view, R.id.publish_address_iv_map, "field 'ivMap'");
        view = finder.findRequiredView(source, R.id.publish_address_et_inform, "field 'etInform'");
        target.etInform = finder.castView(view, R.id.publish_address_et_inform, "field 'etInform'");
        view = finder.findRequiredView(source, R.id.publish_address_et_user_name, "field 'etUserName'");
        target.etUserName = finder.castView(view, R.id.publish_address_et_user_name, "field 'etUserName'");
        view = finder.findRequiredView(source, R.id.publish_address_user_phone, "field 'etUserPhone'");
        target.etUserPhone = finder.castView(view, R.id.publish_address_user_phone, "field 'etUserPhone'");
        view = finder.findRequiredView(source, R.id.publish_address_et_plate_number, "field 'etPlateNumber'");
        target.etPlateNumber = finder.castView(view, R.id.publish_address_et_plate_number, "field 'etPlateNumber'");
        view = finder.findRequiredView(source, R.id.publish_address_et_soft_number, "field 'etSoftNumber'");
        target.etSoftNumber = finder.castView(view, R.id.publish_address_et_soft_number, "field 'etSoftNumber'");
        view = finder.findRequiredView(source, R.id.publish_address_ll_furniture_type, "field 'llFurnitureType'");
        target.llFurnitureType = finder.castView(view, R.id.publish_address_ll_furniture_type, "field 'llFurnitureType'");
        view = finder.findRequiredView(source, R.id.publish_address_ll_delivery, "field 'llDelivery'");
        target.llDelivery = finder.castView(view, R.id.publish_address_ll_delivery, "field 'llDelivery'");
        view = finder.findRequiredView(source, R.id.publish_address_listview, "field 'listview'");
        target.listview = finder.castView(view, R.id.publish_address_listview, "field 'listview'");
        view = finder.findRequiredView(source, R.id.publish_address_ll_style, "field 'llStyle'");
        target.llStyle = finder.castView(view, R.id.publish_address_ll_style, "field 'llStyle'");
        view = finder.findRequiredView(source, R.id.publish_address_btn_submit, "field 'btnSubmit'");
        target.btnSubmit = finder.castView(view, R.id.publish_address_btn_submit, "field 'btnSubmit'");
        // This view and the next one are bound the same way as the rest, even though their ids do
        // not share the publish_address prefix.
        view = finder.findRequiredView(source, R.id.poi_list, "field 'mListV'");
        target.mListV = finder.castView(view, R.id.poi_list, "field 'mListV'");
        view = finder.findRequiredView(source, R.id.often_address_list_view, "field 'mOftenAddressLv'");
        target.mOftenAddressLv = finder.castView(view, R.id.often_address_list_view, "field 'mOftenAddressLv'");
        view = finder.findRequiredView(source, R.id.publish_address_et_own, "field 'ownRemarkEdt'");
        target.ownRemarkEdt = finder.castView(view, R.id.publish_address_et_own, "field 'ownRemarkEdt'");
        view = finder.findRequiredView(source, R.id.publish_address_check_add_address, "field 'saveAddressCbox'");
        target.saveAddressCbox = finder.castView(view, R.id.publish_address_check_add_address, "field 'saveAddressCbox'");
        view = finder.findRequiredView(source, R.id.publish_address_check_add_often, "field 'oftenAddressCbox'");
        target.oftenAddressCbox = finder.castView(view, R.id.publish_address_check_add_often, "field 'oftenAddressCbox'");
        view = finder.findRequiredView(source, R.id.address_save_address_ll, "field 'llSaveAddress'");
        target.llSaveAddress = finder.castView(view, R.id.address_save_address_ll, "field 'llSaveAddress'");
        view = finder.findRequiredView(source, R.id.publish_address_no_furniture_show, "field 'noFurnitureShowTv'");
        target.noFurnitureShowTv = finder.castView(view, R.id.publish_address_no_furniture_show, "field 'noFurnitureShowTv'");
        view = finder.findRequiredView(source, R.id.publish_address_ll_no_furniture, "field 'llNoFurniture'");
        target.llNoFurniture = finder.castView(view, R.id.publish_address_ll_no_furniture, "field 'llNoFurniture'");
        view = finder.findRequiredView(source, R.id.publish_address_ll_shop, "field 'llShop'");
        target.llShop = finder.castView(view, R.id.publish_address_ll_shop, "field 'llShop'");
    }

    /**
     * Clears exactly the 22 fields that inject set. After this the activity holds no references to
     * those views, and any use of them before the next inject gives a NullPointerException.
     */
    @Override public void reset(T target) {
        target.titleBar = null;
        target.etAddress = null;
        target.ivMap = null;
        target.etInform = null;
        target.etUserName = null;
        target.etUserPhone = null;
        target.etPlateNumber = null;
        target.etSoftNumber = null;
        target.llFurnitureType = null;
        target.llDelivery = null;
        target.listview = null;
        target.llStyle = null;
        target.btnSubmit = null;
        target.mListV = null;
        target.mOftenAddressLv = null;
        target.ownRemarkEdt = null;
        target.saveAddressCbox = null;
        target.oftenAddressCbox = null;
        target.llSaveAddress = null;
        target.noFurnitureShowTv = null;
        target.llNoFurniture = null;
        target.llShop = null;
    }
}
