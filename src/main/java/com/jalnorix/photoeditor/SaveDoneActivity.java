/*
 * Shows the screen that follows a saved edit: a thumbnail of the file at the path extra, a
 * full-size drag-to-dismiss preview, and a horizontal row of share targets. onCreate reads the
 * output path and originalPath, then setupViews wires the toolbar, thumbnail, preview and share
 * list. Tapping a share cell routes by its label to a share method. When the target is available,
 * that method shows a reused loading dialog and launches an activity with request code 16.
 * onActivityResult uses that code to dismiss the dialog and pass the result to the Facebook
 * callback manager, and back navigation reopens the editor on originalPath.
 */
package com.jalnorix.photoeditor;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnorix.photoeditor.gallery.DragPhotoView;
import com.jalnorix.photoeditor.tools.ShareProvider;
import com.google.android.material.appbar.AppBarLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.editor.main.HomeNavigator;
import app.editor.main.R;
import app.editor.main.config.ConfigKeys;
import app.editor.main.config.ConfigManager;
import app.editor.main.drag.PhotoLocation;
import app.editor.main.gift.GiftIcons;
import app.editor.main.state.EditorState;
import app.editor.ui.adapter.BaseRecyclerAdapter;
import app.editor.ui.adapter.BaseViewHolder;
import app.editor.ui.ads.AdManager;
import app.editor.ui.base.BaseActivity;
import app.editor.ui.utils.Analytics;
import app.editor.ui.utils.ColorUtils;
import app.editor.ui.utils.DensityUtils;
import app.editor.ui.utils.TipUtils;
import zaldezo.selfiecamera.camera.app.GiftActivity;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;

public class SaveDoneActivity extends BaseActivity
        implements View.OnClickListener {
    public Toolbar toolbar;
    public ImageView magnifierView;
    /**
     * Saved image file read by every share method and both image loads; it is taken from the
     * intent on each onCreate and is not put in the saved bundle.
     */
    public String path;
    /**
     * Path handed to the editor on back or up; unlike path, it survives recreation through
     * onSaveInstanceState.
     */
    public String originalPath;
    public RecyclerView shareList;
    public DragPhotoView largePhoto;
    public ProgressDialog loadingDialog;
    /**
     * Created afresh by each shareFacebook call and never cleared, so once set it also receives
     * results of later shares that use the same request code.
     */
    public CallbackManager shareCallback;
    /**
     * Screen position of the thumbnail, filled by a one-shot layout listener; zero counts as not
     * measured and is replaced by 100 when the preview asks for its start point.
     */
    public int dragOriginX = 0;
    public int dragOriginY = 0;
    public boolean immersive;
    /**
     * Shown again when the full-size preview is closed from the click handler.
     */
    public AppBarLayout appBar;

    /**
     * One cell of the share row; label is both the text shown and the key the adapter switches on,
     * so it must match the case strings there exactly.
     */
    public class SharePlatform {
        public String label;
        public int iconRes;

        public SharePlatform(int resId, String label) {
            this.iconRes = resId;
            this.label = label;
        }
    }

    @Override
    public void initAds() {
        super.initAds();
        // Requests an ad for every index from 0 up to count minus 1; with a count of 3 this loads
        // indices 0, 1 and 2.
        int page = AdManager.getInstance().getCount();
        for (int i = 0; i < page; i++) {
            AdManager.getInstance().load(i);
        }
    }

    /**
     * The dialog is built once and reused on later shares; dismissLoadingDialog only hides it, so
     * the same instance is shown again.
     */
    public final void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(SaveDoneActivity.this, R.style.LoadingDialogStyle);
            loadingDialog.setIndeterminate(true);
        }
        loadingDialog.show();
    }

    public final void shareToOthers() {
        // No package is set, so any app that accepts an image stream is offered; the file is
        // exposed as a content URI through ShareProvider.
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_STREAM, ShareProvider.getUriForFile(SaveDoneActivity.this, new File(path)));
        // Request code 16 is shared by all share launches so onActivityResult can handle every
        // share return the same way.
        SaveDoneActivity.this.startActivityForResult(Intent.createChooser(shareIntent, getString(R.string.title_share_photo)), 16);
        Analytics.logEvent("SaveDone", "shareToOthers");

    }

    public final void shareInstagram() {
        // The install check runs before the dialog is shown, so a missing app gets only a tip and
        // no dialog is left open.
        if (!DensityUtils.isAppInstalled(SaveDoneActivity.this, "com.instagram.android")) {
            TipUtils.showTip(SaveDoneActivity.this, R.string.tip_no_instagram);
            return;
        }
        showLoadingDialog();
        Intent intent = new Intent(Intent.ACTION_SEND);
        // Setting the package sends the intent straight to that one app instead of through a
        // chooser.
        intent.setPackage("com.instagram.android");
        intent.putExtra(Intent.EXTRA_STREAM, ShareProvider.getUriForFile(SaveDoneActivity.this, new File(path)));
        intent.setType("image/*");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        try {
            SaveDoneActivity.this.startActivityForResult(intent, 16);
        } catch (ActivityNotFoundException e) {
        }
        Analytics.logEvent("SaveDone", "shareInstagram");
    }

    public final void exitImmersiveMode() {
        // Posted to the UI thread because window flags must be changed there, so the method also
        // works when called from another thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Zero clears every system UI flag, bringing the status and navigation bars back.
                getWindow().getDecorView().setSystemUiVisibility(0);
                immersive = false;
            }
        });
    }

    public final void returnToEditor() {
        // Reopens the editor on originalPath rather than on the saved output path.
        MainEditorActivity.start(SaveDoneActivity.this, originalPath, -1, true, "");
    }

    public final void shareMessenger() {
        if (!DensityUtils.isAppInstalled(SaveDoneActivity.this, "com.facebook.orca")) {
            TipUtils.showTip(SaveDoneActivity.this, R.string.tip_no_messenger);
            return;
        }
        showLoadingDialog();
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setPackage("com.facebook.orca");
        intent.putExtra(Intent.EXTRA_STREAM, ShareProvider.getUriForFile(SaveDoneActivity.this, new File(path)));
        intent.setType("image/*");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        try {
            SaveDoneActivity.this.startActivityForResult(intent, 16);
        } catch (ActivityNotFoundException e) {
        }
        Analytics.logEvent("SaveDone", "shareMessenger");
    }

    public final void showSystemUi() {
        View decorView = getWindow().getDecorView();
        int uiOptions = View.SYSTEM_UI_FLAG_VISIBLE;
        decorView.setSystemUiVisibility(uiOptions);
    }

    /**
     * Must run after setContentView, since every view here is looked up by id, and after path is
     * set, since the thumbnail load and the info tip read it.
     */
    public final void setupViews() {
        RelativeLayout rootlayout = findViewById(R.id.rootlayout);
        appBar = findViewById(R.id.appbar);
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.editor_saveshare);
        // This formatted title replaces the one set just above; it joins the save and share
        // strings with an ampersand.
        toolbar.setTitle(String.format("%s & %s", getResources().getString(R.string.save), getResources().getString(R.string.share)));
        toolbar.setTitleTextColor(getResources().getColor(R.color.main_title_text));

        Drawable backDrawable = getResources().getDrawable(R.drawable.icon_edit_back_light);
        toolbar.setNavigationIcon(backDrawable);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnToEditor();
            }
        });
        showSystemUi();
        // The toolbar becomes the action bar first so that getSupportActionBar on the next line
        // has one to return.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        final ImageView thumb = findViewById(R.id.picthumb);
        RequestBuilder<Bitmap> thumbRequest = Glide.with(SaveDoneActivity.this)
                .asBitmap();
        // With DiskCacheStrategy.NONE Glide keeps no disk-cache copy of this file, so it is
        // decoded from its path; the grey colour shows until it loads.
        thumbRequest.load(path);
        thumbRequest
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(R.color.md_grey_500)
                .into((ImageView) findViewById(R.id.picthumb));
        largePhoto = findViewById(R.id.largePhoto);
        largePhoto.setOnClickListener(this);
        // The preview animates out of and back into the thumbnail; exit and finish both just hide
        // it, and a tap calls dismiss(false).
        largePhoto.setDragPhotoListener(new DragPhotoView.DragPhotoListener() {
            @Override
            public void onExit() {
                largePhoto.setVisibility(View.GONE);
            }

            @Override
            public PhotoLocation getStartLocation(int defaultLoadResId) {
                PhotoLocation location = new PhotoLocation();
                if (dragOriginX == 0) {
                    dragOriginX = 100;
                }

                if (dragOriginY == 0) {
                    dragOriginY = 100;
                }
                location.x = dragOriginX;
                location.y = dragOriginY;
                location.width = thumb.getWidth();
                location.height = thumb.getHeight();
                return location;
            }

            @Override
            public void onFinish() {
                largePhoto.setVisibility(View.GONE);
            }

            @Override
            public void onStateChanged(int state) {
            }

            @Override
            public void onTap(DragPhotoView view) {
                largePhoto.dismiss(false);
            }
        });


        // Runs after the first layout pass, when getLocationOnScreen gives real coordinates, then
        // removes itself so later layouts do not overwrite the values.
        ViewTreeObserver viewTreeObserver = thumb.getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int[] location = new int[2];
                thumb.getLocationOnScreen(location);
                dragOriginX = location[0];
                dragOriginY = location[1];
                thumb.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        magnifierView = findViewById(R.id.magifier);
        magnifierView.setOnClickListener(this);
        shareList = findViewById(R.id.share_platform_rv);
        shareList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Only the first two targets are conditional; the others are always listed and their share
        // methods check for the app on tap, showing a tip when it is absent. With neither
        // condition met the row holds four cells.
        List<SharePlatform> platforms = new ArrayList<>();

        if (ShareDialog.canShow(SharePhotoContent.class)) {
            platforms.add(new SharePlatform(R.drawable.ic_facebook,
                    "Facebook"));
        }
        if (DensityUtils.isAppInstalled(SaveDoneActivity.this, "com.instagram.android")) {
            platforms.add(new SharePlatform(R.drawable.ic_instagram,
                    "Instagram"));
        }
        platforms.add(new SharePlatform(R.drawable.ic_messenger,
                "Messenger"));
        platforms.add(new SharePlatform(R.drawable.ic_whatsapp,
                "Whatsapp"));
        platforms.add(new SharePlatform(R.drawable.ic_gmail,
                "Gmail"));
        platforms.add(new SharePlatform(R.drawable.ic_more,
                "More"));
        final float itemMarginPercent = 3f;
        DensityUtils.dp2px(itemMarginPercent);

        shareList.setAdapter(new ShareAdapter(SaveDoneActivity.this, platforms));
        shareList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

                int position = parent.getChildLayoutPosition(view);
            }
        });
        findViewById(R.id.info).setOnClickListener(this);
        // Shows the saved file's path once on entry; appending an empty string turns a null path
        // into the text null instead of throwing.
        TipUtils.showInfo(this, path + "");
    }

    @Override
    public int getBannerId() {
        // Container id handed to the base activity for the banner loaded in onCreate.
        return R.id.bannerIdLayout;
    }

    public final void shareWhatsapp() {
        if (!DensityUtils.isAppInstalled(SaveDoneActivity.this, "com.whatsapp")) {
            TipUtils.showTip(SaveDoneActivity.this, R.string.tip_no_whatsapp);
            return;
        }
        showLoadingDialog();
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setPackage("com.whatsapp");
        intent.putExtra(Intent.EXTRA_STREAM, ShareProvider.getUriForFile(SaveDoneActivity.this, new File(path)));
        intent.setType("image/*");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        try {
            SaveDoneActivity.this.startActivityForResult(intent, 16);
        } catch (ActivityNotFoundException e) {
        }
        Analytics.logEvent("SaveDone", "shareWhatsapp");
    }

    public final void shareFacebook() {
        // Availability comes from the Facebook SDK dialog check rather than a package check, the
        // same condition used when the row was built.
        if (!ShareDialog.canShow(SharePhotoContent.class)) {
            TipUtils.showTip(SaveDoneActivity.this, R.string.tip_no_facebook);
            return;
        }
        showLoadingDialog();

        // This URI comes from ShareProvider.fromFile, while the other share methods use
        // getUriForFile with this activity.
        Uri contentUri = ShareProvider.fromFile(new File(path));
        SharePhoto.Builder photoBuilder = new SharePhoto.Builder();
        photoBuilder.setImageUrl(contentUri);
        SharePhoto photo = photoBuilder.build();
        SharePhotoContent.Builder contentBuilder = new SharePhotoContent.Builder();
        contentBuilder.addPhoto(photo);
        SharePhotoContent content = contentBuilder.build();

        // A new callback manager replaces any earlier one; the dialog is registered with request
        // code 16, so its result arrives in onActivityResult, which forwards it here.
        shareCallback = CallbackManager.Factory.create();
        ShareDialog shareDialog = new ShareDialog(SaveDoneActivity.this);
        shareDialog.registerCallback(shareCallback, new FacebookCallback<Sharer.Result>() {
            // On a failed share dialog, fall back to a chooser aimed at the Facebook app
            @Override
            public void onError(FacebookException error) {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("image/*");
                shareIntent.setPackage("com.facebook.katana");
                shareIntent.putExtra(Intent.EXTRA_STREAM,
                        ShareProvider.fromFile(new File(path)));
                SaveDoneActivity.this.startActivityForResult(Intent.createChooser(shareIntent, getString(R.string.title_share_photo)), 16);
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onSuccess(Sharer.Result result) {
            }
        }, 16);
        shareDialog.show(content);
        Analytics.logEvent("SaveDone", "shareFaceBook");
    }

    public final void shareGmail() {
        if (!DensityUtils.isAppInstalled(SaveDoneActivity.this, "com.google.android.gm")) {
            TipUtils.showTip(SaveDoneActivity.this, R.string.tip_no_gmail);
            return;
        }
        showLoadingDialog();
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setPackage("com.google.android.gm");
        intent.putExtra(Intent.EXTRA_STREAM, ShareProvider.getUriForFile(SaveDoneActivity.this, new File(path)));
        intent.setType("image/*");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        try {
            SaveDoneActivity.this.startActivityForResult(intent, 16);
        } catch (ActivityNotFoundException e) {
        }
        Analytics.logEvent("SaveDone", "shareGMail");
    }

    public final void dismissLoadingDialog() {
        // Does nothing when the dialog was never built or is already hidden, so every code 16
        // return can call it, including returns from the chooser path that never showed it.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any code 16 return ends a share: the dialog is dismissed and the result is forwarded to
        // the callback manager if a Facebook share created one; other codes go to the base class.
        if (requestCode == 16) {
            dismissLoadingDialog();
            if (shareCallback != null) {
                shareCallback.onActivityResult(requestCode, resultCode, data);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.info) {
            Analytics.logEvent("SaveDone", "info");
            TipUtils.showInfo(this, path + "");
        } else if (id == R.id.magifier) {
            Analytics.logEvent("SaveDone", "magifier");
            // The view is made visible before Glide starts, and the enter animation waits for
            // onResourceReady, so it animates the real image rather than an empty view.
            largePhoto.setVisibility(View.VISIBLE);
            Glide.with(SaveDoneActivity.this)
                    .load(path)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .dontAnimate()
                    .into(new DrawableImageViewTarget(largePhoto) {
                @Override
                public void onResourceReady(Drawable resource,
                        Transition<? super Drawable> transition) {
                    // The drawable must be on the view before playEnterAnimation runs; view is the
                    // largePhoto passed to this target.
                    super.onResourceReady(resource, transition);
                    ((DragPhotoView) view).playEnterAnimation();
                }
            });
        } else if (id == R.id.largePhoto) {
            // Closing the preview drops its drawable so the full-size image can be released, hides
            // the preview and shows the app bar again.
            exitImmersiveMode();
            largePhoto.setImageDrawable(null);
            largePhoto.setVisibility(View.GONE);
            appBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStatusBarColor exists only from API 21, hence the version check; older devices keep
        // the theme colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ColorUtils.statusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.primary_bar_bg_color)));
        }
        setContentView(R.layout.activity_save);
        // path always comes from the intent, while originalPath prefers the saved bundle so a
        // value kept across recreation wins over the launch extra.
        this.path = getIntent().getStringExtra("path");
        if (savedInstanceState != null) {
            originalPath = savedInstanceState.getString("originalPath");
        } else {
            originalPath = getIntent().getStringExtra("originalPath");
        }
        // Views and the banner are set up only after both paths are known.
        setupViews();
        loadBanner();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // With the preview open, back animates it closed and is consumed; otherwise the editor
            // is reopened and the key still goes on to the base class.
            if (largePhoto.getVisibility() == View.VISIBLE) {
                largePhoto.dismiss(true);
                return true;
            } else {
                returnToEditor();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_save, menu);
        MenuItem item = menu.findItem(R.id.action_gift);
        // The gift item is shown only when the config flag is true; a missing key counts as false.
        boolean hasGift = ConfigManager.getInstance().getConfig().getBoolean(ConfigKeys.SHOW_GIFT, false);
        if (hasGift) {
            item.setVisible(true);
            item.setIcon(GiftIcons.getIcon());
        } else {
            item.setVisible(false);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            Analytics.logEvent("SaveDone", "confirmBack");
            // Same as returnToEditor, with an analytics event logged first.
            MainEditorActivity.start(SaveDoneActivity.this, originalPath, -1, true, "");
            return true;
        }
        if (id == R.id.action_home) {
            // Clears the shared editor state before going home.
            EditorState.clear();
            Analytics.logEvent("SaveDone", "home");
            HomeNavigator.getInstance().goHome(this);
            return true;
        }
        if (id == R.id.action_gift) {
            // The gift item opens its screen and then falls through to the base handler instead of
            // returning true.
            GiftActivity.start(SaveDoneActivity.this, 3);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        // Ads are disabled before the base teardown runs.
        AdManager.getInstance().setEnabled(false);
        super.onDestroy();
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Guarded with containsKey so a bundle without the key leaves the value read in onCreate
        // in place.
        if (savedInstanceState.containsKey("originalPath")) {
            originalPath = savedInstanceState.getString("originalPath");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only originalPath is saved; path is read again from the intent on recreation.
        outState.putString("originalPath", originalPath);
    }

    @Override
    public void onReady() {
    }

    public class ShareAdapter extends BaseRecyclerAdapter<SharePlatform, BaseViewHolder> implements View.OnClickListener {
        /**
         * Side length in pixels of each square share cell, fixed once from the screen width when
         * the adapter is built.
         */
        public int itemSize = 0;

        public ShareAdapter(Context context, List<SharePlatform> data) {
            super(context, data);
            // Subtracts an 11 dp margin on each side and divides by 4.5. On a 1080 px screen at
            // density 3, 1080 minus 66 gives 1014, and 1014 divided by 4.5 gives 225.33, truncated
            // to 225.
            int NUMBER_OF_ITEM = 4;
            float sparePercent = 0.5f;
            DensityUtils.dp2px(3f);
            // width for four and a half items across the screen
            itemSize = (int) ((DensityUtils.getScreenWidth() - DensityUtils.dp2px(11f) * 2.0F)
                    / (NUMBER_OF_ITEM + sparePercent));
        }


        @Override
        public BaseViewHolder onCreateHolder(ViewGroup parent, int viewType) {

            View convertView = inflater.inflate(R.layout.share_platform_item_layout,
                    parent, false);
            ViewGroup.LayoutParams layoutParams = convertView.getLayoutParams();
            // Width and height both take itemSize, making each cell square; inflating against the
            // parent is what gives the view non-null layout params here.
            layoutParams.width = layoutParams.height = itemSize;
            return new BaseViewHolder(convertView);
        }


        @Override
        public void onBindHolder(BaseViewHolder holder, int position) {
            TextView title = (TextView) holder.findView(R.id.share_platform_item_txt);
            ImageView icon = (ImageView) holder.findView(R.id.share_platform_item_image);
            SharePlatform platform = getItem(position);
            title.setText(platform.label);
            icon.setImageResource(platform.iconRes);
            View root = holder.rootView;
            // The tag carries the platform, so this one adapter listener can tell the cells apart.
            root.setTag(platform);
            root.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            SharePlatform platform = (SharePlatform) v.getTag();
            Analytics.logEvent("Share", "Click", platform.label);
            // A label with no matching case does nothing; the cases match the labels added in
            // setupViews.
            switch (platform.label) {
                case "More":
                    SaveDoneActivity.this.shareToOthers();
                    break;
                case "Gmail":
                    SaveDoneActivity.this.shareGmail();
                    break;
                case "Messenger":
                    SaveDoneActivity.this.shareMessenger();
                    break;
                case "Whatsapp":
                    SaveDoneActivity.this.shareWhatsapp();
                    break;
                case "Facebook":
                    SaveDoneActivity.this.shareFacebook();
                    break;
                case "Instagram":
                    SaveDoneActivity.this.shareInstagram();
                    break;
            }
        }
    }
}
