/*
 * Shows a home dashboard of storage, RAM, CPU temperature and ping as an animated arc chart with
 * matching text rows, and sends button taps to the boost, cooler, Wi-Fi, settings and more-apps
 * screens. onCreate binds the views, builds a one-page pager, starts a one-second main-thread
 * timer, bumps a launch counter, requests two permissions and may show an update dialog from
 * stored config. onResume adds a two-second timer, then redraws the dashboard through updateStats
 * and picks a tip. cpuTemperature and pingMs are fields shared by updateStats and onClick, and
 * both timers go into the disposables container inherited from BaseActivity.
 */
package com.daldalia.gamebooster.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StatFs;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.hanks.htextview.rainbow.RainbowTextView;
import com.iboost.pubggfx.R;
import com.daldalia.gamebooster.activity.boost.BoostingActivity;
import com.daldalia.gamebooster.activity.boost.KillRunningAppsActivity;
import com.daldalia.gamebooster.activity.cooler.CPUCoolScanActivity;
import com.daldalia.gamebooster.activity.cyvolio.CyvoLioActivity;
import com.daldalia.gamebooster.activity.wifi.WifiScanActivity;
import com.daldalia.gamebooster.db.DB_Config;
import com.daldalia.gamebooster.db.MyDB;

import prefs.AppPrefs;

import devlight.io.library.ArcProgressStackView;

import adapter.HomePagerAdapter;
import analytics.EventTracker;
import base.UpdateClickCallback;
import dialogs.StyledDialog;
import fragment.HomeFragment;
import storage.StorageStats;
import thermal.Temperature;
import thermal.TemperatureSource;
import util.RandomUtil;
import i6.BaseActivity;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import j8.StringDecoder;
import m7.MessageHelper;
import n7.AppInfoUtils;
import x2.AdFactory;
import x2.AdPlacement;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.helper.PermissionHelper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

/**
 * Handles its own button clicks: every clickable view bound in onCreate registers this activity as
 * its listener, and onClick tells them apart by view id.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set by updateStats from TemperatureSource.read(). A value above 0 counts as a real reading,
     * and onClick forwards it to the cooler screen only when it is above 10.
     */
    public int cpuTemperature = 0;
    public View adContainer;
    public Button boostButton, gfxButton, gfxButtonAlt, coolerButton, wifiButton;
    public ImageView settingsIcon, moreAppsIcon;
    public TextView storageText, memoryText, cpuText, pingText;
    public RainbowTextView tipText;
    /**
     * Ping in milliseconds. updateStats scales and colors the ping arc from it. At 0, onClick
     * sends the fallback text instead of a number.
     */
    public float pingMs = 0f;
    public View headerView;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public ArcProgressStackView progressStack;

    public int unusedCounter = 0;
    /**
     * Armed by the first back press and cleared 1500 ms later, so exiting needs a second press
     * inside that window.
     */
    public boolean backPressedOnce = false;

    @Override
    public AdPlacement getAdPlacement() {
        // The placement key is decoded at call time from a numeric constant.
        return AdFactory.create(StringDecoder.decode(-188359824224970L));
    }

    @Override
    public void onResume() {
        // interval emits on RxJava's computation scheduler, so subscribeOn here has no effect on
        // it. ResumeTickMapper runs before observeOn and so off the main thread, while the
        // consumers run on the main thread. Each call to onResume adds one more subscription to
        // disposables.
        disposables.add(Observable.interval(2L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .map(new ResumeTickMapper(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResumeTickConsumer(this), new ResumeTickErrorConsumer(this))
        );
        super.onResume();
        updateStats(true);
        showRandomTip();

        // Hides the ad slot for premium users or when the stored ad mode is negative. Otherwise it
        // is shown again, since a previous resume may have hidden it.
        if (AppPrefs.isPremium() || AppPrefs.getInstance(this).getAdMode() < 0) {
            adContainer.setVisibility(View.GONE);
        } else {
            adContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds four arc models (storage, RAM, CPU, ping) and four text rows from live readings.
     * showAnim picks a 3000 ms animation or 0, in which case the arcs jump straight to their
     * values.
     */
    public final void updateStats(boolean showAnim) {
        if (showAnim) {
            progressStack.setAnimationDuration(3000);
        } else {
            progressStack.setAnimationDuration(0);
        }

        // storage of a mounted removable card
        StorageStats sdCardStats = null;
        // A removable card is counted only when it is mounted. If StatFs rejects the path with
        // IllegalArgumentException, the exception is swallowed and sdCardStats stays null, so only
        // internal storage is shown.
        if (Environment.isExternalStorageRemovable() &&
                Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            try {
                StatFs externalStatFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
                long blockCount = externalStatFs.getBlockCountLong();
                long blockSize = externalStatFs.getBlockSizeLong();
                long availableBlocks = externalStatFs.getAvailableBlocksLong();
                sdCardStats = new StorageStats();
                // Bytes are blocks times block size: 1,000,000 blocks of 4096 bytes give
                // 4,096,000,000 bytes.
                sdCardStats.total = blockCount * blockSize;
                sdCardStats.available = availableBlocks * blockSize;
            } catch (IllegalArgumentException e) {
            }
        }

        // The internal figure comes from the data partition.
        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
        long blockSize = statFs.getBlockSizeLong();
        long totalInternal = statFs.getBlockCountLong() * blockSize;
        long freeInternal = statFs.getAvailableBlocksLong() * blockSize;

        // extSD card
        if (sdCardStats != null) {
            // Card and internal space are summed into a single total, so the storage arc and text
            // show one combined figure.
            freeInternal = freeInternal + sdCardStats.available;
            totalInternal = totalInternal + sdCardStats.total;
        }

        long usedMemory = totalInternal - freeInternal;
        long totalMemory = totalInternal;

        String storageUsage = RandomUtil.formatSize(usedMemory) + StringDecoder.decode(-188209500369610L) + RandomUtil.formatSize(totalMemory);

        // Example: 48 GB used of 64 GB gives 0.75, so 75, which takes the dm color because it is
        // above 60 but not above 80.
        double percentMemoryUsed = (double) usedMemory / (double) totalMemory;
        int percentMemory = (int) (percentMemoryUsed * 100);
        int storageColor = getResources().getColor(R.color.b6);
        // Colors: above 80 uses dn, above 60 uses dm, otherwise b6. Below 10 the arc value is
        // raised to 10, while the text row still shows the real byte counts.
        if (percentMemory > 80) {
            storageColor = getResources().getColor(R.color.dn);
        } else if (percentMemory > 60) {
            storageColor = getResources().getColor(R.color.dm);
        } else if (percentMemory < 10) {
            percentMemory = 10;
        }

        long RAMTotal = AppInfoUtils.getTotalMemory(this);
        long RAMUsed = RAMTotal - RandomUtil.getAvailableMemory(this);
        double percentRAMUsed = (double) RAMUsed / (double) RAMTotal;

        // RAM use has a 5% floor, and RAMUsed is recomputed so the text agrees with the arc.
        // Example: with 4 GB total and 0.1 GB used, the ratio 0.025 becomes 0.05, and the text
        // shows 0.2 GB.
        if (percentRAMUsed < 0.05) {
            percentRAMUsed = 0.05;
            RAMUsed = (long) (RAMTotal * percentRAMUsed);
        }

        String ramUsage = RandomUtil.formatSize(RAMUsed) + StringDecoder.decode(-188226680238794L) + RandomUtil.formatSize(RAMTotal);

        // Uses the same 80/60 color thresholds as storage; the 5% floor above is its only lower
        // clamp.
        int percentRAM = (int) (percentRAMUsed * 100);
        int memoryColor = getResources().getColor(R.color.b6);
        if (percentRAM > 80) {
            memoryColor = getResources().getColor(R.color.dn);
        } else if (percentRAM > 60) {
            memoryColor = getResources().getColor(R.color.dm);
        }

        // cpu
        cpuTemperature = TemperatureSource.read();

        String tempStr = StringDecoder.decode(-188243860107978L);
        int cpuPercent;
        int cpuColor = getResources().getColor(R.color.b6);
        // Example for a positive reading: the (int) cast applies before the multiply, so a value
        // of 45.7 gives 45*100/60 = 75. At 60 or more the result reaches at least 100 and is
        // capped at 90. tempStr is built before update(), while the percent and the color read the
        // value after it.
        if (cpuTemperature > 0) {
            Temperature hardwareInfo = RandomUtil.getTemperature(this, cpuTemperature);
            tempStr = String.valueOf((int) hardwareInfo.value) + hardwareInfo.unit.symbol;
            hardwareInfo.update();
            cpuPercent = (int) hardwareInfo.value * 100 / 60;
            if (cpuPercent > 90)
                cpuPercent = 90;
            hardwareInfo.update();
            // Warning levels: below 42 is level 1 and keeps b6, 42 up to below 50 is level 2 (dm),
            // and 50 or more is level 3 (dn).
            int temp_warn = 3;
            if (hardwareInfo.value < 50)
                temp_warn = 2;
            if (hardwareInfo.value < 42)
                temp_warn = 1;
            switch (temp_warn) {
                case 2:
                    cpuColor = getResources().getColor(R.color.dm);
                    break;
                case 3:
                    cpuColor = getResources().getColor(R.color.dn);
                    break;
            }
        } else {
            // With no reading, the CPU arc gets a random value from RandomUtil.randomInt(35, 45),
            // and tempStr keeps its decoded default text.
            cpuPercent = RandomUtil.randomInt(35, 45);
        }

        // ping
        int pingColor = getResources().getColor(R.color.b6);
        // Ping above 500 ms uses dn, above 250 ms uses dm. The arc scale puts 500 ms at 100%, so
        // 125 ms gives 25. Values above 500 give more than 100, for example 750 gives 150.
        if (pingMs > 500) {
            pingColor = getResources().getColor(R.color.dn);
        } else if (pingMs > 250) {
            pingColor = getResources().getColor(R.color.dm);
        }
        int pingPercent = (int) (pingMs * 100 / 500);
        String pingStr = String.format(StringDecoder.decode(-188248155075274L), (int) pingMs);

        // Each text row is a label string, a decoded separator, then the value. The CPU row's
        // label (dl) differs from its chart legend (d9).
        String st1_text = getString(R.string.kx) + StringDecoder.decode(-188273924879050L) + storageUsage;
        String st2_text = getString(R.string.jc) + StringDecoder.decode(-188295399715530L) + ramUsage;
        String st3_text = getString(R.string.dl) + StringDecoder.decode(-188316874552010L) + tempStr;
        String st4_text = getString(R.string.j3) + StringDecoder.decode(-188338349388490L) + pingStr;

        String legend_st1 = getString(R.string.kx);
        String legend_st2 = getString(R.string.jc);
        String legend_st3 = getString(R.string.d9);
        String legend_st4 = getString(R.string.j3);

        int[] colorArray = {storageColor, memoryColor, cpuColor, pingColor};

        getResources().getStringArray(R.array.d);
        // Color.parseColor is applied to indexes 0 to 3, so this array needs at least four
        // parseable color strings, or the lookup or parse throws.
        String[] chartColors = getResources().getStringArray(R.array.c);

        // The model order storage, RAM, CPU, ping matches colorArray. Only the CPU and ping models
        // also carry their display text.
        ArrayList<ArcProgressStackView.Model> models = new ArrayList<>();
        models.add(new ArcProgressStackView.Model(legend_st1, percentMemory, Color.parseColor(chartColors[0]), colorArray[0]));
        models.add(new ArcProgressStackView.Model(legend_st2, percentRAM, Color.parseColor(chartColors[1]), colorArray[1]));
        models.add(new ArcProgressStackView.Model(legend_st3, cpuPercent, Color.parseColor(chartColors[2]), colorArray[2], tempStr));
        models.add(new ArcProgressStackView.Model(legend_st4, pingPercent, Color.parseColor(chartColors[3]), colorArray[3], pingStr));
        // The arcs animate with the duration set at the top of this method.
        progressStack.setModels(models);
        progressStack.animateProgress();

        storageText.setText(st1_text);
        memoryText.setText(st2_text);
        cpuText.setText(st3_text);
        pingText.setText(st4_text);
    }

    /**
     * nextInt(20) yields 0 to 19, and each maps to its own tip string, so all 20 tips are equally
     * likely. The default branch shares cp with case 0.
     */
    public final void showRandomTip() {
        Random r = new Random();
        int tipIndex = r.nextInt(20);
        int tipId = R.string.cp;
        switch (tipIndex) {
            case 0:
            default:
                tipId = R.string.cp;
                break;
            case 9:
                tipId = R.string.cq;
                break;
            case 10:
                tipId = R.string.cr;
                break;
            case 11:
                tipId = R.string.cs;
                break;
            case 12:
                tipId = R.string.ct;
                break;
            case 13:
                tipId = R.string.cu;
                break;
            case 14:
                tipId = R.string.cv;
                break;
            case 15:
                tipId = R.string.cw;
                break;
            case 16:
                tipId = R.string.cx;
                break;
            case 17:
                tipId = R.string.cy;
                break;
            case 18:
                tipId = R.string.cz;
                break;
            case 19:
                tipId = R.string.d1;
                break;
            case 1:
                tipId = R.string.d0;
                break;
            case 2:
                tipId = R.string.d2;
                break;
            case 3:
                tipId = R.string.d3;
                break;
            case 4:
                tipId = R.string.d4;
                break;
            case 5:
                tipId = R.string.d5;
                break;
            case 6:
                tipId = R.string.d6;
                break;
            case 7:
                tipId = R.string.d7;
                break;
            case 8:
                tipId = R.string.d8;
                break;
        }
        // setText with a resource id looks up the string for the current locale.
        tipText.setText(tipId);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.dl) {
            EventTracker.logEvent(StringDecoder.decode(-187702694228682L), StringDecoder.decode(-187745643901642L));
            Intent intentFor = new Intent(this, CyvoLioActivity.class);
            intentFor.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(intentFor);
        } else if (id == R.id.dh) {
            EventTracker.logEvent(StringDecoder.decode(-187784298607306L), StringDecoder.decode(-187827248280266L));
            Intent intentFor = new Intent(this, CyvoLioActivity.class);
            intentFor.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(intentFor);
        } else if (id == R.id.dc) {
            EventTracker.logEvent(StringDecoder.decode(-187844428149450L), StringDecoder.decode(-187887377822410L));
            // If either kill mode or boost mode is enabled, the kill screen opens with a boolean
            // extra set to true and the method returns. Otherwise the boosting screen opens.
            boolean isActive = AppPrefs.getInstance(this).isKillModeEnabled() || AppPrefs.getInstance(this).isBoostModeEnabled();

            if (isActive) {
                Intent intent = new Intent(this, KillRunningAppsActivity.class);
                intent.putExtra(StringDecoder.decode(-173310258819786L), true);
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
                return;
            }

            StringDecoder.decode(-171914394448586L);
            Intent intent = new Intent(this, BoostingActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(intent);
        } else if (id == R.id.de) {
            EventTracker.logEvent(StringDecoder.decode(-187913147626186L), StringDecoder.decode(-187956097299146L));
            Intent intent = new Intent(this, CPUCoolScanActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            // A reading of 10 or less, including 0 for no reading, is not passed, so the cooler
            // screen gets no temperature extra in that case.
            if (cpuTemperature > 10) {
                intent.putExtra(StringDecoder.decode(-177729780167370L), cpuTemperature);
            }
            startActivity(intent);
        } else if (id == R.id.dn) {
            EventTracker.logEvent(StringDecoder.decode(-187973277168330L), StringDecoder.decode(-188016226841290L));
            String ping;
            // A positive ping is formatted as whole milliseconds; otherwise a fallback string is
            // sent. Unlike the other targets, this intent has no reorder flag.
            if (pingMs > 0)
                ping = String.format(StringDecoder.decode(-188037701677770L), (int) pingMs);
            else
                ping = StringDecoder.decode(-188063471481546L);
            Intent intent = new Intent(this, WifiScanActivity.class);
            intent.putExtra("ping", ping);
            startActivity(intent);
        } else if (id == R.id.dm) {
            EventTracker.logEvent(StringDecoder.decode(-188067766448842L), StringDecoder.decode(-188110716121802L));
            // openActivity comes from BaseActivity.
            openActivity(SettingsActivity.class);
        } else if (id == R.id.di) {
            EventTracker.logEvent(StringDecoder.decode(-188145075860170L), StringDecoder.decode(-188188025533130L));
            openActivity(MoreAppsActivity.class);
        } else if (id == R.id.oc) {
            // Tapping the tip draws a new one, which can repeat the current tip 1 time in 20.
            showRandomTip();
        }
    }

    @Override
    public void onBackPressed() {
        // On the second press within 1500 ms, the default back handling runs only when tryShowAd
        // returns false.
        if (backPressedOnce) {
            if (!tryShowAd()) super.onBackPressed();
            return;
        }
        backPressedOnce = true;
        MessageHelper.show(this, getString(R.string.by), true);
        // new Handler() binds to the calling thread's looper, which is the main thread here, so
        // the reset runs on the UI thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                backPressedOnce = false;
            }
        }, 1500);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ae);

        // These view ids must match the ids tested in onClick, or a tap falls through every branch
        // and does nothing.
        tabLayout = findViewById(R.id.se);
        viewPager = findViewById(R.id.nt);
        progressStack = findViewById(R.id.ce);
        adContainer = findViewById(R.id.of);
        pingText = findViewById(R.id.um);
        headerView = findViewById(R.id.tk);
        boostButton = findViewById(R.id.dc);
        gfxButton = findViewById(R.id.dh);
        gfxButtonAlt = findViewById(R.id.dl);
        coolerButton = findViewById(R.id.de);
        wifiButton = findViewById(R.id.dn);
        storageText = findViewById(R.id.uy);
        memoryText = findViewById(R.id.uo);
        cpuText = findViewById(R.id.u_);
        settingsIcon = findViewById(R.id.dm);
        moreAppsIcon = findViewById(R.id.di);

        tipText = findViewById(R.id.oc);

        boostButton.setOnClickListener(this);
        gfxButton.setOnClickListener(this);
        gfxButtonAlt.setOnClickListener(this);
        coolerButton.setOnClickListener(this);
        wifiButton.setOnClickListener(this);
        settingsIcon.setOnClickListener(this);
        moreAppsIcon.setOnClickListener(this);
        tipText.setOnClickListener(this);

        // The app's package name picks which gfx button is shown. If it matches neither decoded
        // name, both keep the visibility set in the layout.
        if (AppInfoUtils.getPackageName(this).equals(StringDecoder.decode(-187165823316682L))) {
            gfxButton.setVisibility(View.VISIBLE);
            gfxButtonAlt.setVisibility(View.GONE);
        } else if (AppInfoUtils.getPackageName(this).equals(StringDecoder.decode(-187264607564490L))) {
            gfxButton.setVisibility(View.GONE);
            gfxButtonAlt.setVisibility(View.VISIBLE);
        }

        // The pager holds a single HomeFragment with a single tab, and the tab strip is hidden.
        // The two listeners still keep the tab and page selection in sync.
        HomePagerAdapter pagerAdapter = new HomePagerAdapter(getSupportFragmentManager());
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.es)));
        Fragment homeFragment = new HomeFragment();
        homeFragment.setArguments(new Bundle());
        pagerAdapter.fragments.add(homeFragment);
        tabLayout.setVisibility(View.GONE);

        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));

        // Here map sits after observeOn, so HomeTickMapper and the consumers all run on the main
        // thread once a second.
        disposables.add(Observable.interval(1000L, TimeUnit.MILLISECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HomeTickMapper(this))
                .subscribe(new HomeTickConsumer(this), new HomeTickErrorConsumer(this)));

        tryShowAd();

        // Reads a stored count (default 0), adds one, and writes the result under two keys decoded
        // from separate constants. For example, a stored 4 becomes 5.
        int launchTime = AppPrefs.getInstance(this).store.decodeInt(StringDecoder.decode(-200441567228618L), 0) + 1;
        AppPrefs.getInstance(this).store.encode(StringDecoder.decode(-198805184688842L), launchTime);
        AppPrefs.getInstance(this).store.encode(StringDecoder.decode(-198057860379338L), launchTime);

        // Ask for Permissions
        String[] perms = {StringDecoder.decode(-187346211943114L), StringDecoder.decode(-187526600569546L)};
        PermissionHelper<? extends Activity> permissionHelper = PermissionHelper.newInstance(this);
        String rationale = permissionHelper.getContext().getString(R.string.jl);
        String positiveButton = permissionHelper.getContext().getString(android.R.string.ok);
        String negativeButton = permissionHelper.getContext().getString(android.R.string.cancel);
        Context context = permissionHelper.getContext();
        boolean hasPermissions = true;
        // Below API 23 there are no runtime permissions, so both count as granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (context == null) {
                throw new IllegalArgumentException("Can't check permissions for null context");
            }
            for (String perm : perms) {
                if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                    hasPermissions = false;
                    break;
                }
            }
        } else {
            Log.w("EasyPermissions", "hasPermissions: API version < M, returning true by default");
        }
        // If any permission is missing, a rationale dialog appears when any of them needs one;
        // otherwise the system request is made directly, in both cases with request code 1.
        if (!hasPermissions) {
            boolean showRationale = false;
            for (String perm : perms) {
                if (permissionHelper.shouldShowRequestPermissionRationale(perm)) {
                    showRationale = true;
                    break;
                }
            }
            if (showRationale) {
                permissionHelper.showRequestPermissionRationale(rationale, positiveButton, negativeButton, -1, 1, perms);
            } else {
                permissionHelper.directRequestPermissions(1, perms);
            }
        } else {
            // everything is already granted: report it and run the methods waiting for request code 1
            Object host = permissionHelper.getHost();
            // A new int array is filled with 0, which is PackageManager.PERMISSION_GRANTED. So
            // every permission lands in granted, denied stays empty, and only the granted callback
            // can fire.
            int[] grantResults = new int[perms.length];
            List<String> granted = new ArrayList<>();
            List<String> denied = new ArrayList<>();
            for (int index = 0; index < perms.length; index++) {
                if (grantResults[index] == PackageManager.PERMISSION_GRANTED) {
                    granted.add(perms[index]);
                } else {
                    denied.add(perms[index]);
                }
            }
            if (!granted.isEmpty() && host instanceof EasyPermissions.PermissionCallbacks) {
                ((EasyPermissions.PermissionCallbacks) host).onPermissionsGranted(1, granted);
            }
            if (!denied.isEmpty() && host instanceof EasyPermissions.PermissionCallbacks) {
                ((EasyPermissions.PermissionCallbacks) host).onPermissionsDenied(1, denied);
            }
            // Looks for methods annotated @AfterPermissionGranted(1) and calls them with no
            // arguments. For a generated AndroidAnnotations subclass (name ending in "_" and
            // implementing HasViews), the search starts at its superclass.
            if (!granted.isEmpty() && denied.isEmpty()) {
                Class<?> clazz = host.getClass();
                boolean isAndroidAnnotated;
                if (host.getClass().getSimpleName().endsWith("_")) {
                    try {
                        isAndroidAnnotated = Class.forName("org.androidannotations.api.view.HasViews").isInstance(host);
                    } catch (ClassNotFoundException e) {
                        isAndroidAnnotated = false;
                    }
                } else {
                    isAndroidAnnotated = false;
                }
                if (isAndroidAnnotated) {
                    clazz = clazz.getSuperclass();
                }
                // Walks up the whole class chain to Object, so annotated methods in superclasses
                // run too.
                for (; clazz != null; clazz = clazz.getSuperclass()) {
                    for (Method method : clazz.getDeclaredMethods()) {
                        AfterPermissionGranted annotation = method.getAnnotation(AfterPermissionGranted.class);
                        if (annotation != null && annotation.value() == 1) {
                            // An annotated method that takes parameters throws a RuntimeException.
                            // Access and invocation failures are only logged.
                            if (method.getParameterTypes().length > 0) {
                                throw new RuntimeException("Cannot execute method " + method.getName()
                                        + " because it is non-void method and/or has input parameters.");
                            }
                            try {
                                if (!method.isAccessible()) {
                                    method.setAccessible(true);
                                }
                                method.invoke(host);
                            } catch (IllegalAccessException e) {
                                Log.e("EasyPermissions", "runDefaultMethod:IllegalAccessException", e);
                            } catch (InvocationTargetException e) {
                                Log.e("EasyPermissions", "runDefaultMethod:InvocationTargetException", e);
                            }
                        }
                    }
                }
            }
        }

        // The more-apps icon is shown only when the stored MoreApps list has entries.
        if (MyDB.getMoreApps().getDataList().isEmpty()) {
            moreAppsIcon.setVisibility(View.GONE);
        } else {
            moreAppsIcon.setVisibility(View.VISIBLE);
        }

        DB_Config config = MyDB.getDbConfig();
        // The update dialog appears when the stored package name differs from this app's (ignoring
        // case), or when the stored version is higher than the installed code. For example, stored
        // 12 against installed 10 shows it. A null config or null name skips the check.
        if (config != null && config.getPackageName() != null) {
            if (!config.getPackageName().equalsIgnoreCase(AppInfoUtils.getPackageName(this))
                    || config.getVersion() > AppInfoUtils.getVersionCode(this)) {
                String name = getString(R.string.an);
                StyledDialog.Builder builder = new StyledDialog.Builder(this);
                builder.title = getString(R.string.m8, name);
                builder.content = getString(R.string.m7, name);
                builder.positiveText = getText(R.string.m6);
                builder.negativeText = getText(R.string.i9);
                builder.callback = new UpdateClickCallback(this, config);
                StyledDialog dialog = new StyledDialog(builder);
                dialog.show();
            }
        }
    }
}
