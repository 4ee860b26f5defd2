/*
 * Binds the evaluation screen's views to ActivityEvaluate's fields and clears them again. inject
 * looks each view up by resource id in source, casts it to the field's declared type and writes it
 * straight into target; reset sets the same 25 fields back to null. ActivityEvaluate.onCreate runs
 * this through ButterKnife.inject(this) after setContentView, so the layout must already be in
 * place when inject starts.
 */
package dev.sunshine.song.shop.ui.page;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import dev.sunshine.song.shop.R;

/**
 * The bound T extends ActivityEvaluate lets one binder serve the activity and its subclasses. The
 * direct field writes rely on those fields being non-private and in this package.
 */
public class ActivityEvaluate$$ViewInjector<T extends dev.sunshine.song.shop.ui.page.ActivityEvaluate> implements ButterKnife.Injector<T> {
  /**
   * finder decides how views are looked up in source, which is the activity itself when called
   * through ButterKnife.inject(this). Every binding is a find-then-cast pair, and either step
   * fails with the quoted field description if the id is absent or the view has another type, so a
   * layout lacking any of these ids stops injection at that field.
   */
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Fee label; onCreate writes the formatted order fee into it.
    view = finder.findRequiredView(source, R.id.tv_feeall, "field 'mTvfeeall'");
    target.mTvfeeall = finder.castView(view, R.id.tv_feeall, "field 'mTvfeeall'");
    view = finder.findRequiredView(source, R.id.tv_userphone, "field 'mUserphone'");
    target.mUserphone = finder.castView(view, R.id.tv_userphone, "field 'mUserphone'");
    view = finder.findRequiredView(source, R.id.img_userpic, "field 'mUserPic'");
    target.mUserPic = finder.castView(view, R.id.img_userpic, "field 'mUserPic'");
    view = finder.findRequiredView(source, R.id.evaluate_content, "field 'mEvaluate'");
    target.mEvaluate = finder.castView(view, R.id.evaluate_content, "field 'mEvaluate'");
    // Submit button. It is the only view onCreate gives the activity's click listener, so onClick
    // needs no id check.
    view = finder.findRequiredView(source, R.id.evaluate_submit, "field 'ev_submit'");
    target.ev_submit = finder.castView(view, R.id.evaluate_submit, "field 'ev_submit'");
    // The checkboxes are bound one by one. Their order in the rating list is set by the rateBoxes.add
    // calls in onCreate, not by the order here.
    view = finder.findRequiredView(source, R.id.checkbox11, "field 'checkBox11'");
    target.checkBox11 = finder.castView(view, R.id.checkbox11, "field 'checkBox11'");
    view = finder.findRequiredView(source, R.id.checkbox12, "field 'checkBox12'");
    target.checkBox12 = finder.castView(view, R.id.checkbox12, "field 'checkBox12'");
    view = finder.findRequiredView(source, R.id.checkbox13, "field 'checkBox13'");
    target.checkBox13 = finder.castView(view, R.id.checkbox13, "field 'checkBox13'");
    view = finder.findRequiredView(source, R.id.checkbox14, "field 'checkBox14'");
    target.checkBox14 = finder.castView(view, R.id.checkbox14, "field 'checkBox14'");
    view = finder.findRequiredView(source, R.id.checkbox15, "field 'checkBox15'");
    target.checkBox15 = finder.castView(view, R.id.checkbox15, "field 'checkBox15'");
    // Boxes 21 to 25 form the second row. The first row, 11 to 15, feeds emp_installrate and this
    // one feeds emp_servicerate.
    view = finder.findRequiredView(source, R.id.checkbox21, "field 'checkBox21'");
    target.checkBox21 = finder.castView(view, R.id.checkbox21, "field 'checkBox21'");
    view = finder.findRequiredView(source, R.id.checkbox22, "field 'checkBox22'");
    target.checkBox22 = finder.castView(view, R.id.checkbox22, "field 'checkBox22'");
    view = finder.findRequiredView(source, R.id.checkbox23, "field 'checkBox23'");
    target.checkBox23 = finder.castView(view, R.id.checkbox23, "field 'checkBox23'");
    view = finder.findRequiredView(source, R.id.checkbox24, "field 'checkBox24'");
    target.checkBox24 = finder.castView(view, R.id.checkbox24, "field 'checkBox24'");
    view = finder.findRequiredView(source, R.id.checkbox25, "field 'checkBox25'");
    target.checkBox25 = finder.castView(view, R.id.checkbox25, "field 'checkBox25'");
    // Third row, 31 to 35; ActivityEvaluate turns a tap here into emp_speedrate.
    view = finder.findRequiredView(source, R.id.checkbox31, "field 'checkBox31'");
    target.checkBox31 = finder.castView(view, R.id.checkbox31, "field 'checkBox31'");
    view = finder.findRequiredView(source, R.id.checkbox32, "field 'checkBox32'");
    target.checkBox32 = finder.castView(view, R.id.checkbox32, "field 'checkBox32'");
    view = finder.findRequiredView(source, R.id.checkbox33, "field 'checkBox33'");
    target.checkBox33 = finder.castView(view, R.id.checkbox33, "field 'checkBox33'");
    view = finder.findRequiredView(source, R.id.checkbox34, "field 'checkBox34'");
    target.checkBox34 = finder.castView(view, R.id.checkbox34, "field 'checkBox34'");
    view = finder.findRequiredView(source, R.id.checkbox35, "field 'checkBox35'");
    target.checkBox35 = finder.castView(view, R.id.checkbox35, "field 'checkBox35'");
    // Fourth row, 41 to 45, which sets emp_overallrate.
    view = finder.findRequiredView(source, R.id.checkbox41, "field 'checkBox41'");
    target.checkBox41 = finder.castView(view, R.id.checkbox41, "field 'checkBox41'");
    view = finder.findRequiredView(source, R.id.checkbox42, "field 'checkBox42'");
    target.checkBox42 = finder.castView(view, R.id.checkbox42, "field 'checkBox42'");
    view = finder.findRequiredView(source, R.id.checkbox43, "field 'checkBox43'");
    target.checkBox43 = finder.castView(view, R.id.checkbox43, "field 'checkBox43'");
    view = finder.findRequiredView(source, R.id.checkbox44, "field 'checkBox44'");
    target.checkBox44 = finder.castView(view, R.id.checkbox44, "field 'checkBox44'");
    view = finder.findRequiredView(source, R.id.checkbox45, "field 'checkBox45'");
    target.checkBox45 = finder.castView(view, R.id.checkbox45, "field 'checkBox45'");
  }

  /**
   * Nulls every field inject assigned, in the same order, so the activity stops referring to those
   * views. The rateBoxes list in ActivityEvaluate is separate and keeps its own references.
   */
  @Override public void reset(T target) {
    target.mTvfeeall = null;
    target.mUserphone = null;
    target.mUserPic = null;
    target.mEvaluate = null;
    target.ev_submit = null;
    target.checkBox11 = null;
    target.checkBox12 = null;
    target.checkBox13 = null;
    target.checkBox14 = null;
    target.checkBox15 = null;
    target.checkBox21 = null;
    target.checkBox22 = null;
    target.checkBox23 = null;
    target.checkBox24 = null;
    target.checkBox25 = null;
    target.checkBox31 = null;
    target.checkBox32 = null;
    target.checkBox33 = null;
    target.checkBox34 = null;
    target.checkBox35 = null;
    target.checkBox41 = null;
    target.checkBox42 = null;
    target.checkBox43 = null;
    target.checkBox44 = null;
    target.checkBox45 = null;
  }
}
