package dev.sunshine.common.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoadMoreListViewTest {

    private LoadMoreListView mList;
    private ArrayAdapter<String> mAdapter;
    private int mRequests;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        mList = new LoadMoreListView(activity, null);
        activity.setContentView(mList, new FrameLayout.LayoutParams(480, 800));
        mAdapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1);
        mList.setAdapter(mAdapter);
        mList.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                mRequests++;
            }
        });
    }

    /** A page of rows arrives and the screen says whether the server holds more. */
    private void page(int rows, boolean more) {
        for (int i = 0; i < rows; i++) {
            mAdapter.add("row " + mAdapter.getCount());
        }
        mList.setLoadMoreEnable(more);
        mList.setLoadMoreComplete();
        mAdapter.notifyDataSetChanged();
        mList.measure(480, 800);
        mList.layout(0, 0, 480, 800);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lays the list out again, as a scroll to its end does. */
    private void reachEnd() {
        mList.setSelection(mAdapter.getCount() - 1);
        mList.layout(0, 0, 480, 800);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void asksForTheNextPageOnlyWhileMoreRowsExist() {
        page(3, true);
        assertEquals(1, mRequests);

        // Still loading that page: reaching the end again asks nothing more.
        reachEnd();
        assertEquals(1, mRequests);

        page(3, true);
        assertEquals(2, mRequests);

        // The last page: the end of the list asks for nothing.
        page(2, false);
        reachEnd();
        assertEquals(2, mRequests);
    }
}
