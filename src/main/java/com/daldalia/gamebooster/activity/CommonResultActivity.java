/*
 * Result screen whose content is chosen by a type string passed in the launching Intent.
 * startResult and startResultDetailed store the type and a message, plus three further extras in
 * the detailed form, under fixed decoded keys. onCreate reads them back, compares the type
 * case-insensitively against six decoded keys, and fills, shows or hides text views to match. Two
 * of those branches treat the message as a package name and keep it in packageName, which onClick
 * later uses to launch that app, or for one type to first restore its data through
 * PubgPluginNativeLib. After the branches, onCreate loads an ad and plays a one-shot Lottie
 * animation.
 */
package com.daldalia.gamebooster.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.iboost.pubggfx.R;
import com.daldalia.pubg.PubgPluginNativeLib;

import a6.AnimationCallback;
import i6.BaseActivity;
import j8.StringDecoder;
import m7.MessageHelper;
import n7.AppInfoUtils;
import x2.AdFactory;
import x2.AdPlacement;

public class CommonResultActivity extends BaseActivity implements View.OnClickListener {
    public ImageView icon;
    public Button actionButton;
    public TextView appNameText;
    public ImageView backButton;
    public LottieAnimationView animationView;
    public ViewGroup progressContainer;
    public TextView titleText, subtitleText, descriptionText, secondaryText, tertiaryText, hintText;
    public LinearLayout infoLayout;
    /**
     * Null unless onCreate took one of the two branches that copy message into it; both launch
     * paths in onClick read it.
     */
    public String packageName;

    // Decodes string constants at class load; the results are not kept.
    static {
        StringDecoder.decode(-175732620374730L);
        StringDecoder.decode(-175784159982282L);
        StringDecoder.decode(-175848584491722L);
        StringDecoder.decode(-175895829131978L);
        StringDecoder.decode(-175960253641418L);
        StringDecoder.decode(-176020383183562L);
        StringDecoder.decode(-176063332856522L);
        StringDecoder.decode(-176106282529482L);
        StringDecoder.decode(-176153527169738L);
        StringDecoder.decode(-176200771809994L);
        StringDecoder.decode(-176252311417546L);
        StringDecoder.decode(-176308145992394L);
    }

    public static void startResult(Context context, String type, String message) {
        Intent intent = new Intent(context, CommonResultActivity.class);
        intent.putExtra(StringDecoder.decode(-174169252278986L), type);
        intent.putExtra(StringDecoder.decode(-174216496919242L), message);
        context.startActivity(intent);
    }

    /**
     * onCreate reads these extras under other names: the pkgName value is shown as hintText by the
     * first branch and as descriptionText by the last, eventName as secondaryText or hintText, and
     * hint as tertiaryText; none of them becomes packageName.
     */
    public static void startResultDetailed(Context context, String type, String message, String pkgName,
                                             String eventName, String hint) {
        Intent intent = new Intent(context, CommonResultActivity.class);
        intent.putExtra(StringDecoder.decode(-174169252278986L), type);
        intent.putExtra(StringDecoder.decode(-174216496919242L), message);
        intent.putExtra(StringDecoder.decode(-174358230840010L), pkgName);
        intent.putExtra(StringDecoder.decode(-174409770447562L), eventName);
        intent.putExtra(StringDecoder.decode(-174465605022410L), hint);
        context.startActivity(intent);
    }

    @Override
    public AdPlacement getAdPlacement() {
        // Built by AdFactory.create from a decoded key on every call; nothing is cached here.
        return AdFactory.create(StringDecoder.decode(-175698260636362L));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Both the back and the action button share this listener, so the view ID decides the
        // action.
        if (id == R.id.db) {
            onBackPressed();
        } else if (id == R.id.dk) {
            // This default survives only if reading the extra below throws.
            String type = StringDecoder.decode(-174607338943178L);
            try {
                type = getIntent().getStringExtra(StringDecoder.decode(-174169252278986L));
            } catch (Exception e) {
            }
            // The key compared here is the one that selects the fifth onCreate branch, so only
            // that type takes the restore path; every other type just tries to launch packageName.
            if (!type.equalsIgnoreCase(StringDecoder.decode(-175487807238858L))) {
                // packageName is set only by the two onCreate branches that copy message into it;
                // otherwise there is nothing to launch.
                Intent intent = packageName == null ? null : getPackageManager().getLaunchIntentForPackage(packageName);
                // getLaunchIntentForPackage returns null when the package is not installed or has
                // no launcher activity; the user then sees a message instead and the screen stays
                // open.
                if (null != intent) {
                    intent.addCategory(StringDecoder.decode(-174860742013642L));
                    startActivity(intent);
                    finish();
                } else {
                    MessageHelper.show(CommonResultActivity.this, getResources().getText(R.string.ak), true);
                }
            } else {
                // The restore runs only when a backup exists and comes before the folder check, so
                // a just-restored folder counts as present.
                if (PubgPluginNativeLib.isAppDataFolderBakExist(packageName)) {
                    PubgPluginNativeLib.restoreAppDataObb(packageName);
                }
                // If the data folder is still missing, nothing is launched and no message is
                // shown.
                if (PubgPluginNativeLib.isAppDataFolderExist(packageName)) {
                    Intent intent = getPackageManager().getLaunchIntentForPackage(packageName);
                    if (null != intent) {
                        intent.addCategory(StringDecoder.decode(-174719008092874L));
                        startActivity(intent);
                        finish();
                    } else {
                        MessageHelper.show(CommonResultActivity.this, getResources().getText(R.string.ak), true);
                    }
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a5);

        // Views can only be looked up after setContentView has inflated the layout.
        icon = findViewById(R.id.ii);
        actionButton = findViewById(R.id.dk);
        appNameText = findViewById(R.id.u4);
        infoLayout = findViewById(R.id.j9);
        backButton = findViewById(R.id.db);

        titleText = findViewById(R.id.v0);
        subtitleText = findViewById(R.id.ux);
        descriptionText = findViewById(R.id.ub);
        secondaryText = findViewById(R.id.up);
        tertiaryText = findViewById(R.id.v1);
        hintText = findViewById(R.id.uc);
        animationView = findViewById(R.id.kt);
        actionButton.setOnClickListener(this);
        backButton.setOnClickListener(this);

        progressContainer = findViewById(R.id.oq);
        // Made visible before the extras are read; nothing in this class hides it again.
        progressContainer.setVisibility(View.VISIBLE);


        // These defaults survive only if reading an extra throws; getStringExtra returns null, not
        // the default, when an extra is absent.
        String type = StringDecoder.decode(-175002475934410L);
        String message = StringDecoder.decode(-175006770901706L);
        try {
            type = getIntent().getStringExtra(StringDecoder.decode(-174169252278986L));
        } catch (Exception e) {
        }

        try {
            message = getIntent().getStringExtra(StringDecoder.decode(-174216496919242L));
        } catch (Exception e) {
        }

        // The six keys are tested in order with equalsIgnoreCase; if none matches, the layout
        // keeps its default text and the code goes straight on to loadAd.
        if (type.equalsIgnoreCase(StringDecoder.decode(-175105555149514L))) {
            final String titleTextStr = getString(R.string.b8);
            final String btnText = getString(R.string.ck);

            titleText.setText(titleTextStr);
            subtitleText.setText(btnText);

            // These three extras are set only by startResultDetailed; after startResult they are
            // null, and TextUtils.isEmpty then hides their views.
            String hintTextStr = getIntent().getStringExtra(StringDecoder.decode(-174358230840010L));
            String secondaryTextStr = getIntent().getStringExtra(StringDecoder.decode(-174409770447562L));
            String tertiaryTextStr = getIntent().getStringExtra(StringDecoder.decode(-174465605022410L));

            descriptionText.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
            descriptionText.setText(message);

            hintText.setVisibility(TextUtils.isEmpty(hintTextStr) ? View.GONE : View.VISIBLE);
            hintText.setText(hintTextStr);

            secondaryText.setVisibility(TextUtils.isEmpty(secondaryTextStr) ? View.GONE : View.VISIBLE);
            secondaryText.setText(secondaryTextStr);

            tertiaryText.setVisibility(TextUtils.isEmpty(tertiaryTextStr) ? View.GONE : View.VISIBLE);
            tertiaryText.setText(tertiaryTextStr);

        } else if (type.equalsIgnoreCase(StringDecoder.decode(-175307418612426L))) {
            final String titleTextStr = getString(R.string.dc);
            final String btnText = getString(R.string.ck);

            titleText.setText(titleTextStr);
            subtitleText.setText(btnText);

            // Unlike the first branch, this one shows the message in hintText rather than
            // descriptionText.
            if (!TextUtils.isEmpty(message)) {
                hintText.setVisibility(View.VISIBLE);
                hintText.setText(message);
            } else {
                hintText.setVisibility(View.GONE);
            }

        } else if (type.equalsIgnoreCase(StringDecoder.decode(-175358958219978L))) {
            final String titleTextStr = getString(R.string.em);
            final String btnText = getString(R.string.ck);

            // The message is taken as a package name, and its app name and icon fill infoLayout,
            // which only this branch and the fifth make visible.
            packageName = message;

            infoLayout.setVisibility(View.VISIBLE);
            String appName = AppInfoUtils.getAppName(context, packageName);
            Drawable icon = AppInfoUtils.getAppIcon(context, packageName);

            appNameText.setText(appName);
            this.icon.setImageDrawable(icon);

            titleText.setText(titleTextStr);
            subtitleText.setText(btnText);

            String hint = getString(R.string.ir);
            hintText.setVisibility(View.VISIBLE);
            hintText.setText(hint);
        } else if (type.equalsIgnoreCase(StringDecoder.decode(-175423382729418L))) {
            final String titletext = getString(R.string.ew);
            final String subTitletext = getString(R.string.ck);

            // details comes from a resource, not from the Intent, so the hint is hidden only if
            // that resource is empty.
            final String details = getString(R.string.ir);

            titleText.setText(titletext);
            subtitleText.setText(subTitletext);

            if (!TextUtils.isEmpty(details)) {
                hintText.setVisibility(View.VISIBLE);
                hintText.setText(details);
            } else {
                hintText.setVisibility(View.GONE);
            }

        } else if (type.equalsIgnoreCase(StringDecoder.decode(-175487807238858L))) {
            final String titleTextStr = getString(R.string.j_);
            final String btnText = getString(R.string.ck);

            // Same setup as the third branch apart from the title; this is the type that onClick
            // handles as restore-then-launch.
            packageName = message;

            infoLayout.setVisibility(View.VISIBLE);
            String appName = AppInfoUtils.getAppName(context, packageName);
            Drawable icon = AppInfoUtils.getAppIcon(context, packageName);

            appNameText.setText(appName);
            this.icon.setImageDrawable(icon);

            titleText.setText(titleTextStr);
            subtitleText.setText(btnText);

            String hint = getString(R.string.ir);
            hintText.setVisibility(View.VISIBLE);
            hintText.setText(hint);
        } else if (type.equalsIgnoreCase(StringDecoder.decode(-175547936781002L))) {
            final String titleTextStr = getString(R.string.fz);
            titleText.setText(titleTextStr);
            // This branch shows the message as the subtitle instead of the shared subtitle string
            // the other branches use.
            subtitleText.setText(message);
            // Reads only the first two of the three optional extras that startResultDetailed
            // stores.
            String desc = getIntent().getStringExtra(StringDecoder.decode(-174358230840010L));
            String hint = getIntent().getStringExtra(StringDecoder.decode(-174409770447562L));

            descriptionText.setVisibility(TextUtils.isEmpty(desc) ? View.GONE : View.VISIBLE);
            descriptionText.setText(desc);

            hintText.setVisibility(TextUtils.isEmpty(hint) ? View.GONE : View.VISIBLE);
            hintText.setText(hint);
        }

        // Runs whichever branch matched, including when none did.
        loadAd();
        animationView.setAnimation(StringDecoder.decode(-174512849662666L));
        // A repeat count of 0 plays the animation once, with no repeats.
        animationView.setRepeatCount(0);
        animationView.playAnimation();
        animationView.addAnimatorListener(new AnimationCallback(this));

    }
}
