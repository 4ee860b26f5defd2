/*
 * Finds the eleven views of the comment screen by id and stores them in the target's fields: an
 * image view, several text views, a rating bar, a load-more list, a radio group and its three
 * radio buttons. All of these fields are set to null again on reset.
 */
package dev.sunshine.song.shop.ui.page;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import dev.sunshine.common.ui.widget.LoadMoreListView;
import dev.sunshine.song.shop.R;

// Generated code from Butter Knife. Do not modify!
public class ActivityComment$$ViewInjector<T extends ActivityComment> implements ButterKnife.Injector<T> {
  /**
   * Each view is found in the source and cast to its field type; the quoted field name appears
   * only in the error raised when an id is absent or the view has another type.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.comment_iv_head, "field 'headIv'");
    target.headIv = (ImageView) finder.castView(view, R.id.comment_iv_head, "field 'headIv'");
    view = finder.findRequiredView(source, R.id.comment_tv_name, "field 'commentNameTv'");
    target.commentNameTv = (TextView) finder.castView(view, R.id.comment_tv_name, "field 'commentNameTv'");
    view = finder.findRequiredView(source, R.id.comment_tv_count, "field 'commentCountTv'");
    target.commentCountTv = (TextView) finder.castView(view, R.id.comment_tv_count, "field 'commentCountTv'");
    view = finder.findRequiredView(source, R.id.comment_ratingbar, "field 'commentRbar'");
    target.commentRbar = (RatingBar) finder.castView(view, R.id.comment_ratingbar, "field 'commentRbar'");
    view = finder.findRequiredView(source, R.id.comment_fen, "field 'fenTv'");
    target.fenTv = (TextView) finder.castView(view, R.id.comment_fen, "field 'fenTv'");
    // The list and the no-data text use shared ids without the comment_ prefix, so the layout must
    // contain those common ids as well.
    view = finder.findRequiredView(source, R.id.public_listview, "field 'mListView'");
    target.mListView = (LoadMoreListView) finder.castView(view, R.id.public_listview, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.requst_tv_data, "field 'noDataTv'");
    target.noDataTv = (TextView) finder.castView(view, R.id.requst_tv_data, "field 'noDataTv'");
    view = finder.findRequiredView(source, R.id.comment_rg, "field 'commentRg'");
    target.commentRg = (RadioGroup) finder.castView(view, R.id.comment_rg, "field 'commentRg'");
    view = finder.findRequiredView(source, R.id.comment_rab_all, "field 'allRab'");
    target.allRab = (RadioButton) finder.castView(view, R.id.comment_rab_all, "field 'allRab'");
    view = finder.findRequiredView(source, R.id.comment_rab_good, "field 'goodRab'");
    target.goodRab = (RadioButton) finder.castView(view, R.id.comment_rab_good, "field 'goodRab'");
    view = finder.findRequiredView(source, R.id.comment_rab_negative, "field 'negativeRab'");
    target.negativeRab = (RadioButton) finder.castView(view, R.id.comment_rab_negative, "field 'negativeRab'");
  }

  /**
   * After reset every field is null, so the activity must not use its views until inject runs
   * again.
   */
  @Override public void reset(T target) {
    target.headIv = null;
    target.commentNameTv = null;
    target.commentCountTv = null;
    target.commentRbar = null;
    target.fenTv = null;
    target.mListView = null;
    target.noDataTv = null;
    target.commentRg = null;
    target.allRab = null;
    target.goodRab = null;
    target.negativeRab = null;
  }
}
