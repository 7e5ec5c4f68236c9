/*
 * Checks EndlessScrollListener on a real RecyclerView that Robolectric lays out: a 400x500 px list
 * of 100 px rows is scrolled with scrollBy, and onLoadMore must fire once for each page as the end
 * comes into view. The page number only advances after the adapter grows, so more scrolling at the
 * same end asks for nothing new.
 */
package com.calvetec.newsfeedsdk.utils;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EndlessScrollListenerTest {

    /**
     * Adapter of blank TextView rows, each fixed at 100 px high so that five fit in the 500 px
     * list; count is a plain field that the test raises when the next page arrives.
     */
    static class Rows extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        int count;
        Rows(int count) { this.count = count; }
        @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
            TextView v = new TextView(parent.getContext());
            v.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
            return new RecyclerView.ViewHolder(v) { };
        }
        @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) { }
        @Override public int getItemCount() { return count; }
    }

    /**
     * Measures and lays out at exactly 400x500 px so that rows are attached before any scrolling;
     * it is called again after the adapter grows.
     */
    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 400, 500);
    }

    @Test
    public void asksForEachNextPageOnceWhenTheEndComesIntoView() {
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        LinearLayoutManager manager = new LinearLayoutManager(list.getContext());
        list.setLayoutManager(manager);
        Rows rows = new Rows(20);
        list.setAdapter(rows);
        List<Integer> pages = new ArrayList<>();
        list.addOnScrollListener(new EndlessScrollListener(manager) {
            @Override public void onScrollUp() { }
            @Override public void onLoadMore(int page) { pages.add(page); }
            @Override public void onScrollDown() { }
        });
        layout(list);

        list.scrollBy(0, 300);            // rows 3..7 of 20 in view: too far from the end
        assertEquals(List.of(), pages);
        // Twenty 100 px rows make 2000 px of content in a 500 px window, so at most 1500 px can be
        // scrolled, and 300 + 1300 reaches the bottom.
        list.scrollBy(0, 1300);           // the last rows come into view
        assertEquals(List.of(1), pages);
        list.scrollBy(0, -10);
        list.scrollBy(0, 10);             // still at the end, same page count: no second request
        assertEquals(List.of(1), pages);

        rows.count = 40;                  // the next page arrived
        rows.notifyItemRangeInserted(20, 20);
        // Laid out again so the 20 inserted rows are attached; scrolling 2000 px more then reaches
        // the new end at row 40 and asks for page 2.
        layout(list);
        list.scrollBy(0, 2000);
        assertEquals(List.of(1, 2), pages);
    }
}
