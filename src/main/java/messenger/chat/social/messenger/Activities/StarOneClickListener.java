/*
 * Holds the five star views and passes them, with the tapped view, to
 * NewMainActivity.onStarOneSelected, which does the rating work.
 */
package messenger.chat.social.messenger.Activities;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

/** The first star of the review dialog: sets the one-star rating on the main screen. */
public class StarOneClickListener implements View.OnClickListener {
    private final NewMainActivity activity;
    private final AppCompatImageView s1, s2, s3, s4, s5;

    public StarOneClickListener(NewMainActivity activity, AppCompatImageView s1, AppCompatImageView s2,
                                AppCompatImageView s3, AppCompatImageView s4, AppCompatImageView s5) {
        this.activity = activity;
        this.s1 = s1;
        this.s2 = s2;
        this.s3 = s3;
        this.s4 = s4;
        this.s5 = s5;
    }

    @Override
    public void onClick(View v) {
        activity.onStarOneSelected(s1, s2, s3, s4, s5, v);
    }
}
