/*
 * Runs the login screen: a looping intro video, a terms checkbox that gates Google sign-in, and
 * the LoginView callbacks for the presenter. A tap on the login button, once the terms are ticked,
 * starts the Google sign-in intent. onActivityResult turns the returned ID token into a Firebase
 * credential and signs in. It then fetches the Firebase instance ID token and hands the current
 * user and that token to the presenter. onCreate must run first, since it builds the presenter,
 * FirebaseAuth and GoogleApiClient that every later step uses.
 */
package com.pelviza.cliente.view.activities;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelviza.cliente.R;
import com.pelviza.cliente.interfaces.login.LoginPresenter;
import com.pelviza.cliente.interfaces.login.LoginView;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;

public class WelcomeActivity extends BaseActivity implements
        LoginView, GoogleApiClient.OnConnectionFailedListener {

    /**
     * Ties the sign-in intent started in onLoginGoogle to its result in onActivityResult.
     */
    private static final int RC_SIGN_IN = 1;
    private GoogleApiClient googleApiClient;
    @BindView(R.id.btn_login_gmail)
    Button mLoginGmailButton;
    @BindView(R.id.cb_terms_conditions)
    CheckBox mTermsCondifition;
    @BindView(R.id.vv_initial)
    VideoView mInitial;
    @BindView(R.id.tv_terms)
    TextView mTerms;

    LoginPresenter presenter;
    FirebaseAuth firebaseAuth;
    /**
     * Holds the dialog shown by showLoading so that hideLoading can dismiss it and null it.
     */
    private ProgressDialog progressDialog;

    @Override
    public void showLoading() {
        // A new dialog is built on each call and replaces the stored reference, so hideLoading
        // reaches only the latest one.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Validando credenciales");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // The user can't dismiss it with back; only hideLoading closes it.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        // necessary to implements this.
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showWarning(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void navigateToMain() {
        // Stops the intro video before leaving; true finishes this activity, so back does not
        // return to the login screen.
        mInitial.pause();
        navigateTo(MainActivity.class, true);
    }

    @Override
    public void showPlayServicesRequired() {
        Toast.makeText(this, "Se requiere Google Play Services para usar la app", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results under other request codes are ignored, and an unsuccessful sign-in result ends
        // here without a message.
        if (requestCode == RC_SIGN_IN) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            if (result.isSuccess()) {
                GoogleSignInAccount acct = result.getSignInAccount();
                // The account carries an ID token because onCreate asked for one with
                // requestIdToken.
                final String idToken = acct.getIdToken();
                // The second argument, the access token, is null; only the Google ID token goes
                // into the credential.
                AuthCredential credential = GoogleAuthProvider.getCredential(idToken, null);
                // Passing this activity scopes the listener to it, so it is removed when the
                // activity stops.
                firebaseAuth.signInWithCredential(credential)
                        .addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
                            @Override
                            public void onComplete(@NonNull Task<AuthResult> task) {

                                if (!task.isSuccessful()) {
                                    // On failure the exception's message shows briefly and the
                                    // user stays on this screen.
                                    Toast.makeText(getApplicationContext(), task.getException().getMessage(), Toast.LENGTH_SHORT).show();
                                } else {
                                    // The instance ID token is fetched only after Firebase sign-in
                                    // succeeds, so getCurrentUser below returns the user just
                                    // signed in.
                                    FirebaseInstanceId.getInstance().getInstanceId()
                                            .addOnSuccessListener(WelcomeActivity.this, new OnSuccessListener<InstanceIdResult>() {
                                                @Override
                                                public void onSuccess(InstanceIdResult instanceIdResult) {
                                                    String newToken = instanceIdResult.getToken();
                                                    // The presenter gets both the Firebase user and the
                                                    // fresh instance ID token; a failed token fetch has
                                                    // no listener here, so nothing follows it.
                                                    presenter.getDataFromGoogle(firebaseAuth.getCurrentUser(), newToken);
                                                }
                                            });
                                }
                            }
                        });
            }

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_initial);
        ButterKnife.bind(this);
        // The imported LoginPresenter is the interface, so the concrete class of the same simple
        // name is written in full; it receives this activity for both arguments.
        presenter = new com.pelviza.cliente.presenter.LoginPresenter(this, this);

        // start runs before firebaseAuth and googleApiClient are assigned below.
        presenter.start();
        //inicializarlo
        firebaseAuth = FirebaseAuth.getInstance();

        // Requests the email and an ID token for the web client ID; onActivityResult exchanges
        // that token for a Firebase credential.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestIdToken(getString(R.string.default_web_client_id))
                .build();

        // enableAutoManage ties connecting and disconnecting to this activity's lifecycle and
        // sends connection failures to onConnectionFailed.
        googleApiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this,this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();

        // Makes links inside the terms text clickable.
        mTerms.setMovementMethod(LinkMovementMethod.getInstance());

        // Builds an android.resource URI to the intro video bundled in the app's raw resources.
        Uri uriPath = Uri.parse("android.resource://"+getPackageName()+"/"+R.raw.initial);

        mInitial.setVideoURI(uriPath);
        // Restarting on completion loops the video; playback itself begins in onResume.
        mInitial.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mInitial.start();
            }
        });
    }


    @OnClick(R.id.btn_login_gmail)
    public void onLoginGoogle(View view){

        // The dialog only informs, and the return below keeps the sign-in intent from starting
        // until the box is ticked.
        if(!mTermsCondifition.isChecked())
        {
            new AlertDialog.Builder(this)
                    .setMessage("Debe aceptar los Términos y Condiciones para iniciar sesión.")
                    .setCancelable(false)
                    .setPositiveButton("Aceptar", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    })
                    .create()
                    .show();
            return;
        }

        // The result comes back through onActivityResult under RC_SIGN_IN.
        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(googleApiClient);
        startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing here and starting in onResume keeps video playback in step with the screen being
        // visible.
        mInitial.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mInitial.start();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Releases the auto-managed client from this activity and disconnects it when the screen
        // leaves view.
        googleApiClient.stopAutoManage(this);
        googleApiClient.disconnect();
    }

    @Override
    public void hideLoading() {
        // The null check makes a call without a prior showLoading, or a second call, do nothing.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public void showPlayServicesUpdateDialog() {
        // The positive button, labelled "Cancelar", closes the activity; the negative one,
        // "Aceptar", opens the Play Store page for Google Play services through a market URI.
        new AlertDialog.Builder(this)
                .setMessage("Parece que no tiene actualizado los servicios de google play, ¿Desea actualizarlo?")
                .setCancelable(false)
                .setPositiveButton("Cancelar", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        finish();
                    }
                })
                .setNegativeButton("Aceptar", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=com.google.android.gms")));
                    }
                })
                .create()
                .show();
    }
}
