/*
 * Drives the main screen where a client picks a delivery point on a map and starts an order. The
 * map camera is the selector: moving it disables the next button and marks the address as pending,
 * and when it stops, the target point goes to the presenter. The presenter answers through the
 * MainView callbacks such as showFavorite, showAddress or showAddressError. The place picker and
 * the location button only move the camera, so both feed that same idle path. The favorite stored
 * by showFavorite is shared state read by the drawer menu, by the address dialog in onClickNext
 * and by openProductOrder.
 */
package com.pelviza.cliente.view.activities;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.pelviza.cliente.R;
import com.pelviza.cliente.contract.main.MainPresenter;
import com.pelviza.cliente.contract.main.MainView;
import com.pelviza.cliente.model.entities.Client;
import com.pelviza.cliente.model.entities.Favorites.Favorite;
import com.pelviza.cliente.model.entities.Order;
import com.pelviza.cliente.presenter.FavoriteAddressPresenter;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.ui.PlacePicker;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Serves as the presenter's MainView and as the callback receiver for two Google API clients:
 * signInClient, used for sign-out, and locationClient, built only when location permission is
 * available.
 */
public class MainActivity extends BaseActivity
  implements MainView, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener{

  /**
   * Both corners are the same point, so the bounds have no extent and only give the place picker
   * its starting position.
   */
  private static final LatLngBounds DEFAULT_BOUNDS = new LatLngBounds(
    new LatLng(-12.0553419, -77.0802909), new LatLng(-12.0553419, -77.0802909));
  /**
   * Assigned only in onMapReady. drawZone, onConnected, onClickLocation and onActivityResult all
   * dereference it, so they rely on the map callback having already run.
   */
  GoogleMap map;
  @BindView(R.id.nav_view)
  NavigationView mNavigationView;
  @BindView(R.id.drawer_layout)
  DrawerLayout mDrawerLayout;
  @BindView(R.id.toolbar)
  Toolbar mToolbar;
  @BindView(R.id.tv_address)
  TextView mAddressText;
  @BindView(R.id.btn_next)
  Button mNextButton;
  @BindView(R.id.tv_version)
  TextView mVersion;
  /**
   * Created only by onClickNext when a favorite exists; openProductOrder cancels it, so it expects
   * that dialog to have been built first.
   */
  AlertDialog addressDialog;
  /**
   * Last chosen point, written by the camera idle listener, the location button, onConnected and
   * the place picker result.
   */
  LatLng selectedLatLng;
  /**
   * Place name from the picker, sent to searchAddress together with the camera target;
   * showFavorite resets it to empty, so later camera moves search without a name.
   */
  String address = "";
  /**
   * Point into the dialog inflated by the latest onClickNext; the error callbacks write to them,
   * so they are null until that dialog has been shown once.
   */
  private EditText addressInput, referenceInput, favoriteNameInput;
  private CircleImageView profileImage;
  private TextView userNameText, emailText;
  /**
   * Stays null unless location permission was held when the map became ready; onDestroy and
   * onClickLocation check for null.
   */
  private GoogleApiClient locationClient;
  private Location lastLocation;

  /**
   * Kept only for signing out from the drawer; enableAutoManage ties its connection to this
   * activity's lifecycle.
   */
  GoogleApiClient signInClient;
  MainPresenter presenter;
  /**
   * Null until the presenter first calls showFavorite; while it is null, onClickNext shows an
   * error dialog and the drawer passes a new empty Favorite.
   */
  Favorite favorite = null;

  /**
   * ButterKnife must bind before any bound view is used, and the presenter must exist before the
   * map callback, which calls searchAddress and loadZones, can run.
   */
  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main);
    ButterKnife.bind(MainActivity.this);
    presenter = new FavoriteAddressPresenter(this, getApplicationContext());
    SupportMapFragment mapFragment =
      (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
    mapFragment.getMapAsync(new OnMapReadyCallback() {
      @Override public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        // The built-in button is hidden; fab_location moves the camera to the last location
        // through onClickLocation instead.
        map.getUiSettings().setMyLocationButtonEnabled(false);
        // Location features only when the permission is granted or not requested at runtime.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M
          || ContextCompat.checkSelfPermission(MainActivity.this,
          Manifest.permission.ACCESS_FINE_LOCATION)
          == PackageManager.PERMISSION_GRANTED) {
          buildGoogleApiClient();
          map.setMyLocationEnabled(true);
        }
        // Any camera movement invalidates the shown address; the next button stays disabled until
        // showFavorite receives a favorite with a branch.
        GoogleMap.OnCameraMoveListener moveListener = new GoogleMap.OnCameraMoveListener() {
          @Override public void onCameraMove() {
            mNextButton.setEnabled(false);
            mAddressText.setText(R.string.get_address);
            mAddressText.setTextColor(Color.parseColor("#000000"));
          }
        };
        map.setOnCameraMoveListener(moveListener);

        map.setOnCameraIdleListener(new GoogleMap.OnCameraIdleListener() {
          @Override public void onCameraIdle() {
            // The point under the camera center is what gets searched, with the picker name in
            // address if one was chosen. A target with latitude or longitude exactly 0.0, such as
            // an unmoved camera at (0, 0), is not searched.
            selectedLatLng = map.getCameraPosition().target;
            if (selectedLatLng.latitude != 0.0 && selectedLatLng.longitude != 0.0) {
              presenter.searchAddress(selectedLatLng, address);
            }
          }
        });
        // Zones are loaded only once the map exists, because drawZone draws onto the map.
        presenter.loadZones();
      }
    });

    GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail()
      .build();
    signInClient = new GoogleApiClient.Builder(this).enableAutoManage(this, this)
      .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
      .build();

    setSupportActionBar(mToolbar);

    ActionBarDrawerToggle toggle =
      new ActionBarDrawerToggle(this, mDrawerLayout, mToolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
    mDrawerLayout.addDrawerListener(toggle);
    // Syncs the drawer indicator with the current drawer state.
    toggle.syncState();

    // Header views are not bound by ButterKnife, so they are looked up in the navigation view's
    // first header.
    final View headerView = mNavigationView.getHeaderView(0);

    profileImage = (CircleImageView) headerView.findViewById(R.id.profile_image);
    userNameText = (TextView) headerView.findViewById(R.id.tv_user);
    emailText = (TextView) headerView.findViewById(R.id.tv_email);

    // Results come back through showClient and showVersion.
    presenter.loadClient();
    presenter.loadVersion();
    FirebaseMessaging.getInstance().subscribeToTopic("AllClientRegister");
    mNavigationView.setNavigationItemSelectedListener(
      new NavigationView.OnNavigationItemSelectedListener() {
        @Override public boolean onNavigationItemSelected(MenuItem item) {
          // A local copy, so a null field is replaced by an empty Favorite for these extras
          // without changing the field.
          Favorite favorite = MainActivity.this.favorite != null ? MainActivity.this.favorite : new Favorite();

          switch (item.getItemId()) {
            case R.id.promotion:
              // Until showFavorite has run once, an empty favorite (no branch, no address) is passed.
              navigateWithExtra("favorite", favorite, PromotionActivity.class);
              break;
            case R.id.orders:
              // The remaining entries open their screens without extras.
              navigateTo(PendingActivity.class, false);
              break;
            case R.id.my_card:
              navigateWithExtra("favorite", favorite, CardActivity.class);
              break;
            case R.id.favorite:
              navigateTo(FavoriteActivity.class, false);
              break;
            case R.id.my_points:
              navigateTo(PointActivity.class, false);
              break;
            case R.id.history:
              navigateTo(HistoryActivity.class, false);
              break;
            case R.id.profile:
              navigateTo(ProfileActivity.class, false);
              break;
            case R.id.contact_us:
              navigateTo(ContactUsActivity.class, false);
              break;
            case R.id.logout:
              // The dialog cannot be dismissed by tapping outside it; only its buttons close it.
              new AlertDialog.Builder(MainActivity.this).setMessage(
                "¿Estás seguro de cerrar la sesión?")
                .setCancelable(false)
                .setPositiveButton("Aceptar", new DialogInterface.OnClickListener() {
                  @Override public void onClick(DialogInterface dialogInterface, int i) {
                    // presenter.logout runs only inside the result callback and only when
                    // status.isSuccess() is true. Otherwise the local session is kept.
                    Auth.GoogleSignInApi.signOut(signInClient)
                      .setResultCallback(new ResultCallback() {
                        @Override public void onResult(Result result) {
                          Status status = (Status) result;
                          if (status.isSuccess()) {
                            presenter.logout();
                          }
                        }
                      });
                  }
                })
                .setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
                  @Override public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                  }
                })
                .create()
                .show();
              break;
            default:
              break;
          }
          // Every item, including logout before its dialog is answered, closes the drawer and
          // reports the selection as handled.
          mDrawerLayout.closeDrawer(GravityCompat.START);
          return true;
        }
      });
  }

  @Override protected void onResume() {
    super.onResume();
  }

  /**
   * The location client is disconnected only if it was built; the sign-in client is auto-managed.
   */
  @Override protected void onDestroy() {
    if (locationClient != null) {
      locationClient.disconnect();
    }
    super.onDestroy();
  }

  @OnClick(R.id.fab_location) public void onClickLocation(View view) {
    // The permission is checked again on every tap because runtime permissions can be revoked. A
    // null last location, meaning no fix yet, leaves the map unmoved. Without the permission
    // there is no location client either, and until it connects there is no last location.
    if (locationClient != null && locationClient.isConnected() && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
      == PackageManager.PERMISSION_GRANTED) {
      lastLocation = LocationServices.FusedLocationApi.getLastLocation(locationClient);
      if (lastLocation != null) {
        // The idle listener overwrites this with the camera target once the move finishes.
        selectedLatLng = new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());
        map.moveCamera(CameraUpdateFactory.newLatLng(selectedLatLng));
        // The move is instant, then one zoom-in step is animated; the idle event that follows
        // triggers the address search.
        map.animateCamera(CameraUpdateFactory.zoomIn());
      }
    }
  }

  /**
   * Opens the place picker with request code 10, which onActivityResult matches. If Play services
   * is missing or needs repair, the exception is only printed and nothing opens.
   */
  @OnClick(R.id.tv_address) public void onClickAddress(View view) {
    Intent intent = null;
    try {
      intent = new PlacePicker.IntentBuilder().setLatLngBounds(
        DEFAULT_BOUNDS)
        .build(MainActivity.this);
    } catch (GooglePlayServicesRepairableException e) {
      e.printStackTrace();
    } catch (GooglePlayServicesNotAvailableException e) {
      e.printStackTrace();
    }
    if (intent != null) {
      startActivityForResult(intent, 10);
    }
  }

  /**
   * The connection outcome arrives in onConnected or onConnectionFailed on this activity.
   */
  synchronized final void buildGoogleApiClient() {
    locationClient = new GoogleApiClient.Builder(this).addConnectionCallbacks(this)
      .addOnConnectionFailedListener(this)
      .addApi(LocationServices.API)
      .build();
    locationClient.connect();
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Result of the place selection started in onClickAddress.
    if (requestCode == 10) {
      if (resultCode == RESULT_OK) {
        // Get the user's selected place from the Intent.
        Place place =
          PlacePicker.getPlace(this, data);
        // The name is kept so that the searchAddress call made when the camera settles on the
        // place receives it.
        address = place.getName()
          .toString();
        selectedLatLng = new LatLng(place.getLatLng()
          .latitude, place.getLatLng()
          .longitude);
        map.moveCamera(CameraUpdateFactory.newLatLng(selectedLatLng));
        map.animateCamera(CameraUpdateFactory.zoomIn());
      } else if (resultCode == PlacePicker.RESULT_ERROR) {
        // On a picker error the status is turned into JSON only for logging; the map and address
        // stay as they were.
        Status status = PlacePicker.getStatus(this, data);
        Gson gson = new Gson();
        Log.i("address", gson.toJson(status));
      }
    }
    super.onActivityResult(requestCode, resultCode, data);
  }

  /**
   * Closes the address dialog and opens the product screen with an order wrapping the shared
   * favorite, including the address, reference and favorite fields written by the accept button.
   */
  @Override public void openProductOrder() {
    addressDialog.cancel();
    Order order = new Order();
    order.setFavorite(favorite);
    navigateWithExtra("order", order, ProductActivity.class);
  }

  /**
   * Runs once locationClient connects and centers the map on the last known fix, so the first
   * address search uses the user's position. With no fix yet, the map stays where it is.
   */
  @Override public void onConnected(final Bundle bundle) {
    lastLocation = LocationServices.FusedLocationApi.getLastLocation(locationClient);

    if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
      == PackageManager.PERMISSION_GRANTED && lastLocation != null) {
      selectedLatLng = new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());
      map.moveCamera(CameraUpdateFactory.newLatLng(selectedLatLng));
      map.animateCamera(CameraUpdateFactory.zoomIn());
    }
  }

  @Override public void onConnectionSuspended(final int i) {

  }

  @Override public void showClient(final Client client) {
    userNameText.setText(client.getFirstName() + " " + client.getLastName());
    emailText.setText(client.getEmail());
    // An empty photo URL is passed as null rather than as an empty path.
    Picasso.get()
      .load(TextUtils.isEmpty(client.getPhotoUrl()) ? null : client.getPhotoUrl())
      .into(profileImage);
  }

  /**
   * Nothing is done on failure; the location button then finds no connected client and does
   * nothing.
   */
  @Override public void onConnectionFailed(final ConnectionResult connectionResult) {

  }

  /**
   * The received favorite replaces the shared field and is shown as address and district on two
   * lines. An empty branch id means the point is outside the delivery zone: a dialog linking to
   * the zone map opens and the next button stays disabled. Any other branch id enables it.
   */
  @Override public void showFavorite(final Favorite favorite) {
    address = "";
    this.favorite = favorite;
    mAddressText.setText(this.favorite.getAddress() + "\n" + this.favorite.getDistrict());
    if (this.favorite.getIdBranch()
      .equals("")) {
      Spanned spanned = Html.fromHtml("mira nuestra zona de reparto <a href=" +
        "'https://www.google.com/maps/d/viewer?mid=YOUR_MAP_ID'>aquí" +
        "</a>");
      SpannableString s = new SpannableString(spanned);
      AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
      AlertDialog dialog = builder.setTitle("Fuera de rango de atención").setMessage(
        s).setCancelable(false).setPositiveButton("Aceptar", new DialogInterface.OnClickListener() {
        @Override public void onClick(DialogInterface dialogInterface, int i) {
          dialogInterface.cancel();
        }
      }).create();
      dialog.show();
      ((TextView) dialog.findViewById(android.R.id.message)).setMovementMethod(
        LinkMovementMethod.getInstance());
      mNextButton.setEnabled(false);
    } else {
      mNextButton.setEnabled(true);
    }
  }

  @Override public void showAddressError(final String error) {
    mAddressText.setTextColor(Color.parseColor("#F80000"));
    mAddressText.setText(error);
  }

  /**
   * These three write to the inputs of the dialog inflated by the latest onClickNext.
   */
  @Override public void showAddressInputError(final String error) {
    addressInput.setError(error);
  }

  @Override public void showFavoriteNameError(final String error) {
    favoriteNameInput.setError(error);
  }

  @Override public void showReferenceError(final String error) {
    referenceInput.setError(error);
  }

  @Override public void showVersion(final String version) {
    mVersion.setText(version);
  }

  @Override public void navigateToWelcome() {
    final Intent intent = new Intent(this, WelcomeActivity.class);
    // Clearing the task keeps back navigation from returning to this screen after logout.
    intent.addFlags(
      Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    startActivity(intent);
  }

  @Override public void drawZone(final PolygonOptions zoneOptions) {
    // Each zone polygon gets a thin dark outline and a translucent fill; the leading 26 in the
    // fill hex is its alpha.
    zoneOptions.strokeColor(Color.parseColor("#000F4D"));
    zoneOptions.fillColor(Color.parseColor("#26F58232"));
    zoneOptions.strokeWidth(1f);
    map.addPolygon(zoneOptions);
  }

  /**
   * Shows the text in the same red as errors and leaves the next button disabled, as the camera
   * move left it.
   */
  @Override public void showAddress(final String address) {
    mAddressText.setText(address);
    mAddressText.setTextColor(Color.parseColor("#F80000"));
  }

  /**
   * Builds a new dialog on each tap and repoints the three input fields to its views.
   */
  @OnClick(R.id.btn_next) public void onClickNext() {
    AlertDialog.Builder builder = new AlertDialog.Builder(this);

    View addressView = getLayoutInflater().inflate(R.layout.dialog_address, null);

    addressInput = (EditText) addressView.findViewById(R.id.et_address);
    referenceInput = (EditText) addressView.findViewById(R.id.et_reference);
    favoriteNameInput = (EditText) addressView.findViewById(
      R.id.et_favorite_name);
    final CheckBox favoriteCheckBox =
      (CheckBox) addressView.findViewById(
        R.id.cb_add_favorite);
    final TextInputLayout favoriteNameLayout =
      (TextInputLayout) addressView.findViewById(
        R.id.til_favorite_name);
    Button acceptButton = (Button) addressView.findViewById(
      R.id.btn_accept);

    // The inputs are written into the shared favorite itself, so the values typed here travel into
    // the order built by openProductOrder.
    if (favorite != null) {
      addressInput.setText(favorite.getAddress());
      builder.setView(addressView)      .setCancelable(true);

      favoriteCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(final CompoundButton compoundButton, final boolean checked) {
          // The favorite name field is visible only while the checkbox is checked.
          favoriteNameLayout.setVisibility(checked ? View.VISIBLE : View.GONE);
        }
      });

      addressDialog = builder .create();

      // The dialog has no built-in buttons. This button writes the trimmed inputs into the
      // favorite and hands it to the presenter, and the error callbacks above mark these same
      // inputs.
      acceptButton.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View view) {
          favorite.setAddress(addressInput.getText()
            .toString()
            .trim());
          favorite.setReference(referenceInput.getText()
            .toString()
            .trim());
          favorite.setFavorite(favoriteCheckBox.isChecked());
          // The name is stored even when the checkbox is unchecked.
          favorite.setFavoriteName(favoriteNameInput.getText()
            .toString()
            .trim());
          presenter.submitFavorite(favorite);
        }
      });
      addressDialog.show();
    } else {
      builder = new AlertDialog.Builder((this));
      // Without a chosen point the user is only told to pick an address; the button has no action
      // of its own beyond closing the dialog.
      builder.setTitle("Error").setMessage("Debe seleccionar una dirección primero.").setCancelable(false)
        .setPositiveButton("Aceptar", new DialogInterface.OnClickListener() {
          @Override public void onClick(final DialogInterface dialogInterface, final int i) {
          }
        });
      builder.create().show();
    }


  }
}
