/*
 * Starts by storing "N" for the agreement, then waits for the user to choose. Agree runs the
 * phone-permission check or request. The permission result then leads to the overlay settings
 * page, the app settings dialog, or a refusal. Returns from overlay settings come back through
 * onActivityResult. Returns from app settings come back through the launcher registered in
 * onCreate. Each path ends in agreePririra, which stores the choice and closes the screen.
 */
package com.fenretec.common.fcm;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import com.fenretec.common.base.BaseActivity;
import com.fenretec.common.lottewebview.AppPreferences;
import com.fenretec.common.lottewebview.manager.PermissionManager;
import com.fenretec.common.util.Logger;

import res.AppResources;

/**
 * Consent screen for the call-gate service. PREF_PRIRIRA_AGREEMENT becomes "Y" only after the
 * phone permissions are handled and overlay permission is allowed. The other exits store "N".
 */
public class PririRaServiceAgreement extends BaseActivity implements ActivityCompat.OnRequestPermissionsResultCallback {
    private final String TAG = PririRaServiceAgreement.class.getSimpleName();
    /**
     * Set close button
     */
    private ImageView iv_close;
    /**
     * Set when the overlay settings page is launched and cleared when it returns.
     */
    private boolean afterSetting = false;
    /**
     * Request code passed to requestPermissions by the agree button.
     */
    private final int REQUEST_READ_PHONE_STATE = 1000;
    /**
     * Request code that onActivityResult matches for the return from overlay settings.
     */
    private final static int ACTION_MANAGE_OVERLAY_PERMISSION = 9865;
    /**
     * Handles the return from the app-details settings page opened by goPermissionPage.
     */
    private ActivityResultLauncher<Intent> mLauncher;
    /**
     * These two flags are only ever set to true, so a grant from an earlier result stays counted
     * in later ones.
     */
    private boolean isPhoneStateGranted = false;
    private boolean isPhoneNumberGranted = false;

    /**
     * Activity start viewResource
     *
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(AppResources.LayoutIds.pririra_agreement_service);
        // Storing "N" first means that any exit without an explicit agreement leaves the refusal
        // recorded.
        AppPreferences.getInstance(this).setStringRegistry("PREF_PRIRIRA_AGREEMENT", "N");

        initView();
        // The launcher is registered in onCreate, because androidx requires registration before
        // the activity is started. A cancelled return does nothing and leaves the screen open. Any
        // other return checks the phone permission and then either continues to overlay settings
        // or refuses.
        mLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                (ActivityResult result) -> {
                    boolean hasTelPermission = PermissionManager.getInstance().isTelPermission(PririRaServiceAgreement.this);
                    if (result.getResultCode() != Activity.RESULT_CANCELED) {
                        if (hasTelPermission) {
                            callOverlayPermission();
                        } else {
                            agreePririra(false);
                        }
                    }
                });

    }

    /**
     * The back key is ignored, so the user must leave through the close, disagree or agree
     * controls.
     */
    @Override
    public void onBackPressed() {

    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * View initialize
     */
    private void initView() {
        iv_close = findViewById(AppResources.ViewIds.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                agreePririra(false);

            }
        });

        findViewById(AppResources.ViewIds.pririra_agree_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // API 30 and above check both READ_PHONE_STATE and READ_PHONE_NUMBERS. API 23 to
                // 29 checks only READ_PHONE_STATE. Below API 23 no branch matches, and the tap
                // does nothing.
                if (Build.VERSION.SDK_INT >= 33) {
                    // A result other than DENIED means granted, so both permissions must already
                    // be held to go straight to the overlay step.
                    if ((checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_DENIED) &&
                            (checkSelfPermission(Manifest.permission.READ_PHONE_NUMBERS) != PackageManager.PERMISSION_DENIED)) {
                        callOverlayPermission();
                    } else {
                        requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_PHONE_NUMBERS},
                                REQUEST_READ_PHONE_STATE);
                    }
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    if ((checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_DENIED) &&
                            (checkSelfPermission(Manifest.permission.READ_PHONE_NUMBERS) != PackageManager.PERMISSION_DENIED)) {
                        callOverlayPermission();
                    } else {
                        requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_PHONE_NUMBERS},
                                REQUEST_READ_PHONE_STATE);
                    }
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { // 23 이상
                    if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_DENIED) {
                        requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, REQUEST_READ_PHONE_STATE);
                    } else {
                        callOverlayPermission();
                    }
                }
            }
        });

        findViewById(AppResources.ViewIds.pririra_disagree_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                agreePririra(false);
            }
        });

    }


    /**
     * Set pririra Preferences and finish activity
     *
     * @param bAgree true/false
     */
    private void agreePririra(boolean bAgree) {
        // Both outcomes write the same preference key, overwriting the "N" stored in onCreate when
        // the user agrees.
        if (bAgree) {
            AppPreferences.getInstance(this).setStringRegistry("PREF_PRIRIRA_AGREEMENT", "Y");
        } else {
            AppPreferences.getInstance(this).setStringRegistry("PREF_PRIRIRA_AGREEMENT", "N");
        }
        finish();
        setResult(RESULT_OK, getIntent());
    }

    private void callOverlayPermission() {
        try {
            // canDrawOverlays exists only from API 23. If the overlay is not yet allowed, the
            // settings page opens and the result arrives in onActivityResult.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this)) {
                afterSetting = true;
                startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + getApplicationContext().getPackageName())), ACTION_MANAGE_OVERLAY_PERMISSION);
            } else {
                // Every path through this else branch stores agreement.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (Settings.canDrawOverlays(this)) {
                        agreePririra(true);
                        return;
                    }
                }
                agreePririra(true);
            }
        } catch (Exception e) {
            // A failure is only logged, so the screen stays open with the preference unchanged.
            Logger.e(TAG, e.toString());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the overlay request code is handled. Because the check is strictly above API 23, a
        // return on API 23 itself changes nothing and leaves the screen open.
        switch (requestCode) {
            case ACTION_MANAGE_OVERLAY_PERMISSION: {
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                    if (Settings.canDrawOverlays(this)) {
                        afterSetting = false;
                        agreePririra(true);
                    } else {
                        afterSetting = false;
                        agreePririra(false);
                    }
                }
            }
            break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // On API 30 and above both grants are recorded. On API 23 to 29 only READ_PHONE_STATE is
        // recorded, and the loop stops at its first grant.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {

            for (int i = 0; i < permissions.length; i++) {
                if (permissions[i].equals(Manifest.permission.READ_PHONE_STATE)) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED)
                        isPhoneStateGranted = true;
                }
                if (permissions[i].equals(Manifest.permission.READ_PHONE_NUMBERS)) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED)
                        isPhoneNumberGranted = true;
                }
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (int i = 0; i < permissions.length; i++) {
                if (permissions[i].equals(Manifest.permission.READ_PHONE_STATE)) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        isPhoneStateGranted = true;
                        break;
                    }
                }
            }

        }

        // If either flag is still false and the system would not show a rationale for at least one
        // of the two permissions, the settings dialog is shown instead. For example, a denial with
        // "don't ask again" on API 30 leaves the flags false and the rationales false, which leads
        // to the dialog.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && (!isPhoneNumberGranted || !isPhoneStateGranted)) {
            if (!shouldShowRequestPermissionRationale(Manifest.permission.READ_PHONE_NUMBERS)
                    || !shouldShowRequestPermissionRationale(Manifest.permission.READ_PHONE_STATE)) {
                goPermissionPage();
                return;
            }
        }
        // Refusal happens only when neither permission is granted. A single grant is enough to
        // continue to the overlay step.
        if (!isPhoneNumberGranted && !isPhoneStateGranted) {
            agreePririra(false);
        } else {
            callOverlayPermission();
        }

    }

    /**
     * Offers a settings shortcut through a dialog with only a positive button. Choosing it opens
     * this app's details page through mLauncher, whose callback in onCreate decides the next step.
     */
    private void goPermissionPage() {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setMessage("예시몰앱이 \"전화\"에\n접근 및 사용을 승인하시겠습니까?");
        alert.setPositiveButton(getString(AppResources.StringIds.request_permission_agree_setting), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                Intent i = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.parse("package:" + getPackageName()));
                i.addCategory(Intent.CATEGORY_DEFAULT);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mLauncher.launch(i);
            }
        });
        alert.show();

    }
}
