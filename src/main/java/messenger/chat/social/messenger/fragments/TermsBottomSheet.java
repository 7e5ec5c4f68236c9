/*
 * Shows a terms bottom sheet whose single button leads into NewMainActivity. onViewCreated finds
 * the views, hides the terms text and calls setupRemoteConfig, which starts a remote-config fetch,
 * reads the collect_user_data value and the consent state, then wires the button. When
 * consentGiven is false, a tap passes EULA and privacy-policy conditions to Calldorado, stores the
 * data flag and terms acceptance, and requests six phone, contact, account and call-log
 * permissions. onRequestPermissionsResult opens the main activity when it receives that request
 * code. When consentGiven is true, the tap opens the main activity directly.
 */
package messenger.chat.social.messenger.fragments;

import allinone.social.smart.lite.app.R;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.app.ActivityCompat;

import com.calldorado.Calldorado;
import com.google.ads.consent.ConsentInformation;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.HashMap;

import messenger.chat.social.messenger.Activities.NewMainActivity;
import messenger.chat.social.messenger.AppPreferences;

public class TermsBottomSheet extends BottomSheetDialogFragment {
  AppCompatButton getSpanButton;
  Activity activity;

  FirebaseRemoteConfig remoteConfig;
  AppPreferences prefs;
  /**
   * Set in setupRemoteConfig from ConsentInformation.isRequestLocationInEeaOrUnknown(); when true,
   * the button skips the permission step.
   */
  boolean consentGiven = false;
  boolean collectUserData = true;
  /**
   * The request code that onRequestPermissionsResult matches before it opens the main activity.
   */
  int permissionRequestCode = 10000;
  String locationNotice = "Location information allows us to provide you with an enhanced experience.  For the best possible experience we ask that set your permission to “Always Allow”. As part of that permission we share that precise location information with Cuebiq and it’s partners for the purposes of tailored advertising, attribution, analytics and research.  You are always able to change your mind and can change your preferences in the settings screen.";
  TextView termsText;

  private void onRemoteConfigFetched(Task<Void> task) {
    if (task.isSuccessful()) {
      remoteConfig.activate();
    }
  }

  private void onAcceptClicked(View view) {

    if (!consentGiven) {
      HashMap<Calldorado.Condition, Boolean> conditions = new HashMap<>();

      conditions.put(Calldorado.Condition.EULA, true);
      conditions.put(Calldorado.Condition.PRIVACY_POLICY, true);

      Calldorado.a(activity,conditions);
      Calldorado.l(activity);

      prefs.setCollectUserData(collectUserData);
      new AppPreferences(activity).setTermsAccepted(true);

      ActivityCompat.requestPermissions(activity, new String[]{
              "android.permission.READ_PHONE_STATE",
              "android.permission.CALL_PHONE",
              "android.permission.READ_CONTACTS",
              "android.permission.WRITE_CONTACTS",
              "android.permission.GET_ACCOUNTS",
              "android.permission.READ_CALL_LOG"
      }, permissionRequestCode);
    } else {
      openMainActivity();
    }
  }

  /**
   * The activity is kept in a field; onCreate sets it again from the host, so a fragment the system
   * recreates has it too.
   */
  public static TermsBottomSheet newInstance(Activity activity) {
    TermsBottomSheet fragment = new TermsBottomSheet();
    fragment.activity = activity;

    return fragment;
  }

  private void openMainActivity() {
    Intent i = new Intent(activity, NewMainActivity.class);
    i.putExtra("from", "get_started_page");
    // Starts the next screen, then dismisses the sheet and finishes the host. activity must be
    // non-null here, which onCreate ensures through requireActivity.
    startActivity(i);
    dismiss();
    activity.finish();
  }

  public void setupRemoteConfig() {
    remoteConfig = FirebaseRemoteConfig.getInstance();
    remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);

    // fetch(1L) sets a minimum fetch interval of one second. Tying the listener to the activity
    // removes it when that activity stops, and a successful fetch is activated there.
    remoteConfig.fetch(1L).addOnCompleteListener(activity, this::onRemoteConfigFetched);

    prefs = new AppPreferences(requireContext());

    // The fetch has not finished at this point, so this reads the value active now: either the XML
    // default or one activated on an earlier run. A newly fetched value takes effect only on a
    // later open.
    collectUserData = remoteConfig.getString("collect_user_data").equals("yes");

    consentGiven = ConsentInformation.getInstance(requireContext()).isRequestLocationInEeaOrUnknown();

    getSpanButton.setOnClickListener(this::onAcceptClicked);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    activity = requireActivity();
  }

  @Override
  public View onCreateView(
          LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    return inflater.inflate(R.layout.fragment_bottom_sheet_terms, container, false);
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Other request codes are ignored. The main activity opens regardless of which permissions
    // were granted, since grantResults is not checked.
    if (requestCode == permissionRequestCode) {
      openMainActivity();
    }
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    termsText = view.findViewById(R.id.terms_text);
    getSpanButton = view.findViewById(R.id.get_span_button);

    // Hidden as soon as the view exists, before any other setup.
    termsText.setVisibility(View.GONE);

    // Must run after getSpanButton is found, because setupRemoteConfig sets its click listener.
    setupRemoteConfig();
  }

  @Override
  public int getTheme() {
    return R.style.TermsBottomSheetDialog;
  }
}
