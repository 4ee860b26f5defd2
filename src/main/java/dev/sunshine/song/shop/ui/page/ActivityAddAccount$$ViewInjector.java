/*
 * Binds the five add-account widgets of an ActivityAddAccount to its package-visible fields. Each
 * one is looked up by resource id in the given source and cast to the field's type, and reset
 * clears the same fields.
 */
package dev.sunshine.song.shop.ui.page;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import dev.sunshine.song.shop.R;

public class ActivityAddAccount$$ViewInjector<T extends ActivityAddAccount> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // The single View local is reused for every lookup. Each findRequiredView call carries a
        // field description, so a missing id is reported by field name.
        View view;
        view = finder.findRequiredView(source, R.id.add_account_et_phone, "field 'phoneEt'");
        target.phoneEt = finder.castView(view, R.id.add_account_et_phone, "field 'phoneEt'");
        view = finder.findRequiredView(source, R.id.add_account_et_code, "field 'codeEt'");
        target.codeEt = finder.castView(view, R.id.add_account_et_code, "field 'codeEt'");
        view = finder.findRequiredView(source, R.id.add_account_et_name, "field 'nameEt'");
        target.nameEt = finder.castView(view, R.id.add_account_et_name, "field 'nameEt'");
        view = finder.findRequiredView(source, R.id.add_account_get_code, "field 'codeTv'");
        target.codeTv = finder.castView(view, R.id.add_account_get_code, "field 'codeTv'");
        view = finder.findRequiredView(source, R.id.add_account_bt_add, "field 'addAccountBtn'");
        target.addAccountBtn = finder.castView(view, R.id.add_account_bt_add, "field 'addAccountBtn'");
    }

    @Override
    public void reset(T target) {
        // Nulls every field that inject set, so the activity holds no views afterwards. Any field
        // added to inject must also be cleared here.
        target.phoneEt = null;
        target.codeEt = null;
        target.nameEt = null;
        target.codeTv = null;
        target.addAccountBtn = null;
    }
}
