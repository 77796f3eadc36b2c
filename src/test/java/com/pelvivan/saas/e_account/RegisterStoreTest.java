/*
 * Walks the store register form the way a user would: a licence picture chosen through the photo
 * picker once permissions are granted, each missing-field check, the three-level region dialog,
 * and the save. It then logs in with the new phone number to show the store was created.
 */
package com.pelvivan.saas.e_account;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.pelvivan.saas.e_account.activity.RegisterFormActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import me.iwf.photopicker.PhotoPickerActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RegisterStoreTest extends AppTestBase {

    /** Registers a store through the form: licence picture, missing fields, region picker, save, then login. */
    @Test
    public void registerStore() throws Exception {
        // An 8×8 JPEG is written to the public Pictures folder so the photo picker has one picture
        // to list.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "licence.jpg"))) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        RegisterFormActivity activity = Robolectric.buildActivity(RegisterFormActivity.class).setup().get();
        click(activity, R.id.btn_register_save);
        // Saving without a picture is refused at once, so the latest toast is read without
        // waiting.
        assertEquals("请添加营业执照图片", ShadowToast.getTextOfLatestToast());
        click(activity, R.id.img_register_business);
        // Without the camera permission, tapping the picture only shows a toast and starts
        // nothing.
        waitForToast("请在权限设置中打开相机权限");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(activity, R.id.img_register_business);
        // The picker intent the form started for a result is taken and run. Clicking the first
        // picture finishes the picker with a result.
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        PhotoPickerActivity picker = Robolectric.buildActivity(PhotoPickerActivity.class, pick.intent).setup().get();
        ((ListView) child(picker.findViewById(android.R.id.content), 0, 1)).performItemClick(null, 0, 0);
        assertTrue(picker.isFinishing());
        // Feeding the picker's result back to the form makes the picture preview visible.
        shadowOf(activity).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.img_show).getVisibility());

        set(activity, R.id.deit_store_name, "幸福小店");
        set(activity, R.id.deit_register_name, "李四");
        set(activity, R.id.deit_register_moble, "13700000001");
        click(activity, R.id.btn_register_save);
        // The missing address is caught locally, so the field error is present right after the
        // click.
        assertEquals("请输入详细地址", ((EditText) activity.findViewById(R.id.deit_register_address)).getError());
        set(activity, R.id.deit_register_address, "人民路2号");
        click(activity, R.id.btn_register_save);
        waitForToast("请选择区域");

        click(activity, R.id.text_register_area);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The region list sits at child path 0, 1 under the dialog's content view. Its adapter may
        // be null until the first level arrives.
        final ListView list = (ListView) child(dialog.findViewById(android.R.id.content), 0, 1);
        waitFor(() -> list.getAdapter() != null);
        // On each of two levels, the second item is clicked, and the test waits until the first
        // item changes, which means the next level has loaded.
        for (int level = 0; level < 2; level++) {
            final Object first = list.getAdapter().getItem(0);
            list.performItemClick(null, 1, 1);
            waitFor(() -> list.getAdapter().getItem(0) != first);
        }
        // Clicking on the third level completes the choice. The area text joins the three chosen
        // names and the dialog closes.
        list.performItemClick(null, 1, 1);
        TextView area = activity.findViewById(R.id.text_register_area);
        assertEquals("山东省潍坊市寿光市", area.getText().toString());
        assertFalse(dialog.isShowing());

        click(activity, R.id.btn_register_save);
        waitForToast("注册成功");
        assertTrue(activity.isFinishing());
        // A login with the registered phone can only succeed if the store was created.
        login("13700000001");
    }

    /**
     * Follows child indexes from the given view, so the path 0, 1 gives the second child of the
     * first child.
     */
    private static View child(View view, int... path) {
        for (int i : path) {
            view = ((ViewGroup) view).getChildAt(i);
        }
        return view;
    }

    private static void set(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }
}
