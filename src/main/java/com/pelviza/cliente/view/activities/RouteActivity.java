/*
 * Tracks a promoter's live position for an order on a Google Map. While the activity is in the
 * foreground, a Timer fires at once and then every ten seconds, posting
 * presenter.loadRoute(orderId) to the main thread. The presenter answers with showRoute, which
 * redraws the promoter and order markers and moves the camera, and with showTime for the text
 * field. onMapReady stores the map and records each zoom the user settles on, so the next redraw
 * keeps that zoom.
 */
package com.pelviza.cliente.view.activities;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.pelviza.cliente.R;
import com.pelviza.cliente.contract.routeselection.RouteSelectionModelCallback;
import com.pelviza.cliente.contract.routeselection.RouteSelectionView;
import com.pelviza.cliente.model.entities.Route;
import com.pelviza.cliente.presenter.RouteDetailPresenter;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Timer;
import java.util.TimerTask;

public class RouteActivity extends BaseActivity implements RouteSelectionView, OnMapReadyCallback {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_name)
    TextView mNameText;
    @BindView(R.id.tv_time)
    TextView mTimeText;
    @BindView(R.id.cv_promotor)
    CircleImageView mPromotorImage;
    RouteSelectionModelCallback presenter;
    private GoogleMap map;
    /**
     * Starting zoom, later overwritten whenever the camera stops moving.
     */
    private float zoom = 15;
    Integer orderId;
    /**
     * onResume makes a new Timer, since a cancelled Timer cannot be scheduled again.
     */
    private TimerTask refreshTask;
    private Timer refreshTimer;
    /**
     * Created on the main thread along with the activity, so the runnables it posts run there and
     * can touch views and the map.
     */
    final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_route);
        if (getIntent().getExtras()!=null)orderId = getIntent().getExtras().getInt("id_order");
        ButterKnife.bind(this);
        presenter = new RouteDetailPresenter(this,this);
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        // The map arrives later in onMapReady. showRoute uses the map field, so it depends on that
        // callback having run first.
        mapFragment.getMapAsync(this);
        setSupportActionBar(mToolbar);
        assert getSupportActionBar() != null;
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouteActivity.this.onBackPressed();
            }
        });
    }

    @Override
    public void showRoute(Route route) {
        presenter.updateRoute(route);
        Picasso.get().load(route.getUrlPhoto()).into(mPromotorImage);
        mNameText.setText(route.getName());
        LatLng positionPromotor = new LatLng(route.getLatitude(),route.getLongitude());
        LatLng positionOrigin = new LatLng(route.getLatitudeOrder(),route.getLongitudeOrder());
        // Clears the previous refresh's markers so they do not pile up.
        map.clear();
        Bitmap homeBitmap =((BitmapDrawable) getResources().getDrawable(R.drawable.ic_home)).getBitmap();
        // Scales the home drawable to 146 by 200 pixels, without filtering, before using it as a
        // marker icon.
        Bitmap homeIcon = Bitmap.createScaledBitmap(homeBitmap, 146, 200, false);
        MarkerOptions promotorMarker = new MarkerOptions();
        promotorMarker.position(positionPromotor);
        promotorMarker.icon(BitmapDescriptorFactory.defaultMarker());
        // Rotates the default marker by the route's angle, in degrees clockwise.
        promotorMarker.rotation(route.getAngle());
        map.addMarker(promotorMarker);
        MarkerOptions originMarker = new MarkerOptions();
        originMarker.position(positionOrigin);
        originMarker.icon(BitmapDescriptorFactory.fromBitmap(homeIcon));
        map.addMarker(originMarker);
        // A remembered zoom under 5 is replaced by 16, so a user zoomed out to 3 is brought back
        // to street level, while a zoom of 12 is kept.
        if (zoom<5){
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(positionPromotor, 16));
        }else {
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(positionPromotor, zoom));
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.map = googleMap;
        this.map.setOnCameraIdleListener(new GoogleMap.OnCameraIdleListener() {
            @Override
            public void onCameraIdle() {
                // Remember the current zoom for the next refresh
                zoom = map.getCameraPosition().zoom;
            }
        });
    }

    @Override
    public void showTime(String value) {
        mTimeText.setText(value);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling again after onPause already did is harmless for a Timer.
        refreshTimer.cancel();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the timer thread so no reloads are posted while the screen is paused.
        refreshTimer.cancel();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reload the route every 10 seconds while the screen is visible
        refreshTimer = new Timer();
        // Runs on the Timer's own thread, so it only hands the work to the main-thread handler.
        refreshTask = new TimerTask() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        presenter.loadRoute(orderId);
                    }
                });
            }
        };refreshTimer.schedule(refreshTask, 0, 10000);
    }
}
