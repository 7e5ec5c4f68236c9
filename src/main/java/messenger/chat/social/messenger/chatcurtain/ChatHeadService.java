/*
 * Started, not bound: onStartCommand builds the head once and updates the curtain text on every
 * start, toggleCurtain attaches or detaches the curtain window, and onDestroy removes whatever is
 * attached. The views and windowManager are created on the first start and shared by these
 * methods.
 */
package messenger.chat.social.messenger.chatcurtain;

import android.app.Service;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import allinone.social.smart.lite.app.R;

/**
 * The chat mask: a floating head over other apps; tapping it draws or lifts a curtain over the
 * screen, so that a chat can't be read over the user's shoulder; tapping the curtain lifts it.
 * Stopping the service removes both.
 */
public class ChatHeadService extends Service {
    private WindowManager windowManager;
    private ImageView chatHead;
    private TextView curtain;

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients can't bind; the service is only started and stopped.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // chatHead also marks that setup is done, so a second start doesn't add another head
        // window.
        if (chatHead == null) {
            windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
            curtain = new TextView(this);
            curtain.setBackgroundColor(Color.BLACK);
            curtain.setTextColor(Color.WHITE);
            curtain.setGravity(Gravity.CENTER);
            // The head and the curtain both toggle, so tapping the full-screen curtain lifts it.
            curtain.setOnClickListener(v -> toggleCurtain());
            chatHead = new ImageView(this);
            chatHead.setImageResource(R.drawable.ic_chat_head);
            chatHead.setOnClickListener(v -> toggleCurtain());
            WindowManager.LayoutParams params = overlayParams(WindowManager.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.TOP | Gravity.END;
            windowManager.addView(chatHead, params);
        }
        // START_STICKY restarts can deliver a null intent, hence the null check; a start without
        // the extra keeps the current text.
        if (intent != null && intent.hasExtra(ChatCurtainUtils.EXTRA_MESSAGE)) {
            curtain.setText(intent.getStringExtra(ChatCurtainUtils.EXTRA_MESSAGE));
        }
        return START_STICKY;
    }

    private void toggleCurtain() {
        // A view attached to a window has a parent, so null means the curtain isn't shown and is
        // added.
        if (curtain.getParent() == null) {
            windowManager.addView(curtain, overlayParams(WindowManager.LayoutParams.MATCH_PARENT));
        } else {
            windowManager.removeView(curtain);
        }
    }

    private static WindowManager.LayoutParams overlayParams(int size) {
        // TYPE_APPLICATION_OVERLAY is required from Android 8.0 (API 26) on; earlier versions use
        // TYPE_PHONE.
        int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
        // size sets both width and height: WRAP_CONTENT keeps the head at its image size, and
        // MATCH_PARENT makes the curtain fill the screen. FLAG_NOT_FOCUSABLE leaves key input to
        // the app underneath, while the overlay still takes taps.
        return new WindowManager.LayoutParams(size, size, type,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
    }

    @Override
    public void onDestroy() {
        // Guards against a destroy with no earlier start, when nothing was added.
        if (chatHead != null) {
            // removeView throws IllegalArgumentException for a view that isn't attached, so the
            // curtain is removed only while it is shown.
            if (curtain.getParent() != null) windowManager.removeView(curtain);
            windowManager.removeView(chatHead);
            chatHead = null;
        }
        super.onDestroy();
    }
}
