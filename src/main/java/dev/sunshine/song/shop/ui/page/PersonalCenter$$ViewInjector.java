/*
 * Binds the fifteen views of the personal center layout to the matching package-private fields of
 * a PersonalCenter, or a subclass of it, and clears them again. inject looks up each view by
 * resource id in the given source through the ButterKnife Finder, then casts it to the field's
 * declared type; reset sets each of those same fields back to null. PersonalCenter reaches this
 * class through ButterKnife.inject(this) in onCreate, so every field is filled before initView
 * reads it.
 */
package dev.sunshine.song.shop.ui.page;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import dev.sunshine.song.shop.R;
import dev.sunshine.song.shop.ui.view.RoundImageView;

/**
 * 注入
 *
 */
public class PersonalCenter$$ViewInjector<T extends PersonalCenter> implements ButterKnife.Injector<T> {
    /**
     * Each required lookup fails with an error that names the field, given as the third argument,
     * when the id is absent from source, and castView fails the same way when the view is of
     * another class. A layout change that drops or retypes one of these views therefore breaks at
     * inject time instead of later as a null field.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // Scratch holder reused for every lookup; only the cast result is kept in the target.
        View view;
        view = finder.findRequiredView(source, R.id.personal_tv_name, "field 'tvName'");
        target.tvName = (TextView) finder.castView(view, R.id.personal_tv_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.personal_tv_phone, "field 'tvPhone'");
        target.tvPhone = (TextView) finder.castView(view, R.id.personal_tv_phone, "field 'tvPhone'");
        view = finder.findRequiredView(source, R.id.personal_tv_score, "field 'tvScore'");
        target.tvScore = (TextView) finder.castView(view, R.id.personal_tv_score, "field 'tvScore'");
        view = finder.findRequiredView(source, R.id.personal_ll_information, "field 'llInfo'");
        target.llInfo = (LinearLayout) finder.castView(view, R.id.personal_ll_information, "field 'llInfo'");
        view = finder.findRequiredView(source, R.id.personal_ll_bill, "field 'llMyBill'");
        target.llMyBill = (LinearLayout) finder.castView(view, R.id.personal_ll_bill, "field 'llMyBill'");
        view = finder.findRequiredView(source, R.id.personal_ll_integral, "field 'llIntegral'");
        target.llIntegral = (LinearLayout) finder.castView(view, R.id.personal_ll_integral, "field 'llIntegral'");
        view = finder.findRequiredView(source, R.id.personal_ll_commond_address, "field 'llCommondAddress'");
        target.llCommondAddress = (LinearLayout) finder.castView(view, R.id.personal_ll_commond_address, "field 'llCommondAddress'");
        view = finder.findRequiredView(source, R.id.personal_ll_commond_driver, "field 'llCommondDriver'");
        target.llCommondDriver = (LinearLayout) finder.castView(view, R.id.personal_ll_commond_driver, "field 'llCommondDriver'");
        view = finder.findRequiredView(source, R.id.personal_ll_my_invite, "field 'llMyInvite'");
        target.llMyInvite = (LinearLayout) finder.castView(view, R.id.personal_ll_my_invite, "field 'llMyInvite'");
        view = finder.findRequiredView(source, R.id.personal_ll_rule, "field 'llRule'");
        target.llRule = (LinearLayout) finder.castView(view, R.id.personal_ll_rule, "field 'llRule'");
        view = finder.findRequiredView(source, R.id.personal_ll_black, "field 'llBlack'");
        target.llBlack = (LinearLayout) finder.castView(view, R.id.personal_ll_black, "field 'llBlack'");
        view = finder.findRequiredView(source, R.id.personal_ll_set, "field 'llSet'");
        target.llSet = (LinearLayout) finder.castView(view, R.id.personal_ll_set, "field 'llSet'");
        view = finder.findRequiredView(source, R.id.personal_ll_share, "field 'llShare'");
        target.llShare = (LinearLayout) finder.castView(view, R.id.personal_ll_share, "field 'llShare'");
        view = finder.findRequiredView(source, R.id.personal_ll_about, "field 'llAbout'");
        target.llAbout = (LinearLayout) finder.castView(view, R.id.personal_ll_about, "field 'llAbout'");
        // The element under personal_iv_head must be the app's RoundImageView, or a subclass of
        // it, for this cast to succeed.
        view = finder.findRequiredView(source, R.id.personal_iv_head, "field 'ivHead'");
        target.ivHead = (RoundImageView) finder.castView(view, R.id.personal_iv_head, "field 'ivHead'");
    }

    /**
     * Nulls exactly the fields that inject set, so the target keeps no view references after a
     * reset; click listeners and other state on the target are not touched here.
     */
    @Override public void reset(T target) {
        target.tvName = null;
        target.tvPhone = null;
        target.tvScore = null;
        target.llInfo = null;
        target.llMyBill = null;
        target.llIntegral = null;
        target.llCommondAddress = null;
        target.llCommondDriver = null;
        target.llMyInvite = null;
        target.llRule = null;
        target.llBlack = null;
        target.llSet = null;
        target.llShare = null;
        target.llAbout = null;
        target.ivHead = null;
    }
}
