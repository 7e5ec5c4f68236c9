/*
 * Shows a bottom-sheet exit confirmation that, for non-premium users, fills a container with a
 * native ad. The host passes itself through newInstance. Exit dismisses the sheet and finishes
 * that activity, while Cancel only dismisses. Both buttons and onDestroy write false to the
 * EXIT_VALUE preference, so the flag is reset however the sheet goes away.
 */
package messenger.chat.social.messenger.fragments;

import allinone.social.smart.lite.app.R;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import messenger.chat.social.messenger.AppPreferences;
import messenger.chat.social.messenger.ads.NativeAdRenderer;

public class ExitDialog extends BottomSheetDialogFragment {
  AppCompatButton cancelButton;
  AppCompatButton exitButton;
  /**
   * Set only by newInstance, so a fragment created another way holds null here and Exit then just
   * dismisses.
   */
  Activity activity;
  LinearLayout adContainer;
  View extraView;
  AppPreferences prefs;

  private void onCancelClicked(View view) {
    prefs.putBoolean("EXIT_VALUE", false);

    dismiss();
  }

  private void onExitClicked(View view) {
    prefs.putBoolean("EXIT_VALUE", false);
    dismiss();
    if (activity != null) activity.finish();
  }

  public static ExitDialog newInstance(Activity activity) {
    ExitDialog fragment = new ExitDialog();
    fragment.activity = activity;
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Created here so the button handlers and onDestroy can write the flag; onViewCreated creates
    // it again only if it is still null.
    prefs = new AppPreferences(requireContext());
  }

  @Override
  public View onCreateView(
          LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    return inflater.inflate(R.layout.fragment_exit_dialog, container, false);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Also covers dismissal by swipe or back, which goes through neither button handler.
    prefs.putBoolean("EXIT_VALUE", false);
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    adContainer = view.findViewById(R.id.native_dialog_big);
    extraView = view.findViewById(R.id.extra_view);
    cancelButton = view.findViewById(R.id.cancel);
    exitButton = view.findViewById(R.id.exit);
    TextView textView = view.findViewById(R.id.textView);

    cancelButton.setOnClickListener(this::onCancelClicked);
    exitButton.setOnClickListener(this::onExitClicked);

    if (prefs == null) prefs = new AppPreferences(requireContext());

    // Premium users get no ad request, and adContainer stays as inflated.
    if (!prefs.isPremium()) {
      NativeAdRenderer.showNativeAd(adContainer, R.layout.native_exit_dialog, getResources().getString(R.string.exit_native_ad_id));
    }
  }

  @Override
  public int getTheme() {
    return R.style.BottomSheetDialog;
  }
}
