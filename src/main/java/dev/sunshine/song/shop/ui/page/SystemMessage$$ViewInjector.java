/*
 * Binds the message screen's no-data layout and load-more list to the target's fields by id. Each
 * view is cast to its field's type, and a missing one fails with an error naming the field. reset
 * nulls both fields.
 */
package dev.sunshine.song.shop.ui.page;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import dev.sunshine.common.ui.widget.LoadMoreListView;
import dev.sunshine.song.shop.R;

public class SystemMessage$$ViewInjector<T extends SystemMessage> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.msg_ll_nodata, "field 'msgLlNodata'");
        target.msgLlNodata = (LinearLayout) finder.castView(view, R.id.msg_ll_nodata, "field 'msgLlNodata'");
        view = finder.findRequiredView(source, R.id.mesg_list, "field 'mesgList'");
        target.mesgList = (LoadMoreListView) finder.castView(view, R.id.mesg_list, "field 'mesgList'");
    }

    @Override public void reset(T target) {
        target.msgLlNodata = null;
        target.mesgList = null;
    }
}
