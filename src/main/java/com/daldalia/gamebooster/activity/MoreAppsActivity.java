/*
 * Shows the entries stored in MyDB's MoreApps data as a vertical RecyclerView list with a custom
 * divider drawable. A back control calls onBackPressed, and loadAd runs once the adapter is set.
 */
package com.daldalia.gamebooster.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.iboost.pubggfx.R;
import com.daldalia.gamebooster.db.MyDB;
import com.daldalia.gamebooster.model.MoreAppItem;

import adapter.MoreAppsAdapter;
import i6.BaseActivity;
import j8.StringDecoder;
import x2.AdFactory;
import x2.AdPlacement;

import java.util.ArrayList;
import java.util.List;

public class MoreAppsActivity extends BaseActivity {
    public RecyclerView appList;
    /**
     * Filled with the same elements as the stored list, but the adapter is given dataList itself,
     * so changes here do not reach the displayed rows.
     */
    public List<MoreAppItem> moreApps = new ArrayList<>();

    @Override
    public AdPlacement getAdPlacement() {
        return AdFactory.create(StringDecoder.decode(-188381299061450L));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.af);
        setTitle(R.string.h4);
        appList = findViewById(R.id.cc);

        findViewById(R.id.db).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.df);
        // ContextCompat.getDrawable can return null; throwing here stops setup instead of handing
        // a null divider to DividerItemDecoration.
        if (drawable == null) {
            throw new IllegalArgumentException("Drawable cannot be null.");
        }
        dividerItemDecoration.setDrawable(drawable);

        appList.addItemDecoration(dividerItemDecoration);
        appList.setLayoutManager(layoutManager);

        ArrayList<MoreAppItem> dataList = MyDB.getMoreApps().getDataList();
        // clear before addAll keeps entries from piling up if this list is refilled.
        moreApps.clear();
        moreApps.addAll(dataList);

        MoreAppsAdapter adapter = new MoreAppsAdapter(dataList, this);
        appList.setAdapter(adapter);
        // loadAd comes from BaseActivity and uses the placement returned by getAdPlacement.
        loadAd();
    }
}
