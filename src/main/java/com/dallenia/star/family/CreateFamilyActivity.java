/*
 * Drives a form for creating a family or editing an existing one. After the views are set up,
 * onViewReady asks the view model for pre-create data. Its response supplies the price text and
 * the default tag images, and when it carries family info it switches the form into edit mode.
 * Avatar images go from the album to a crop into a cache file and then to an upload, whose result
 * arrives through the view model's avatarResult. Every text or avatar change re-runs validateInput
 * to restyle the submit view, and submitting sends either a create request with the current price
 * or an update request, closing the screen on success.
 */
package com.dallenia.star.family;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.SingleLineTransformationMethod;
import android.text.style.StrikethroughSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zalrivo.model.pb.Family;
import com.google.gson.Gson;
import com.dallenia.chatroom.bean.FamilyBean;
import com.dallenia.chatroomsignal.base.BaseViewDataActivity;
import com.dallenia.chatroomsignal.model.DataResult;
import com.dallenia.stat.StatEntity;

import app.router.AppRouter;
import app.user.info.UserManager;
import app.util.ToastUtils;
import app.context.Logger;
import app.context.StatusBarHelper;
import app.ui.binding.FamilyTagEditBinding;
import app.family.util.FamilyUtils;
import app.family.request.FamilyManageViewModel;
import app.lifecycle.PhotoPicker;
import app.stat2.StatManager;
import com.dallenia.star.R;

import java.io.File;
import java.util.Dictionary;
import java.util.Hashtable;

/**
 * Opened through this router path; the optional long extra family_id is read in checkArguments.
 */
@Route(path = "/app/createfamily")
public class CreateFamilyActivity extends BaseViewDataActivity<FamilyTagEditBinding> {

    public FamilyManageViewModel viewModel;
    public long familyId;
    /**
     * Null while creating; filled from the pre-create response in edit mode or from the create
     * response. A non-null value makes submit update instead of create.
     */
    public Family.FamilyInfo familyInfo;
    /**
     * Serves as both the permission request code and the album request code, so onActivityResult
     * treats a returning album pick under this value.
     */
    public final int requestPickCode = 10001;
    public final int requestCropCode = 10002;
    /**
     * Cache file that the crop writes to and the upload reads from; set in initView before any
     * pick can start.
     */
    public String tempImagePath = "";
    /**
     * Stays empty until an upload result arrives or edit mode copies the existing avatar;
     * validateInput rejects the form while it is empty.
     */
    public String avatarUrl = "";
    public String tagUrl = "";
    public String bgUrl = "";
    public String tagRes = "";
    /**
     * Null until pre-create succeeds; its prices are read by bindFamilyInfo, createFamily and
     * onFamilyCreated.
     */
    public Family.PreCreateOrUpdateFamilyRsp preCreateRsp;

    private void onCreateResult(DataResult<Family.CreateFamilyRsp> createFamilyRspDataResult) {
        if (createFamilyRspDataResult.isSucceed() && createFamilyRspDataResult.getData() != null) {
            ToastUtils.showText(getString(R.string.family_create_toast_success));
            // familyInfo and familyId must be set before onFamilyCreated, which reads both for
            // tracking and navigation.
            familyInfo = createFamilyRspDataResult.getData().getFamilyInfo();
            familyId = createFamilyRspDataResult.getData().getFamilyInfo().getId();
            onFamilyCreated();
            finish();

            StatManager.instance.trackEvent("family_create_success", new StatEntity(familyId + "", familyInfo.getFamilyName(),
                familyInfo.getTag(), familyInfo.getDescription()));
        } else {
            ToastUtils.showText(createFamilyRspDataResult.getErrorMessage());
        }
    }


    /**
     * Registered as the retry action of the empty layout; re-running onViewReady shows loading
     * again and repeats the pre-create request.
     */
    private void retryLoad() {
        onViewReady(null);
    }

    private void onPreCreateResult(DataResult<Family.PreCreateOrUpdateFamilyRsp> result) {
        if (result.isSucceed() && result.getData() != null) {
            loadingManager.showContent();
            preCreateRsp = result.getData();
            // The server tag string is parsed into the default tag icon and background URLs used
            // for the preview in create mode.
            tagRes = preCreateRsp.getTag();
            FamilyBean.Tag tagObj = FamilyUtils.parseTag(tagRes);
            tagUrl = tagObj.tagUrl;
            bgUrl = tagObj.bgUrl;
            // Edit mode starts only here, when the response carries existing family info.
            if (preCreateRsp.hasFamilyInfo()) {
                familyInfo = preCreateRsp.getFamilyInfo();
            }
            bindFamilyInfo();
        } else {
            loadingManager.showRetry();
            Logger.d(getLocalClassName(),
                String.format("retcode=%d, error=%s", result.getRetCode(), result.getErrorMessage()));
        }
    }

    private void onCoverClick(View view) {
        pickAvatar();
        StatManager.instance.trackEvent("family_create_cover_click", new StatEntity());
    }

    /**
     * descEdit holds the family name and nameEdit the description, matching how updateFamily and
     * createFamily build the request.
     */
    private void onSubmitClick(View view) {
        // Nothing changed while editing an existing family
        if (familyInfo != null && familyInfo.getAvatar().equals(avatarUrl)
            && familyInfo.getDescription().equals(binding.nameEdit.getText().toString())
            && familyInfo.getTag().equalsIgnoreCase(binding.tagEdit.getText().toString())
            && familyInfo.getFamilyName().equals(binding.descEdit.getText().toString())) {
            return;
        }
        // Passing true makes validation show a toast naming the first empty field.
        if (!validateInput(true)) {
            return;
        }
        if (familyInfo == null) {
            createFamily();
        } else {
            updateFamily();
        }
    }

    private void onAvatarChanged(String picPath) {
        hideLoading();
        // An empty path clears the avatar, shows the hint text again and leaves the form invalid;
        // a non-empty path becomes the avatar URL and hides the hint.
        if (TextUtils.isEmpty(picPath)) {
            ToastUtils.showText(getString(R.string.family_create_toast_uploadsuccess));
            avatarUrl = "";
            binding.avatarView.setImageURI("");
            binding.saveText.setVisibility(View.VISIBLE);
            validateInput(false);
        } else {
            avatarUrl = picPath;
            binding.avatarView.setImageURI(picPath);
            binding.saveText.setVisibility(View.INVISIBLE);
            validateInput(false);
        }
    }

    private void onUpdateResult(DataResult<?> result) {
        if (result.isSucceed() && result.getData() != null) {
            ToastUtils.showText(getString(R.string.family_update_success));
            finish();
        } else {
            ToastUtils.showText(result.getErrorMessage());
        }
    }

    public final void onFamilyCreated() {
        // Tracks the detail view with the price paid from the pre-create response, then opens the
        // new family's detail page for the current user.
        StatManager.instance.trackEvent("family_detail_show", new StatEntity(familyInfo.getId() + "",
            "create", "", familyInfo.getFamilyName(), preCreateRsp.getCurrentPrice() + ""));

        AppRouter.openFamilyDetailWithStat(familyId, UserManager.getInstance().getUserId(), true, "create", "",
            familyInfo.getFamilyName());
        finish();
    }

    public final void updateFamily() {

        // Keeps the id and res of the stored family and upper-cases the tag, so the stored tag
        // image data is sent back unchanged.
        Family.FamilyInfo newFamily = Family.FamilyInfo.newBuilder().setId(familyInfo.getId()).setAvatar(avatarUrl)
            .setDescription(binding.nameEdit.getText().toString())
            .setTag(binding.tagEdit.getText().toString().toUpperCase())
            .setFamilyName(binding.descEdit.getText().toString()).setRes(familyInfo.getRes()).build();
        viewModel.updateFamily(newFamily).observe(this, this::onUpdateResult);
    }

    public final void bindFamilyInfo() {
        if (familyInfo == null) {
            // The strikethrough covers the last occurrence of the original price, so a current
            // price with the same digits earlier in the text is left plain. With original price
            // 2000, endIndex is startIndex + 4.
            String discountStr = getResources()
                .getString(R.string.family_create_use_gold, preCreateRsp.getCurrentPrice(),
                    preCreateRsp.getOriginalPrice());
            // Strike through the original price
            int startIndex = discountStr.lastIndexOf(String.valueOf(preCreateRsp.getOriginalPrice()));
            int endIndex = startIndex + String.valueOf(preCreateRsp.getOriginalPrice()).length();
            SpannableString spanText = new SpannableString(discountStr);
            spanText.setSpan(new StrikethroughSpan(), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            binding.cancelText.setText(spanText);
            binding.tagLayout.setFamilyTag("", tagUrl, bgUrl);
        } else {
            // Edit mode fills the fields, hides the hint and close views, and copies the stored
            // avatar into avatarUrl so validation passes without a new upload.
            binding.avatarView.setImageURI(familyInfo.getAvatar());
            binding.descEdit.setText(familyInfo.getFamilyName());
            binding.tagEdit.setText(familyInfo.getTag());
            binding.nameEdit.setText(familyInfo.getDescription());
            binding.saveText.setVisibility(View.INVISIBLE);
            binding.closeButton.setVisibility(View.INVISIBLE);

            avatarUrl = familyInfo.getAvatar();
            // In edit mode the tag images come from the family's own res rather than the
            // pre-create default.
            FamilyBean.Tag tagObj = FamilyUtils.parseTag(familyInfo.getRes());
            tagUrl = tagObj.tagUrl;
            bgUrl = tagObj.bgUrl;

            binding.titleLayout.setTitle(R.string.family_modify);
            String basePrice = getResources().getString(R.string.update_popup_button_yes);
            binding.cancelText.setText(basePrice);

            binding.tagLayout.setFamilyTag(familyInfo.getTag(), tagUrl, bgUrl);

        }
    }

    @Override
    public boolean checkArguments(Bundle savedInstanceState) {

        // Defaults to -1 without the extra; the value goes unchanged to preCreateFamily.
        familyId = getIntent().getLongExtra("family_id", -1);
        viewModel = new ViewModelProvider(this).get(FamilyManageViewModel.class);

        return true;
    }

    @Override
    public void initView() {

        StatusBarHelper.setTransparentStatusBar(this);
        StatusBarHelper.setStatusBarDarkText(this, true);

        int basePrice = 1000;
        int originalPrice = 2000;

        // Formats the create price text with fixed prices until the pre-create response lets
        // bindFamilyInfo replace it, striking through the original price the same way.
        String discountStr = getResources().getString(R.string.family_create_use_gold, basePrice, originalPrice);
        Logger.d("jdoe", "discountStr " + discountStr);
        int startIndex = discountStr.lastIndexOf(String.valueOf(originalPrice));
        int endIndex = startIndex + String.valueOf(originalPrice).length();
        SpannableString spanText = new SpannableString(discountStr);
        spanText.setSpan(new StrikethroughSpan(), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.cancelText.setText(spanText);

        // The counters start at zero with limits of 30 for name, 8 for tag and 100 for
        // description; the text watchers keep them current.
        binding.descLabel.setText(getResources().getString(R.string.family_max_characters, 0, 30));

        binding.tagLabel.setText(getResources().getString(R.string.family_max_characters, 0, 8));

        binding.nameLabel.setText(getResources().getString(R.string.family_max_characters, 0, 100));

        tempImagePath = getCacheDir() + File.separator + "create_family.jpg";

        // Lets the base class show loading, retry and content states over the root view; retryLoad
        // and finish become its retry and back actions.
        super.setupEmptyLayout(binding.getRoot(), this::retryLoad, R.string.family_create_title_create, this::finish);

        StatManager.instance.trackEvent("family_create_show", new StatEntity());
    }

    @Override
    public void onViewReady(Bundle savedInstanceState) {
        super.onViewReady(savedInstanceState);
        loadingManager.showLoading();
        // Results are observed with this activity as owner, so they are delivered only while it is
        // active.
        viewModel.preCreateFamily(familyId).observe(this, this::onPreCreateResult);
    }

    @Override
    public void initData() {

        binding.titleLayout.setListener(this::finish);
        binding.avatarView.setOnClickListener(this::onCoverClick);
        binding.descEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @SuppressLint("DefaultLocale")
            @Override
            public void afterTextChanged(Editable s) {
                // Counter text such as "12/30" reflects the typed length; the watcher does not cut
                // input at the limit.
                binding.descLabel.setText(String.format("%s/30", s.length()));
                validateInput(false);
            }
        });
        // Shows the name on one line; the editor listener then consumes Enter key events by
        // returning true, and other actions keep default handling.
        binding.descEdit.setTransformationMethod(SingleLineTransformationMethod.getInstance());
        binding.descEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                return event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
            }
        });

        binding.tagEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @SuppressLint("DefaultLocale")
            @Override
            public void afterTextChanged(Editable s) {
                // The preview tag follows the typed text and falls back to an empty label with the
                // same images.
                if (TextUtils.isEmpty(s)) {
                    binding.tagLayout.setFamilyTag("", tagUrl, bgUrl);
                } else {
                    binding.tagLayout.setFamilyTag(s.toString(), tagUrl, bgUrl);
                }
                binding.tagLabel.setText(String.format("%s/8", s.length()));
                validateInput(false);
            }
        });

        binding.nameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @SuppressLint("DefaultLocale")
            @Override
            public void afterTextChanged(Editable s) {
                binding.nameLabel.setText(String.format("%s/100", s.length()));
                validateInput(false);
            }
        });

        binding.cancelText.setOnClickListener(this::onSubmitClick);

        // Upload results from submitAvatar arrive here and end the loading started in
        // onActivityResult.
        viewModel.avatarResult.observe(this, this::onAvatarChanged);
    }

    /**
     * Checks avatar, name, tag and description in that order and stops at the first empty one. The
     * submit view gets one background on failure and another on success.
     */
    public final boolean validateInput(boolean toast) {
        if (TextUtils.isEmpty(avatarUrl)) {
            if (toast) {
                ToastUtils.showShortToast(R.string.family_create_no_cover);
            }
            binding.cancelText.setBackgroundResource(2131231984);
            return false;
        }

        if (binding.descEdit.getText().toString().isEmpty()) {
            if (toast) {
                ToastUtils.showShortToast(R.string.family_create_no_name);
            }
            binding.cancelText.setBackgroundResource(2131231984);
            return false;
        }

        if (binding.tagEdit.getText().toString().isEmpty()) {
            if (toast) {
                ToastUtils.showShortToast(R.string.family_create_no_tag);
            }
            binding.cancelText.setBackgroundResource(2131231984);
            return false;
        }

        if (binding.nameEdit.getText().toString().isEmpty()) {
            if (toast) {
                ToastUtils.showShortToast(R.string.family_create_no_desc);
            }
            binding.cancelText.setBackgroundResource(2131231984);
            return false;
        }

        binding.cancelText.setBackgroundResource(2131231985);

        return true;
    }

    public void pickAvatar() {

        // When the permission is denied it is requested and the method returns without opening the
        // album in this call.
        int permission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permission == PackageManager.PERMISSION_DENIED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                requestPickCode);
            return;
        }

        PhotoPicker.instance.openAlbum(this, requestPickCode);
    }

    public final void createFamily() {

        StatManager.instance.trackEvent("family_create_confirm_click", new StatEntity());

        String newTag = "";

        // Keep only the paths of the tag icon and background, without scheme and host
        if (!TextUtils.isEmpty(tagUrl)) {
            Gson gson = new Gson();
            String url = tagUrl.substring(tagUrl.indexOf("://") + 3);
            url = url.substring(url.indexOf("/") + 1);
            Dictionary values = new Hashtable();
            values.put("url", url);
            // An empty background URL stays empty, since indexOf("/") returns -1 and substring(0)
            // keeps the empty string.
            String bgUrl_ = TextUtils.isEmpty(bgUrl) ? "" : bgUrl.substring(bgUrl.indexOf("://") + 3);
            bgUrl_ = bgUrl_.substring(bgUrl_.indexOf("/") + 1);
            values.put("urlbg", bgUrl_);
            // The Hashtable is written as a JSON object with keys url and urlbg; it is stored as
            // the family's res.
            newTag = gson.toJson(values);
        }

        // Without tag images newTag stays empty, so creation stops here with a toast.
        if (TextUtils.isEmpty(newTag)) {
            ToastUtils.showText("Family tag icon is not null");
            return;
        }

        Family.FamilyInfo familyInfo = Family.FamilyInfo.newBuilder().setAvatar(avatarUrl)
            .setUid(UserManager.getInstance().getUserId())
            .setDescription(binding.nameEdit.getText().toString())
            .setTag(binding.tagEdit.getText().toString().toUpperCase())
            .setFamilyName(binding.descEdit.getText().toString())
            .setRes(newTag)
            .setId(-1)
            .build();

        viewModel.createFamily(familyInfo, preCreateRsp.getCurrentPrice()).observe(this, this::onCreateResult);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results are ignored, leaving the avatar unchanged.
        if (resultCode == Activity.RESULT_OK) {

            if (requestCode == requestPickCode) {
                Uri out = Uri.fromFile(new File(tempImagePath));
                // Crops the picked image into the cache file at tempImagePath, which the crop
                // result then uploads.
                PhotoPicker.instance.launchCrop(this, data.getData(), out, requestCropCode);
            } else if (requestCode == requestCropCode) {
                showLoading();
                viewModel.submitAvatar(tempImagePath);
            }
        }
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_create_family;
    }
}
