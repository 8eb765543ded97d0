/*
 * Lets the user rate the promoter who served an order, which is read as an int from the intent
 * extra "id_order". After binding views, onCreate asks the presenter to fetch the route, and the
 * presenter calls back showPromoter to fill in the promoter's name and photo. Tapping the qualify
 * button, or retrying from either error dialog, sends the star count, the spinner reason and the
 * trimmed comment through createRoute. A rating of three or fewer reveals a spinner of reasons,
 * and only one option reveals the comment box. The presenter reports progress through showLoading
 * and hideLoading, and on success the confirmation dialog returns to MainActivity.
 */
package com.pelviza.cliente.view.activities;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.pelviza.cliente.R;
import com.pelviza.cliente.contract.route.RouteModelCallback;
import com.pelviza.cliente.contract.route.RouteView;
import com.pelviza.cliente.model.entities.Route;
import com.pelviza.cliente.presenter.RoutePresenter;

import de.hdodenhof.circleimageview.CircleImageView;

public class QualificationActivity extends BaseActivity implements RouteView{
    /**
     * Stays null if the intent has no extras, and is passed as is to fetchRoute and createRoute.
     */
    Integer orderId;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.cv_promotor)
    CircleImageView mPromotorImage;
    @BindView(R.id.tv_name)
    TextView mNameText;
    @BindView(R.id.rb_qualification)
    RatingBar mQualificationRating;
    @BindView(R.id.sp_qualification)
    Spinner mQualificationSpinner;
    @BindView(R.id.et_commentary)
    EditText mCommentaryText;
    /**
     * Mirror of the bar, written only by the rating listener; the request reads the bar itself
     * through getRating.
     */
    int rating;
    private ProgressDialog progressDialog;
    private RouteModelCallback presenter;
    /**
     * Reloaded from the QualificationArray resource on each rating change.
     */
    String [] qualificationOptions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qualification);
        if (getIntent().getExtras()!=null)orderId = getIntent().getExtras().getInt("id_order");
        ButterKnife.bind(this);
        // The activity is both the view the presenter reports to and the context it gets.
        presenter = new RoutePresenter(this,this);
        setSupportActionBar(mToolbar);
        assert getSupportActionBar() != null;
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The listener is attached only after this call, so the starting five stars do not run it,
        // and spinner and comment visibility stay as the layout declares until the user changes
        // the rating.
        mQualificationRating.setRating(5);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigateTo(MainActivity.class,true);
            }
        });
        mQualificationRating.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            ArrayAdapter<String> adapter;
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // Truncates the float, so 3.5 stars becomes 3 and still shows the spinner, while
                // 4.0 hides it.
                QualificationActivity.this.rating = (int)rating;
                qualificationOptions = getResources().getStringArray(R.array.QualificationArray);
                // Low ratings ask for a reason through the spinner
                if (QualificationActivity.this.rating<=3) {
                    // A new adapter each time resets the spinner to its first option.
                    adapter = new ArrayAdapter<>(QualificationActivity.this,
                            android.R.layout.simple_spinner_item, qualificationOptions);
                    adapter.setDropDownViewResource(android.R.layout
                            .simple_spinner_dropdown_item);
                    mQualificationSpinner.setAdapter(adapter);
                    mQualificationSpinner.setVisibility(View.VISIBLE);
                }else {mCommentaryText.setVisibility(View.GONE);
                    mQualificationSpinner.setVisibility(View.GONE);
                }
            }
        });
        mQualificationSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Only the fifth option shows the commentary field
                if (i==4)mCommentaryText.setVisibility(View.VISIBLE);
                else mCommentaryText.setVisibility(View.GONE);

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        presenter.fetchRoute(orderId);

    }

    /**
     * ButterKnife wires this to btn_qualify through QualificationActivity_ViewBinding.
     */
    @OnClick(R.id.btn_qualify)
    public void onClickQualify(){
        presenter.createRoute(orderId,getRating(),getSelectedOption(),getCommentary());
    }


    /**
     * With no call to super, the hardware back key does nothing, so the toolbar's up arrow or the
     * success dialog is the way out.
     */
    @Override
    public void onBackPressed() {
    }


    @Override
    public void showLoading() {
        // A new dialog on each call, kept in the field so hideLoading can dismiss it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Calificando Servicio...");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    public void hideLoading() {
        if (progressDialog!=null){
            progressDialog.dismiss();
            // Clearing the field makes a second hideLoading call do nothing.
            progressDialog=null;
        }
    }

    @Override
    public void showPromoter(Route route) {
        mNameText.setText(route.getName());
        Picasso.get().load(route.getUrlPhoto()).into(mPromotorImage);
    }

    /**
     * Its retry button resends the current form values, the same request as the qualify button.
     */
    @Override
    public void showError(String errorMessage) {
        new AlertDialog.Builder(this).setMessage(errorMessage).setCancelable(true).setPositiveButton(getString(R.string.retry), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                presenter.createRoute(orderId,getRating(), getSelectedOption(), getCommentary());
            }
        }).create().show();
    }

    @Override
    public void showRetryError(String errorMessage) {
        new AlertDialog.Builder(this).setMessage(errorMessage).setCancelable(true).setPositiveButton(getString(R.string.retry), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                presenter.createRoute(orderId,getRating(), getSelectedOption(), getCommentary());
            }
        }).create().show();
    }

    @Override
    public void showQualifiedSuccess(){
        // Not cancelable, so the user must press the button that leads to MainActivity.
        new AlertDialog.Builder(this).setMessage("Promotor calificado correctamente, gracias por ayudarnos a seguir mejorando.").setCancelable(false).setPositiveButton("Aceptar" , new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
             navigateTo(MainActivity.class,true);
            }
        }).create().show();
    }

    /**
     * Returns an empty string when the spinner has no adapter yet or nothing is selected.
     */
    public String getSelectedOption() {
        if (mQualificationSpinner.getSelectedItem()==null)return "";
        else return mQualificationSpinner.getSelectedItem().toString();
    }

    public String getCommentary() {
        return mCommentaryText.getText().toString().trim();
    }

    /**
     * Reads the bar and truncates, so 4.5 stars is sent as 4.
     */
    public int getRating() {
        return (int)mQualificationRating.getRating();
    }
}
