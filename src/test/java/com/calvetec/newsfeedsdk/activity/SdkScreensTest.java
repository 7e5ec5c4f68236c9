/*
 * Exercises the SDK's own small screens under Robolectric: settings switches and icon picker, the
 * issue report, the family-name dialog and related posts. start serves a config holding only a
 * token, initialises the SDK on a throwaway host and waits until the token is stored; stop closes
 * the server after each test. Rows are reached through row, which scrolls and waits until a holder
 * exists. Tests then check stored preferences, subscribed topics, files the server received, or
 * the intents the screens start.
 */
package com.calvetec.newsfeedsdk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.AutoCompleteTextView;
import android.widget.CompoundButton;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.calvetec.newsfeedsdk.AdConfig2;
import com.calvetec.newsfeedsdk.NewsFeedSdk;
import com.calvetec.newsfeedsdk.R;
import com.calvetec.newsfeedsdk.dialogs.FamilyNameDialog;
import com.calvetec.newsfeedsdk.dialogs.IconPickerFragment;
import com.calvetec.newsfeedsdk.model.SdkConfig;
import com.calvetec.newsfeedsdk.utils.AnalyticsManager;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.messaging.FirebaseMessaging;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

import testsupport.MainLooper;
import testsupport.TestServer;

/** The SDK's own small screens: its settings with the icon picker, the family name, an issue report; related posts. */
@RunWith(RobolectricTestRunner.class)
public class SdkScreensTest {
    private TestServer server;
    /**
     * The application context, used to read the same preferences the family-name dialog writes.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void start() throws Exception {
        server = TestServer.start().put("sdk/config.json", "{\"token\":\"jwt\"}");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NewsFeedSdk.init(host, host.getLifecycle(), "26", "1.2.6", null, true, false);
        MainLooper.idleUntil(() -> AnalyticsManager.Companion.getInstance().getString("JWT_TOKEN").equals("jwt"));
    }

    @After
    public void stop() {
        server.close();
    }

    /**
     * Scrolls to position and pumps the looper until a holder is laid out there, so off-screen
     * rows can be clicked.
     */
    private static View row(RecyclerView list, int position) throws InterruptedException {
        list.scrollToPosition(position);
        MainLooper.idleUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void settingsSwitchesPersistAndTheIconPickerPicksTheBarsIcons() throws Exception {
        // Checking the two switches must persist both settings.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        ((CompoundButton) settings.findViewById(R.id.sticky_bar_switch)).setChecked(true);
        ((CompoundButton) settings.findViewById(R.id.cricket_switch)).setChecked(true);
        assertTrue(FirebaseMessaging.getInstance().topics().contains("cricket"));
        // A second settings screen must show both switches as they were left.
        SettingsActivity again = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertTrue(((CompoundButton) again.findViewById(R.id.sticky_bar_switch)).isChecked());
        assertTrue(((CompoundButton) again.findViewById(R.id.cricket_switch)).isChecked());

        IconPickerFragment picker = (IconPickerFragment) again.getSupportFragmentManager().findFragmentById(R.id.icons_container);
        RecyclerView icons = picker.requireView().findViewById(R.id.iconsRecyclerView);
        // Fetched once; the asserts below read it after each click, so the picker must change this
        // same object.
        SdkConfig.IconSettings chosen = NewsFeedSdk.Companion.getIconSettings();
        assertEquals(R.drawable.ic_camera_solid, picker.getItems().get(1).getDrawable());
        // Picking item 1, Camera, adds its name to the icons.
        row(icons, 1).performClick();
        assertEquals(Arrays.asList("Camera"), chosen.getIcons());
        assertTrue(picker.getItems().get(1).isSelected());
        // Item 13 switches the type to color; Camera stays in icons, yet item 1 is no longer
        // marked selected.
        row(icons, 13).performClick();
        assertEquals("color", chosen.getType());
        assertEquals(Arrays.asList("Camera"), chosen.getIcons());
        assertTrue(picker.getItems().get(13).isSelected());
        assertFalse(picker.getItems().get(1).isSelected());
        // Clicking item 13 again unselects it and empties the icons.
        row(icons, 13).performClick();
        assertEquals(0, chosen.getIcons().size());
        assertFalse(picker.getItems().get(13).isSelected());
    }

    @Test
    public void anIssueIsReportedForThePickedReason() throws Exception {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // The report sheet is shown under the tag report, and not at once, hence the wait.
        settings.findViewById(R.id.report_issue).performClick();
        MainLooper.idleUntil(() -> settings.getSupportFragmentManager().findFragmentByTag("report") != null);
        View sheet = settings.getSupportFragmentManager().findFragmentByTag("report").requireView();
        // The reason at row 1 is the one sent; the body must name it.
        row(sheet.findViewById(R.id.report_reasons), 1).performClick();
        sheet.findViewById(R.id.report_send).performClick();
        // Waits until the server has written issues.json.
        MainLooper.idleUntil(() -> new File(server.dir, "issues.json").isFile());
        assertTrue(server.read("issues.json").contains("\"issue\":\"Misleading or false\""));
    }

    @Test
    public void onlyAFamilyNameOfTheListIsSaved() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FamilyNameDialog dialog = FamilyNameDialog.Companion.newInstance();
        dialog.show(host.getSupportFragmentManager(), "familyName");
        MainLooper.idleUntil(() -> dialog.getView() != null);
        AutoCompleteTextView name = dialog.requireView().findViewById(R.id.actvFamilyName);
        TextInputLayout field = dialog.requireView().findViewById(R.id.tilFamilyName);
        // The same preferences file the dialog saves the name into.
        SharedPreferences prefs = app.getSharedPreferences(AdConfig2.PREFS, 0);
        // Lower-case sharma is flagged as soon as it is typed, and submitting it only shows a
        // toast and saves nothing.
        name.setText("sharma");
        assertEquals("Invalid Family Name", field.getError().toString());
        dialog.requireView().findViewById(R.id.btnSubmit).performClick();
        assertEquals("Invalid Family Name", ShadowToast.getTextOfLatestToast());
        assertNull(prefs.getString("FAMILY_NAME", null));
        // Sharma clears the error, and submitting it saves the name and dismisses the dialog.
        name.setText("Sharma");
        assertFalse(field.isErrorEnabled());
        dialog.requireView().findViewById(R.id.btnSubmit).performClick();
        assertEquals("Sharma", prefs.getString("FAMILY_NAME", null));
        MainLooper.idleUntil(() -> host.getSupportFragmentManager().findFragmentByTag("familyName") == null);
    }

    @Test
    public void aRelatedPostOpensItsPost() throws Exception {
        // Two related posts for p1: p2 marked native with one image, and p3 with no media.
        server.put("posts/p1.json", "{\"postId\":\"p1\",\"content\":{\"title\":\"Storm\"}}")
                .put("related/p1.json", "{\"posts\":[{\"post_id\":\"p2\",\"isNative\":true,\"publishedOn\":\"2024-01-01 10:00:00\","
                        + "\"content\":{\"title\":\"Floods\",\"media_list\":[\"http://127.0.0.1:9/a.jpg\"]}},"
                        + "{\"post_id\":\"p3\",\"publishedOn\":\"2024-01-02 10:00:00\",\"content\":{\"title\":\"Drought\",\"media_list\":[]}}]}");
        NewsFeedPageActivity page = Robolectric.buildActivity(NewsFeedPageActivity.class,
                new Intent().putExtra("post_id", "p1")).setup().get();
        // The related posts are listed in page_list once the post has loaded.
        RecyclerView related = page.findViewById(R.id.page_list);
        MainLooper.idleUntil(() -> related.getAdapter() != null);
        // Tapping a related row starts NewsFeedPageActivity again, with that post's id.
        row(related, 0).performClick();
        Intent opened = shadowOf(page).getNextStartedActivity();
        assertEquals("p2", opened.getStringExtra("post_id"));
        assertEquals(NewsFeedPageActivity.class.getName(), opened.getComponent().getClassName());

        // The second row opens p3, although it has no media.
        row(related, 1).performClick();
        assertEquals("p3", shadowOf(page).getNextStartedActivity().getStringExtra("post_id"));
    }
}
