/*
 * Holds a report-reason row's title and selection icon, found once by id through mapBindings, for
 * an adapter to set; no data is bound here.
 */
package com.calvetec.newsfeedsdk.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.calvetec.newsfeedsdk.R;

/**
 * Binding of report_issue_item: the reason's title and its selection icon, which ReportIssueAdapter sets.
 */
public class ReportIssueItemBinding extends PlainLayoutBinding {
    /**
     * The slots 1 and 2 here must match the reads in the private constructor, and mapBindings'
     * size 3 must exceed them.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.issue_title, 1);
        sViewsWithIds.put(R.id.selection_icon, 2);
    }

    @NonNull
    public final TextView issueTitle;
    @NonNull
    public final ImageView selectionIcon;

    public ReportIssueItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    /**
     * Slot 0 is left unread.
     */
    private ReportIssueItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        this.issueTitle = (TextView) bindings[1];
        this.selectionIcon = (ImageView) bindings[2];
    }
}
