/*
 * Base activity that applies the saved app locale to its context, hides the soft keyboard when a
 * press lands outside the focused text field, and opens the photo album once storage permission
 * allows it. requestStoragePermission and onRequestPermissionsResult work as a pair: a denied
 * permission makes it ask the user, and a grant for code 1001 or 1002 calls
 * requestStoragePermission again, which then opens the album with that same code.
 */
package com.dallenia.star.ui.page;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.dallenia.chatroomsignal.base.AppBaseActivity;

import app.lifecycle.ChatKeyboardUtils;
import app.lifecycle.PhotoPicker;
import app.locale.LocaleManager;

/**
 * @description AppCompatActivity基类
 */
public class BaseLanguageActivity extends AppBaseActivity {


    public final void requestStoragePermission(int requestCode) {
        // Runtime permissions exist only above API 22, so older devices open the album directly.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            int permission = ContextCompat.checkSelfPermission(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);

            if( permission == PackageManager.PERMISSION_DENIED) {
                String[] PERMISSIONS_STORAGE = {
                        Manifest.permission.WRITE_EXTERNAL_STORAGE};
                ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE,
                        requestCode);
            } else {
                PhotoPicker.INSTANCE.openAlbum(this, requestCode);
            }
        } else {
            PhotoPicker.INSTANCE.openAlbum(this, requestCode);
        }
    }

    @Override
    public void attachBaseContext(Context context) {
        // Wrapping through LocaleManager makes resources resolve in the app's chosen language, and
        // it runs before onCreate, so subclass screens load localized strings.
        Context applyContext = context == null ? null : LocaleManager.instance.wrapContext(context);
        super.attachBaseContext(applyContext);
    }

    /*
     * 点击EditText外部，键盘消失
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the initial press is inspected; when a view has focus, the event goes to normal
        // dispatch right after the optional keyboard hide.
        if (ev != null && ev.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            if (view != null) {
                if (ChatKeyboardUtils.INSTANCE.isTouchOutsideEditText(view, ev)) {
                    ChatKeyboardUtils.INSTANCE.hideKeyboard(this, view);
                }
                return super.dispatchTouchEvent(ev);
            }
        }
        if (ev != null && getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                            String[] permissions,
                                            int[] grantResults) {
        switch (requestCode) {
            case 1001:
                // A denial, or an empty result array when the request is interrupted, leaves the
                // album closed and shows no message.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    requestStoragePermission(1001);
                }
                break;
            case 1002:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    requestStoragePermission(1002);
                }
                break;

            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

}
