/*
 * Runs one photo pick and hands the result back to the caller. initData opens the picker at once.
 * onActivityResult then decodes the chosen file, reads it with IDCardReader and finishes. The
 * layout is only a title bar.
 */
package com.pelvivan.saas.e_account.card;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.TextView;

import com.pelvivan.saas.e_account.R;
import com.pelvivan.saas.e_account.activity.BaseActivity;
import com.pelvivan.saas.e_account.utils.ToastUtils;
import com.ym.idcard.reg.IDCardReader;
import com.ym.idcard.reg.bean.IDCard;

import me.iwf.photopicker.PhotoPicker;

/**
 * Reads an ID card from a picked picture. The caller gets the card as the "card" extra and the
 * picture in the static bitmap; a cancelled pick finishes with no data.
 */
public class ScanCardActivity extends BaseActivity {
    /**
     * Static, so it outlives this activity; each scan overwrites it.
     */
    public static Bitmap bitmap;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_title;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.title)).setText("扫描身份证");
    }

    @Override
    protected void initData() {
        // Request code 233 must match the check in onActivityResult.
        PhotoPicker.builder()
                .setShowCamera(true)
                .setPhotoCount(1)
                .setPreviewEnabled(false)
                .start(this, 233);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void otherViewClick(View v) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 233 && resultCode == RESULT_OK && data != null) {
            String path = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS).get(0);
            // Decoded before the card is read, so the picture is kept even when no card is found.
            bitmap = BitmapFactory.decodeFile(path);
            IDCard card = IDCardReader.read(path);
            if (card != null) {
                setResult(RESULT_OK, new Intent().putExtra("card", card));
            } else {
                // There is no setResult here, so the caller gets the default cancelled result.
                ToastUtils.showToast(this, "未识别到身份证信息");
            }
        }
        // Runs on every result, including other request codes, so the screen closes after one pick
        // either way.
        finish();
    }
}
