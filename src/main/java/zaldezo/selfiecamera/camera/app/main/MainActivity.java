/*
 * Runs the app's home screen: a navigation drawer with two settings switches and share, rate,
 * feedback and settings entries, a card carousel that snaps one card at a time and starts far into
 * its adapter, a row of buttons that each reset gallery state and open another screen, and an
 * optional gift animation. onCreate installs a crash handler, inflates the layout and calls
 * initViews, which wires every view and listener before the launch helpers run. Most launch paths
 * start the next screen and then finish this one. onResume may show an update dialog once, and
 * onDestroy releases the adapter, clears queued handler messages and can kill the process.
 */
package zaldezo.selfiecamera.camera.app.main;

import android.animation.Animator;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.view.GravityCompat;
import androidx.core.view.MotionEventCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import zaldezo.selfiecamera.camera.app.GiftActivity;
import zaldezo.selfiecamera.camera.app.MoreAdActivity;
import zaldezo.selfiecamera.camera.app.SettingsActivity;
import zaldezo.selfiecamera.camera.app.camera.CameraPreviewActivity;
import zaldezo.selfiecamera.camera.app.premium.PremiumActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.cody.supads.activity.AboutActivity;
import com.jalnorix.common.view.ScrollSpeedLinearLayoutManger;
import com.jalnorix.photoeditor.gallery.GalleryActivity;
import com.jalnorix.photoeditor.gallery.GalleryAlbumActivity;
import com.jalnorix.selfiecamera.R;
import com.google.android.material.navigation.NavigationView;

import java.util.Random;

import appkit.core.app.base.BaseActivity;
import appkit.core.app.crash.CrashHandler;
import appkit.core.app.prefs.PrefsEditor;
import appkit.core.app.session.AppSession;
import appkit.core.app.util.EventLogger;
import appkit.core.app.util.ScreenUtils;
import appkit.core.gallery.config.GalleryConfig;
import appkit.core.gallery.state.GalleryState;

import feature.home.main.common.cards.CardAdapter;
import feature.home.main.common.cards.CardData;
import feature.home.main.common.cards.CardItem;
import feature.home.main.common.settings.SettingsStore;
import feature.home.main.common.support.DrawerActions;
import feature.home.main.common.support.LaunchHelper;
import feature.home.main.common.support.UpdateDialog;
import feature.home.main.common.support.ads.InterstitialHelper;

import androidx.recyclerview.widget.PagerSnapHelper;

/**
 * One instance serves as the click listener for every button, the touch listener for the drawer
 * layout and the drawer's item listener, so each handler branches on the view or item id.
 */
public class MainActivity extends BaseActivity
        implements View.OnClickListener, View.OnTouchListener,
        NavigationView.OnNavigationItemSelectedListener {

    public RelativeLayout galleryButton;
    public RelativeLayout gridButton;
    public RelativeLayout scrapbookButton;
    public RelativeLayout moreButton;
    public RelativeLayout cameraButton;
    public RelativeLayout editButton;
    public RecyclerView cardList;
    public TextView premiumText;
    public CardAdapter cardAdapter;

    /**
     * Set once in initCardList to the adapter's real count times 10000, for example 5 cards give
     * 50000.
     */
    public int initialPosition;
    public float touchStartX;
    /**
     * -1 means no pointer has been recorded yet; onTouch ignores an ACTION_UP while it is still
     * -1.
     */
    public int activePointerId = -1;
    /**
     * Scaled system touch slop; the edge swipe in onTouch must travel more than six times this
     * distance.
     */
    public int touchSlop;
    public long lastTime;
    /**
     * After each idle scroll, currentPosition is the adapter position of the first laid-out card
     * and centerPosition is one past it. The previous button scrolls to currentPosition and the
     * next button to centerPosition + 1.
     */
    public int centerPosition;
    public int currentPosition;
    /**
     * When true, onDestroy marks the session as exiting and kills the process; otherwise it marks
     * the session as not exiting.
     */
    public boolean exitAppOnDestroy;

    public ImageView bannerImage;
    public DrawerLayout drawerLayout;
    public NavigationView navigationView;
    public Toolbar toolbar;
    public ActionBarDrawerToggle drawerToggle;
    public RelativeLayout prevButton;
    public RelativeLayout nextButton;

    /**
     * Destroyed and cleared in onDestroy only when it is not null; an AdException there is printed
     * and the field is left set.
     */
    public InterstitialHelper interstitialAd;

    /**
     * Non-null once the dialog has been shown, which makes checkForUpdate return early on later
     * resumes; this class never sets it back to null.
     */
    public UpdateDialog updateDialog;
    public ImageView giftImage;
    public LottieAnimationView giftAnimationView;
    /**
     * Index of the banner currently shown; changeBannerImage redraws until it gets a different
     * index. Because it starts at 0, the first change never picks index 0.
     */
    public int lastBannerIndex = 0;

    /**
     * Returns true for every item, so the tapped item stays selected. The two switch items only
     * get a listener attached; the share, rate and feedback items run their action and then close
     * the drawer.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();
        if (id == R.id.o_) {
            // initViews attaches the listener through here at start, so the switch records its
            // changes before its item is ever tapped. The value is stored under key "e".
            SwitchCompat matchNotificationSwitch = menuItem.getActionView().findViewById(R.id.t_);
            matchNotificationSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    PrefsEditor editor = SettingsStore.getInstance().getPreferences().edit();
                    editor.putBoolean("e", isChecked);
                    editor.apply();
                }
            });
        } else if (id == R.id.ob) {
            SwitchCompat matchUpdateSwitch = menuItem.getActionView().findViewById(R.id.t_);
            matchUpdateSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    PrefsEditor editor = SettingsStore.getInstance().getPreferences().edit();
                    editor.putBoolean("k", isChecked);
                    editor.apply();
                }
            });
        } else if (id == R.id.oc) {
            DrawerActions.share(MainActivity.this);
            drawerLayout.closeDrawer(GravityCompat.START);
        } else if (id == R.id.oa) {
            DrawerActions.rate(MainActivity.this);
            drawerLayout.closeDrawer(GravityCompat.START);
        } else if (id == R.id.oe) {
            DrawerActions.feedback(MainActivity.this);
            drawerLayout.closeDrawer(GravityCompat.START);
        } else if (id == R.id.od) {
            Intent intent = new Intent(MainActivity.this, SettingsActivity.class);
            intent.putExtra("activity_from", 1);
            startActivity(intent);
            overridePendingTransition(R.anim.a5, R.anim.a8);
            finish();
            drawerLayout.closeDrawer(GravityCompat.START);
        }

        return true;
    }

    /**
     * Stores the switch state as an int under key "l": 1 when checked, 0 when not.
     */
    public class IntSettingSwitchListener implements CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            PrefsEditor editor = SettingsStore.getInstance().getPreferences().edit();
            editor.putInt("l", isChecked ? 1 : 0);
            editor.apply();
        }
    }

    /**
     * Writes the same key "k" that the drawer's second switch writes, so either listener replaces
     * the other's last value.
     */
    public class BoolSettingSwitchListener implements CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            PrefsEditor editor = SettingsStore.getInstance().getPreferences().edit();
            editor.putBoolean("k", isChecked);
            editor.apply();
        }
    }

    /**
     * Draws uniformly from 0 to limit - 1 and, if the draw equals excluded, draws again by
     * recursion. Passing -1 excludes nothing, because nextInt never returns a negative value. When
     * excluded lies in range, limit must be at least 2 for the recursion to end. It reads the
     * random field, so that field must be set first.
     */
    public final int randomIndexExcluding(int limit, int excluded) {
        int index = random.nextInt(limit);

        if (index == excluded) {
            return randomIndexExcluding(limit, excluded);
        }

        return index;
    }

    /**
     * Returns null on a 1-in-6 draw, namely when the first draw lands on the last of the six
     * indices. Otherwise it builds a looping two-frame animation from two distinct cake drawables,
     * 900 ms each. For example, draws of 2 and then 4 give frames c6 and c8.
     */
    public final AnimationDrawable buildGiftAnimation() {
        int[] cakeDrawables = new int[] {
                R.drawable.c4,
                R.drawable.c5,
                R.drawable.c6,
                R.drawable.c7,
                R.drawable.c8,
                R.drawable.c9,
        };

        // randomIndexExcluding uses this field, so it has to be assigned before the two index
        // draws below.
        random = new Random();
        int chance = random.nextInt(cakeDrawables.length);

        if (chance == (cakeDrawables.length - 1)) {
            return null;
        }

        // -1 is never drawn, so the first frame can be any of the six drawables.
        int firstIndex = randomIndexExcluding(cakeDrawables.length, -1);
        // Excluding firstIndex ensures the two frames differ.
        int secondIndex = randomIndexExcluding(cakeDrawables.length, firstIndex);

        AnimationDrawable animationDrawable = new AnimationDrawable();
        animationDrawable.addFrame(this.getResources().getDrawable(cakeDrawables[firstIndex]), 900);
        animationDrawable.addFrame(this.getResources().getDrawable(cakeDrawables[secondIndex]), 900);

        animationDrawable.setOneShot(false);
        return animationDrawable;
    }

    /**
     * Drives the Lottie gift view. Message 1 resets the counter and plays, message 2 cancels, and
     * message 3 is posted on each animation end. After message 1, the first end raises the counter
     * to 1 and replays. The second end raises it to 2, stops the view and queues message 1 for
     * 3000 ms later. The gift therefore plays twice, pauses three seconds and repeats.
     */
    public Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                case 1: {
                    delayCounter = 0;
                    giftAnimationView.playAnimation();
                    break;
                }
                case 2: {
                    giftAnimationView.cancelAnimation();
                } break;
                case 3: {
                    delayCounter += 1;

                    if (delayCounter == 2) {
                        giftAnimationView.cancelAnimation();
                        sendEmptyMessageDelayed(1, 3000);
                    } else {
                        giftAnimationView.playAnimation();
                    }

                    break;
                }
                default: {
                    break;
                }
            }
        }
    };

    /**
     * Number of completed plays since the last message 1; only message 3 increments it and only
     * message 1 resets it.
     */
    public int delayCounter;
    public Random random;
    /**
     * Null when buildGiftAnimation declined. onPause and initViews use that null to choose between
     * the frame animation on the image view and the Lottie view.
     */
    public AnimationDrawable giftAnimation;

    /**
     * Looks up the pointer's current index in this event, because indices can change between
     * events while ids stay fixed.
     */
    public final float getPointerX(MotionEvent event, int pointerId) {
        int pointerIndex =
                MotionEventCompat.findPointerIndex(event, pointerId);
        if (pointerIndex < 0) {
            return -1; // The pointer is no longer present
        } else {
            return MotionEventCompat.getX(event, pointerIndex);
        }
    }

    /**
     * The crash handler is installed before any other setup, so exceptions thrown by the remaining
     * steps in this thread reach it. initViews must run before setTitleClick and the helper init,
     * which look up or use views from the inflated layout.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler
                (this));
        setContentView(R.layout.a6);

        ScreenUtils.applyStatusBar(this,
                true);
        ScreenUtils.init(this);

        initViews();

        LaunchHelper.onHomeCreated(this);
        setTitleClick();
        com.cody.supads.activity.MainActivity.init(this);
    }

    /**
     * Restores the toolbar title on every resume and then checks, via remote config, whether to
     * show the update dialog.
     */
    @Override
    public void onResume() {
        super.onResume();
        toolbar.setTitle(getResources().getString(R.string.al));
        checkForUpdate();
    }

    /**
     * Shows the dialog only when no dialog exists yet, the config flag "show_update" is true and
     * "update_url" is non-empty. Each failed condition returns without creating anything, so a
     * later resume checks again.
     */
    public final void checkForUpdate() {
        if (updateDialog != null) {
            return;
        }

        if (!SettingsStore.getInstance().
                getConfig().getBoolean("show_update", false)) {
            return;
        }

        String url = SettingsStore.getInstance().getConfig().getString("update_url", "");
        if (TextUtils.isEmpty(url)) {
            return;
        }

        updateDialog = new UpdateDialog();
        updateDialog.show(this, url);
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void onInitialize() {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    /**
     * Looks up and wires every home-screen view. The order matters: the drawer listener calls
     * attach the switch listeners, touchSlop is read before any drawer touch is handled, and the
     * gift views are configured only after the card list.
     */
    public final void initViews() {
        RelativeLayout adLayout = findViewById(R.id.r_);
        ImageView rewardView = findViewById(R.id.ll);

        giftAnimationView = findViewById(R.id.lh);
        giftAnimationView.setOnClickListener(this);

        cameraButton = findViewById(R.id.lv);
        cameraButton.setOnClickListener(this);

        editButton = findViewById(R.id.ly);
        editButton.setOnClickListener(this);

        galleryButton = findViewById(R.id.m5);
        galleryButton.setOnClickListener(this);

        gridButton = findViewById(R.id.m8);
        gridButton.setOnClickListener(this);

        moreButton = findViewById(R.id.ma);
        moreButton.setOnClickListener(this);

        scrapbookButton = findViewById(R.id.m2);
        scrapbookButton.setOnClickListener(this);

        // The "more" button is wired above but hidden here, so its click branch runs only if
        // something else makes it visible.
        findViewById(R.id.ma).setVisibility(View.INVISIBLE);

        bannerImage = findViewById(R.id.m_);
        CardView bannerView = findViewById(R.id.c7);

        toolbar = findViewById(R.id.un);
        setToolbar(toolbar);
        toolbar.setTitleTextColor(0xFF654051);

        drawerLayout = findViewById(R.id.gu);
        // Touches on the drawer layout feed onTouch, which detects the right-edge swipe that opens
        // the camera.
        drawerLayout.setOnTouchListener(this);
        navigationView = findViewById(R.id.navigation);
        navigationView.setNavigationItemSelectedListener(this);
        onNavigationItemSelected(navigationView.getMenu().findItem(R.id.o_));
        onNavigationItemSelected(navigationView.getMenu().findItem(R.id.ob));
        // Locked closed so the user cannot swipe the drawer open; the toolbar navigation click
        // below still opens and closes it through code.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        drawerToggle = new ActionBarDrawerToggle
                (this, drawerLayout, toolbar,
                        R.string.al, R.string.al);
        // Draws the toggle's indicator to match the drawer's current closed state; onPostCreate
        // repeats this after state restore.
        drawerToggle.syncState();
        drawerLayout.addDrawerListener(drawerToggle);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                    drawerLayout.closeDrawer(GravityCompat.START);
                } else {
                    drawerLayout.openDrawer(GravityCompat.START);
                    navigationView.getHeaderView(0);
                }
            }
        });

        ViewConfiguration config = ViewConfiguration.get(this);
        touchSlop = config.getScaledTouchSlop();
        setupPlaceholder();
        initCardList();

        // The view is looked up again and given its listener and settings; its earlier lookup only
        // attached the click listener.
        giftAnimationView = findViewById(R.id.lh);
        giftAnimationView.setVisibility(View.GONE);
        // No looping, so each play ends and fires onAnimationEnd, which posts message 3 and
        // advances the handler's cycle.
        giftAnimationView.loop(false);
        giftAnimationView.setOnClickListener(this);
        giftAnimationView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                uiHandler.sendEmptyMessage(3);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });

        giftAnimation = buildGiftAnimation();

        // The frame animation is attached to the gift image only when one was built; both gift
        // views stay hidden here.
        if (giftAnimation != null) {
            giftAnimationView.setVisibility(View.GONE);
            giftImage = findViewById(R.id.oj);
            giftImage.setVisibility(View.GONE);
            giftImage.setImageDrawable(giftAnimation);
            giftImage.setOnClickListener(this);
        }

        premiumText = findViewById(R.id.qn);
        premiumText.setOnClickListener(this);

        prevButton = findViewById(R.id.lo);
        prevButton.setOnClickListener(this);

        nextButton = findViewById(R.id.lq);
        nextButton.setOnClickListener(this);
    }

    /**
     * Picks one of the four banners, never the index already shown. Example: with lastBannerIndex
     * 2, draws repeat until they give 0, 1 or 3. It runs when the screen opened with request code
     * 16 returns.
     */
    public final void changeBannerImage() {
        int bannerImages[] = {
                R.drawable.fw,
                R.drawable.fx,
                R.drawable.fy,
                R.drawable.fz,
        };

        random = new Random();
        int bannerImageIndex = random.nextInt(bannerImages.length);

        while (lastBannerIndex == bannerImageIndex) {
            bannerImageIndex = random.nextInt(bannerImages.length);
        }

        if (bannerImageIndex >= bannerImages.length) {
            bannerImageIndex = 0;
        }

        lastBannerIndex = bannerImageIndex;
        bannerImage.setImageResource(bannerImages[bannerImageIndex]);
    }

    public final void setupPlaceholder() {

    }

    /**
     * Builds a horizontal list whose snap helper settles on one card at a time. The adapter starts
     * at a large position and the scroll listener keeps currentPosition and centerPosition in step
     * for the previous and next buttons.
     */
    public final void initCardList() {
        cardList = findViewById(R.id.fq);
        final ScrollSpeedLinearLayoutManger layoutManager = new ScrollSpeedLinearLayoutManger(this);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        layoutManager.applyScrollSpeed();
        cardList.setLayoutManager(layoutManager);

        cardAdapter = new CardAdapter(this, CardData.cards);
        cardAdapter.setOnCardClickListener(new CardAdapter.OnCardClickListener() {
            @Override
            public void onCardClick(CardItem entry) {
                // Every card tap records this activity's name, even when the card name matches
                // none of the branches below.
                GalleryState.activityNames.add(MainActivity.class.getName());

                // Names are checked in order with contains, so a name holding both "Sierra" and
                // "Eva" opens the Sierra filter.
                if (entry.name.contains("Sierra")) {
                    EventLogger.log("Main", "card_sierra");

                    Intent intent = new Intent(MainActivity.this, CameraPreviewActivity.class) ;
                    intent.putExtra("filter_type", "Sierra") ;
                    startActivity(intent);
                    overridePendingTransition(R.anim.a5, R.anim.a8);
                    finish();
                } else if (entry.name.contains("Eva")) {
                    EventLogger.log("Main", "card_eva");

                    Intent intent = new Intent(MainActivity.this, CameraPreviewActivity.class) ;
                    intent.putExtra("filter_type", "Eva") ;
                    startActivity(intent);
                    overridePendingTransition(R.anim.a5, R.anim.a8);
                    finish();
                } else if (entry.name.contains("Stickers")) {
                    EventLogger.log("Main", "card_sticker");

                    Intent intent = new Intent(MainActivity.this, GalleryActivity.class) ;
                    // The gallery config is reset before setting a limit of 1 and mode 2, so no
                    // earlier settings remain.
                    GalleryConfig.reset();
                    GalleryConfig.getInstance().setLimit(1);
                    GalleryConfig.getInstance().setMode(2);
                    startActivity(intent);
                    overridePendingTransition(R.anim.a5, R.anim.a8);
                    finish();
                }
            }
        });
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(cardList);
        cardList.setAdapter(cardAdapter);
        // Start far into the list so the cards can be scrolled in both directions
        initialPosition = cardAdapter.getRealCount() * 10000;
        // Example with 5 cards: initialPosition 50000, currentPosition 49999 and centerPosition
        // 50000, matching the values the idle listener would compute if card 49999 were the first
        // child.
        currentPosition = initialPosition - 1;
        centerPosition = initialPosition;
        cardList.scrollToPosition(initialPosition);
        cardList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE: {
                        // Child 0 is the first laid-out card, not the snapped one. Example: if it
                        // is at 50001, currentPosition becomes 50001 and centerPosition 50002.
                        View centerView = layoutManager.getChildAt(0) ;

                        if (centerView != null) {
                            currentPosition = layoutManager.getPosition
                                    (centerView);
                            centerPosition = currentPosition + 1;
                        }
                    }
                }
            }
        });
        // Waits for the first layout that gives the list a non-zero size, nudges it 10 px so the
        // list moves once, and then removes itself so this runs only once.
        cardList.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (cardList.getWidth() > 0 && cardList.getHeight() > 0) {
                    cardList.smoothScrollBy(10, 0);
                    cardList.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
    }

    /**
     * Consumes every touch it receives by returning true. ACTION_DOWN records pointer 0's id and x
     * position, and only ACTION_UP is judged.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int action = MotionEventCompat.getActionMasked(event);

        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                touchStartX = getPointerX(event, activePointerId = MotionEventCompat.getPointerId(event, 0));
                break;
            }
            case MotionEvent.ACTION_UP: {
                if (activePointerId == -1) {
                    return false;
                }

                float touchEndX = getPointerX(event, activePointerId);

                // A long swipe starting near the right screen edge opens the camera
                if (touchStartX > ScreenUtils.getScreenWidth() - 100 &&
                        touchStartX < ScreenUtils.getScreenWidth()) {
                    float distance = touchEndX - touchStartX;

                    if (Math.abs(distance) > touchSlop * 6) {
                        Intent intent = new Intent(MainActivity.this, CameraPreviewActivity.class);
                        startActivity(intent);
                        overridePendingTransition(R.anim.a5, R.anim.a8);
                        finish();
                        return true;
                    }
                }

                break;
            }
        }

        return true;
    }

    /**
     * Stops whichever gift view initViews set up: the frame animation when it was built, otherwise
     * the Lottie view.
     */
    @Override
    public void onPause() {
        super.onPause();

        if (giftAnimation != null) {
            giftAnimation.stop();
        } else {
            giftAnimationView.cancelAnimation();
        }
    }

    /**
     * Request code 16 comes from the "more" button, so returning from that screen swaps the
     * banner; other results go to the superclass.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 16) {
            changeBannerImage();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        drawerToggle.syncState();
    }

    /**
     * Records this activity's name in GalleryState before branching, including for the gift,
     * premium, previous and next buttons. The edit, grid and scrapbook buttons reset the selection
     * state and open the gallery in modes 1, 2 and 3.
     */
    @Override
    public void onClick(View view) {
        int viewId = view.getId();

        GalleryState.activityNames
                .add(MainActivity.class.getName());

        if (viewId == R.id.lv) {
            EventLogger.log("Main", "camera");

            Intent intent = new Intent(MainActivity.this, CameraPreviewActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.a5, R.anim.a8);
            finish();
        } else if (viewId == R.id.ly) {
            EventLogger.log("Main", "edit");

            GalleryState.selectedPosition = 0;
            GalleryState.selectedCount = 0;

            Intent intent = new Intent(MainActivity.this, GalleryActivity.class) ;
            GalleryConfig.reset();
            GalleryConfig.getInstance().setMode(1);
            startActivity(intent);
            overridePendingTransition(R.anim.a5, R.anim.a8);
            finish();
        } else if (viewId == R.id.m8) {
            EventLogger.log("Main", "grid");

            GalleryState.selectedPosition = 0;
            GalleryState.selectedCount = 0;

            Intent intent = new Intent(MainActivity.this, GalleryActivity.class) ;
            GalleryConfig.reset();
            GalleryConfig.getInstance().setMode(2);
            startActivity(intent);
            overridePendingTransition(R.anim.a5, R.anim.a8);
            finish();
        } else if (viewId == R.id.m2) {
            EventLogger.log("Main", "scrapbook");

            GalleryState.selectedPosition = 0;
            GalleryState.selectedCount = 0;

            Intent intent = new Intent(MainActivity.this, GalleryActivity.class) ;
            GalleryConfig.reset();
            GalleryConfig.getInstance().setMode(3);
            startActivity(intent);
            overridePendingTransition(R.anim.a5, R.anim.a8);
            finish();
        } else if (viewId == R.id.lh ) {
            EventLogger.log("Main", "gift");
            // The gift, "more" and premium screens open without finishing this activity, so the
            // user comes back to this screen.
            giftAnimationView.cancelAnimation();
            giftAnimationView.setVisibility(View.GONE);
            Intent intent = new Intent(MainActivity.this,
                    GiftActivity.class);
            startActivity(intent);
        } else if (viewId == R.id.oj) {
            EventLogger.log("Main", "gift");
            // This branch is reached only when buildGiftAnimation returned an animation, because
            // only then does the gift image get this click listener.
            giftAnimation.stop();
            giftImage.setVisibility(View.GONE);
            Intent intent = new Intent(MainActivity.this,
                    GiftActivity.class);
            startActivity(intent);
        } else if (viewId == R.id.m5) {
            EventLogger.log("Main", "gallery");

            GalleryState.selectedPosition = 0;
            GalleryState.selectedCount = 0;
            // The album position is also reset to 0, and the album screen opens instead of the
            // mode-based gallery.
            GalleryState.albumPosition = 0;

            Intent intent = new Intent(this, GalleryAlbumActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.a5, R.anim.a8);
            finish();
        } else if (viewId == R.id.ma) {
            EventLogger.log("Main", "more");

            Intent intent = new Intent(MainActivity.this, MoreAdActivity.class);
            startActivityForResult(intent, 16);
        } else if (viewId == R.id.qn) {
            EventLogger.log("Main", "premium");

            Intent intent = new Intent(MainActivity.this, PremiumActivity.class) ;
            startActivity(intent);
            overridePendingTransition(R.anim.a3, R.anim.a_);
        } else if (viewId == R.id.lo) {
            // Uses the positions computed by the idle scroll listener, so a tap during a scroll
            // uses the values from the last idle state.
            cardList.smoothScrollToPosition(currentPosition);
        } else if (viewId == R.id.lq) {
            cardList.smoothScrollToPosition(centerPosition + 1);
        }
    }

    /**
     * R.id.b8 opens settings with "activity_from" = 1 and finishes this screen; any other item
     * goes to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.b8) {
            Intent intent = new Intent(MainActivity.this, SettingsActivity.class);
            intent.putExtra("activity_from", 1);
            startActivity(intent);
            overridePendingTransition(R.anim.a5,R.anim.a8);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Releases resources before the optional process kill. Clearing all handler messages stops a
     * queued message 1 from playing the gift view after destruction.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (interstitialAd != null) {
            try {
                interstitialAd.destroy();
                interstitialAd = null;
            } catch (InterstitialHelper.AdException e) {
                e.printStackTrace();
            }
        }

        giftAnimationView.removeAllAnimatorListeners();
        uiHandler.removeCallbacksAndMessages(null);

        if (cardAdapter != null) {
            cardAdapter.release();
            cardAdapter = null;
        }

        // The session's exiting flag is written before killProcess, because nothing after that
        // call runs.
        if (exitAppOnDestroy) {
            AppSession.getInstance()
                    .setExiting(true);
            android.os.Process.killProcess(android.os.Process.myPid());
        } else {
            AppSession.getInstance()
                    .setExiting(false);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }




    /**
     * Back presses are passed to the helper with true. Super is not called, and false is returned
     * for every key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if(keyCode==KeyEvent.KEYCODE_BACK){
            com.cody.supads.activity.MainActivity.onBackKey(this, true);
        }
        return false;
    }

    /**
     * The title view may be missing from the layout, hence the null check. When present, a tap
     * opens the about screen without finishing this one.
     */
    public void setTitleClick() {
        View titleView = findViewById(R.id.bx);
        if(titleView != null) {
            titleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(MainActivity.this, AboutActivity.class));
                }
            });
        }
    }
}
