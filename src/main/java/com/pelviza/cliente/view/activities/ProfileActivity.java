/*
 * Shows a toolbar and two swipeable tabs, profile and billing. They are built from a pager adapter
 * that receives fragments and titles as parallel arrays. onCreate binds the views, sets the
 * toolbar as the action bar with an up arrow, and links the tab strip to the pager so each page
 * gets a tab.
 */
package com.pelviza.cliente.view.activities;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelviza.cliente.R;
import com.pelviza.cliente.view.adapter.TabPagerAdapter;
import com.pelviza.cliente.view.fragments.BillingFragment;
import com.pelviza.cliente.view.fragments.ProfileFragment;

public class ProfileActivity extends AppCompatActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    /**
     * Only delegates to the default back behaviour.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);

        ButterKnife.bind(this);

        setSupportActionBar(mToolbar);

        assert getSupportActionBar() != null;
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The fragment and title arrays are matched by index: the first title goes with
        // ProfileFragment, the second with BillingFragment.
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(),
                new Fragment[]{new ProfileFragment(), new BillingFragment()},
                new String[]{"PERFIL", "FACTURACIÓN"});

        mViewPager.setAdapter(adapter);

        // Must follow setAdapter, because the tab layout builds its tabs from the pager's current
        // adapter.
        mTabLayout.setupWithViewPager(mViewPager);

        // The up arrow acts as the back button.
        mToolbar.setNavigationOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }

                }
        );

    }
}
