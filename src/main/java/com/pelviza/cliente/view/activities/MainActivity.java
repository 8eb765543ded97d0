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
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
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

import com.c.a.t;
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
import com.google.android.gms.common.internal.ad;
import com.google.android.gms.common.l;
import com.google.android.gms.common.m;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.internal.PlaceEntity;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.RuntimeRemoteException;
import com.google.android.gms.maps.model.g;
import com.google.firebase.messaging.FirebaseMessaging;

import de.hdodenhof.circleimageview.CircleImageView;

public class MainActivity extends BaseActivity
  implements MainView, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener{

  /**
   * Both corners are the same point, so these bounds cover a single location. They only seed the
   * place picker opened in onClickAddress.
   */
  private static final LatLngBounds DEFAULT_BOUNDS = new LatLngBounds(
    new LatLng(-12.0553419, -77.0802909), new LatLng(-12.0553419, -77.0802909));
  /**
   * Static and assigned only in onMapReady. drawZone, onConnected, onClickLocation and
   * onActivityResult all dereference it, so they rely on the map callback having already run.
   */
  static GoogleMap map;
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
  AlertDialog addressDialog;
  LatLng selectedLatLng;
  /**
   * Holds the name of the place picked in onActivityResult and is passed along with the next
   * searchAddress call. showFavorite resets it to empty.
   */
  String address = "";
  private EditText addressInput, referenceInput, favoriteNameInput;
  private CircleImageView profileImage;
  private TextView userNameText, emailText;
  private GoogleApiClient locationClient;
  private Location lastLocation;

  GoogleApiClient signInClient;
  MainPresenter presenter;
  Favorite favorite = null;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main);
    ButterKnife.bind(MainActivity.this);
    presenter = new FavoriteAddressPresenter(this, getApplicationContext());
    SupportMapFragment mapFragment =
      (SupportMapFragment) e().a(R.id.map);
    mapFragment.getMapAsync(new OnMapReadyCallback() {
      @Override public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        map.b();
        com.google.android.gms.maps.g uiSettings = map.c();
        try {
          uiSettings.a.A_();
        } catch (RemoteException e) {
          throw new RuntimeRemoteException(e);
        }
        // Location features only when the permission is granted or not requested at runtime.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M
          || android.support.v4.b.b.a(MainActivity.this,
          Manifest.permission.ACCESS_FINE_LOCATION)
          == PackageManager.PERMISSION_GRANTED) {
          buildGoogleApiClient();
          try {
            map.a.d();
          } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
          }
        }
        // Shows the placeholder in black and disables Next, so an address that is no longer
        // current cannot be confirmed while a new one is pending.
        GoogleMap.b moveListener = new GoogleMap.b() {
          @Override public void a() {
            mNextButton.setEnabled(false);
            mAddressText.setText(R.string.get_address);
            mAddressText.setTextColor(Color.parseColor("#000000"));
          }
        };
        // Registered directly on the map delegate.
        try {
          map.a.a(new com.google.android.gms.maps.j(moveListener));
        } catch (RemoteException e) {
          throw new RuntimeRemoteException(e);
        }

        map.a(new GoogleMap.a() {
          @Override public void a() {
            selectedLatLng = map.a().a;
            // A point with either coordinate exactly 0.0 is never searched. This skips the origin,
            // and also any point on the equator or the prime meridian.
            if (selectedLatLng.a != 0.0 && selectedLatLng.b != 0.0) {
              presenter.searchAddress(selectedLatLng, address);
            }
          }
        });
        // Zones are loaded only once the map exists, because drawZone draws onto the static map.
        presenter.loadZones();
      }
    });

    GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.f).b()
      .c();
    // enableAutoManage ties this client to the activity lifecycle, and its connection failures go
    // to onConnectionFailed. It is used here only for the logout call.
    signInClient = new GoogleApiClient.Builder(this).enableAutoManage(this, this)
      .addApi(Auth.e, gso)
      .build();

    setSupportActionBar(mToolbar);

    ActionBarDrawerToggle toggle =
      new ActionBarDrawerToggle(this, mDrawerLayout, mToolbar);
    mDrawerLayout.a(toggle);
    // Syncs the drawer indicator with the current drawer state.
    toggle.b(toggle.b.b() ? 1.0F : 0.0F);
    if (toggle.d) {
      android.support.v7.d.a.b indicator = toggle.c_3;
      int descriptionRes = toggle.b.b() ? toggle.f : toggle.e;
      if (!toggle.h && !toggle.a.c()) {
        Log.w("ActionBarDrawerToggle",
          "DrawerToggle may not show up because NavigationIcon is not visible. You may need to call actionbar.setDisplayHomeAsUpEnabled(true);");
        toggle.h = true;
      }
      toggle.a.a(indicator, descriptionRes);
    }

    // The first child is expected to contain profile_image, tv_user and tv_email. If there is no
    // child at index 0, the lookups below throw.
    final View headerView = mNavigationView.c.b.getChildAt(0);

    profileImage = (CircleImageView) headerView.findViewById(R.id.profile_image);
    userNameText = (TextView) headerView.findViewById(R.id.tv_user);
    emailText = (TextView) headerView.findViewById(R.id.tv_email);

    // Must follow the header lookups above, because showClient writes into userNameText, emailText
    // and profileImage.
    presenter.loadClient();
    presenter.loadVersion();
    FirebaseMessaging.a().a("AllClientRegister");
    mNavigationView.setNavigationItemSelectedListener(
      new NavigationView.OnNavigationItemSelectedListener() {
        @Override public boolean onNavigationItemSelected(MenuItem item) {

          switch (item.getItemId()) {
            case R.id.promotion:
              // favorite is passed as is, and it is still null until showFavorite has run once.
              navigateWithExtra("favorite", favorite, PromotionActivity.class);
              break;
            case R.id.orders:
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
              new AlertDialog.Builder(MainActivity.this).b(
                "¿Estás seguro de cerrar la sesión?")
                .a(false)
                .a("Aceptar", new DialogInterface.OnClickListener() {
                  @Override public void onClick(DialogInterface dialogInterface, int i) {
                    // presenter.logout runs only inside the result callback and only when
                    // status.b() is true. Otherwise the local session is kept.
                    Auth.h.b(signInClient)
                      .a(new ResultCallback() {
                        @Override public void onResult(Result result) {
                          Status status = (Status) result;
                          if (status.b()) {
                            presenter.logout();
                          }
                        }
                      });
                  }
                })
                .b("Cancelar", new DialogInterface.OnClickListener() {
                  @Override public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                  }
                })
                .a()
                .show();
              break;
            default:
              break;
          }
          mDrawerLayout.a();
          // Returning true marks the tapped item as selected. Unknown ids still reach the line
          // above.
          return true;
        }
      });
  }

  @Override protected void onResume() {
    super.onResume();
  }

  @OnClick(R.id.fab_location) public void onClickLocation(View view) {
    lastLocation = LocationServices.b.a(locationClient);

    // The permission is checked again on every tap because runtime permissions can be revoked. A
    // null last location, meaning no fix yet, leaves the map unmoved.
    if (android.support.v4.b.b.a(this, Manifest.permission.ACCESS_FINE_LOCATION)
      == PackageManager.PERMISSION_GRANTED && lastLocation != null) {
      selectedLatLng = new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());
      map.a(CameraUpdateFactory.newLatLng(selectedLatLng));
      map.b(CameraUpdateFactory.a());
    }
  }

  @OnClick(R.id.tv_address) public void onClickAddress(View view) {
    Intent intent = null;
    try {
      intent = new com.google.android.gms.location.places.a.a.a_2().a(
        DEFAULT_BOUNDS)
        .a(MainActivity.this);
    } catch (m e) {
      e.printStackTrace();
    } catch (l e) {
      e.printStackTrace();
    }
    if (intent != null) {
      // Request code 10 is matched in onActivityResult. If building the intent throws, the error
      // is only printed and nothing is started.
      startActivityForResult(intent, 10);
    }
  }

  /**
   * locationClient is created only here, and only when location permission is granted or not
   * requested at runtime. onConnected receives the result later.
   */
  synchronized final void buildGoogleApiClient() {
    locationClient = new GoogleApiClient.Builder(this).addConnectionCallbacks((GoogleApiClient.ConnectionCallbacks) this)
      .addOnConnectionFailedListener((GoogleApiClient.OnConnectionFailedListener) this)
      .addApi(LocationServices.a)
      .build();
    locationClient.e();
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Result of the place selection started in onClickAddress.
    if (requestCode == 10) {
      if (resultCode == RESULT_OK) {
        // Get the user's selected place from the Intent.
        ad.a(data, "intent must not be null");
        ad.a(this, "context must not be null");
        Place place =
          com.google.android.gms.common.internal.a.e.a(
            data, "selected_place", PlaceEntity.CREATOR);
        // address is set before the camera is moved, so the map listener that calls searchAddress
        // afterwards already sees the picked name.
        address = place.a()
          .toString();
        selectedLatLng = new LatLng(place.b()
          .a, place.b()
          .b);
        map.a(CameraUpdateFactory.newLatLng(selectedLatLng));
        map.b(CameraUpdateFactory.a());
      } else if (resultCode == 2) {
        ad.a(data, "intent must not be null");
        ad.a(this, "context must not be null");
        Status status = com.google.android.gms.common.internal.a.e.a(
          data, "status", Status.CREATOR);
        com.google.a.e gson = new com.google.a.e();
        Log.i("address", gson.a(status));
      }
    }
    // Forwarding to super lets fragments receive their own results.
    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override public void openProductOrder() {
    // addressDialog exists only after onClickNext has run with a non-null favorite. The order
    // carries the favorite as edited in that dialog.
    addressDialog.cancel();
    Order order = new Order();
    order.setFavorite(favorite);
    navigateWithExtra("order", order, ProductActivity.class);
  }

  @Override public void onConnected(final Bundle bundle) {
    lastLocation = LocationServices.b.a(locationClient);

    if (android.support.v4.b.b.a(this, Manifest.permission.ACCESS_FINE_LOCATION)
      == PackageManager.PERMISSION_GRANTED && lastLocation != null) {
      selectedLatLng = new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());
      map.a(CameraUpdateFactory.newLatLng(selectedLatLng));
      map.b(CameraUpdateFactory.a());
    }
  }

  @Override public void onConnectionSuspended(final int i) {

  }

  @Override public void showClient(final Client client) {
    userNameText.setText(client.getFirstName() + " " + client.getLastName());
    emailText.setText(client.getEmail());
    t.a(getApplicationContext())
      .a(client.getPhotoUrl())
      .a(profileImage, null);
  }

  @Override public void onConnectionFailed(final ConnectionResult connectionResult) {

  }

  /**
   * An empty branch id marks a point outside the service area. Next stays disabled and the dialog
   * links to the delivery-zone map. getIdBranch must not return null.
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
      AlertDialog dialog = builder.a("Fuera de rango de atención").b(
        s).a(false).a("Aceptar", new DialogInterface.OnClickListener() {
        @Override public void onClick(DialogInterface dialogInterface, int i) {
          dialogInterface.cancel();
        }
      }).a();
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
    // Clearing the task ensures that Back after logout cannot return to this screen or to any
    // earlier one.
    intent.addFlags(
      Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    startActivity(intent);
  }

  /**
   * Mutates the options it receives before adding them. The second color has alpha 0x26, which is
   * 38/255, about 15%; the first color is opaque.
   */
  @Override public void drawZone(final g zoneOptions) {
    final GoogleMap googleMap = MainActivity.map;
    zoneOptions.c_3 = Color.parseColor("#000F4D");
    zoneOptions.d = Color.parseColor("#26F58232");
    zoneOptions.b = 1f;
    googleMap.a(zoneOptions);
  }

  @Override public void showAddress(final String address) {
    mAddressText.setText(address);
    mAddressText.setTextColor(Color.parseColor("#F80000"));
  }

  /**
   * A new dialog is built on every tap, and the input fields are reassigned each time, so the
   * error methods target the dialog most recently built.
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

    if (favorite != null) {
      addressInput.setText(favorite.getAddress());
      builder.a(addressView)      .a(true);

      favoriteCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(final CompoundButton compoundButton, final boolean checked) {
          favoriteNameLayout.setVisibility(checked ? View.VISIBLE : View.GONE);
        }
      });

      addressDialog = builder .a();

      // Edits are written into favorite in place before submitting, so they remain even if
      // submission fails. The name is sent while hidden. The dialog stays open until
      // openProductOrder cancels it.
      acceptButton.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View view) {
          favorite.setAddress(addressInput.getText()
            .toString()
            .trim());
          favorite.setReference(referenceInput.getText()
            .toString()
            .trim());
          favorite.setFavorite(favoriteCheckBox.isChecked());
          favorite.setFavoriteName(favoriteNameInput.getText()
            .toString()
            .trim());
          presenter.submitFavorite(favorite);
        }
      });
      addressDialog.show();
    } else {
      builder = new AlertDialog.Builder((this));
      builder.a("Error").b("Debe seleccionar una dirección primero.").a(false)
        .a("Aceptar", new DialogInterface.OnClickListener() {
          // An empty handler is enough, because the positive button still dismisses the dialog.
          @Override public void onClick(final DialogInterface dialogInterface, final int i) {
          }
        });
      builder.a().show();
    }


  }
}
