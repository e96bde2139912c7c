package com.welvozo.speed.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvozo.speed.R;

/**
 * Base of every screen: sets the layout, binds the views, wires the shared toolbar (layout_toolbar:
 * toolbar, iv_back, toolbar_title, toolbar_menu), then runs initView and initData in that order.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected Toolbar toolbar;
    protected TextView back;
    protected TextView title;
    protected TextView menu;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        toolbar = findViewById(R.id.toolbar);
        back = findViewById(R.id.iv_back);
        title = findViewById(R.id.toolbar_title);
        menu = findViewById(R.id.toolbar_menu);
        if (back != null) {
            // Screens that bind iv_back themselves (bind below) or replace this in initView win.
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        // Bound before initView, which already uses the bound fields.
        ButterKnife.bind(this);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            if (getSupportActionBar() != null) {
                // The centred toolbar_title carries the title instead.
                getSupportActionBar().setDisplayShowTitleEnabled(false);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        initView();
        initData();
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    protected void readyGo(Context context, Class<?> clazz) {
        context.startActivity(new Intent(context, clazz));
    }
}
