/*
 * Binds each of GoodsRecommend's nine view fields to the view with the matching id in the source,
 * and can clear them again. For each field, inject looks up the id with findRequiredView and then
 * casts the view with castView to the field's widget type. Each lookup carries the quoted field
 * name so that a failure can name the field. reset sets each of those fields back to null.
 * ButterKnife.inject in GoodsRecommend runs inject after the layout is set.
 */
package dev.sunshine.song.shop.ui.page;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

import dev.sunshine.song.shop.R;

public class GoodsRecommend$$ViewInjector<T extends GoodsRecommend> implements ButterKnife.Injector<T> {
    /**
     * Every id must be present in source: ButterKnife's findRequiredView throws when a view is
     * missing, and castView throws when the found view is not the field's type. The lookup and
     * cast of one field happen before the next field is looked up.
     */
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.goods_address, "field 'etAddress'");
        target.etAddress = (EditText) finder.castView(view, R.id.goods_address, "field 'etAddress'");
        view = (View) finder.findRequiredView(source, R.id.goods_icon, "field 'ivIcon'");
        target.ivIcon = (ImageView) finder.castView(view, R.id.goods_icon, "field 'ivIcon'");
        view = (View) finder.findRequiredView(source, R.id.goods_remark_address, "field 'etRemarkAddress'");
        target.etRemarkAddress =
                (EditText) finder.castView(view, R.id.goods_remark_address, "field 'etRemarkAddress'");
        view = (View) finder.findRequiredView(source, R.id.goods_company_name, "field 'etCompanyName'");
        target.etCompanyName =
                (EditText) finder.castView(view, R.id.goods_company_name, "field 'etCompanyName'");
        view = (View) finder.findRequiredView(source, R.id.goods_contact_name, "field 'etContactName'");
        target.etContactName =
                (EditText) finder.castView(view, R.id.goods_contact_name, "field 'etContactName'");
        view = (View) finder.findRequiredView(source, R.id.goods_contact_phone, "field 'etContactPhone'");
        target.etContactPhone =
                (EditText) finder.castView(view, R.id.goods_contact_phone, "field 'etContactPhone'");
        view = (View) finder.findRequiredView(source, R.id.goods_lng, "field 'etLng'");
        target.etLng = (EditText) finder.castView(view, R.id.goods_lng, "field 'etLng'");
        view = (View) finder.findRequiredView(source, R.id.goods_lat, "field 'etLat'");
        target.etLat = (EditText) finder.castView(view, R.id.goods_lat, "field 'etLat'");
        view = (View) finder.findRequiredView(source, R.id.goods_submit, "field 'btnSubmit'");
        target.btnSubmit = (Button) finder.castView(view, R.id.goods_submit, "field 'btnSubmit'");
    }

    /**
     * Drops every view reference that inject set, so the fields must be injected again before the
     * target reads them.
     */
    public void reset(T target) {
        target.etAddress = null;
        target.ivIcon = null;
        target.etRemarkAddress = null;
        target.etCompanyName = null;
        target.etContactName = null;
        target.etContactPhone = null;
        target.etLng = null;
        target.etLat = null;
        target.btnSubmit = null;
    }
}
