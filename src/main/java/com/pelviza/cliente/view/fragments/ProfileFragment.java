/*
 * Shows a client's profile and lets the user edit the birthdate and phone, working with a
 * ClientPresenter through the ClientView callbacks. When its view is created it binds the widgets,
 * creates the presenter and asks it to load the client. The presenter switches between showLoading
 * and showContent, fills the screen through showProfile, and reports field errors, failures and
 * success. The update button and both dialogs' retry buttons send the trimmed birthdate and phone
 * to updateClient. Typing in the birthdate field is rewritten live into a DD/MM/YYYY mask, with
 * previousBirthdateText and calendar holding its state.
 */
package com.pelviza.cliente.view.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import com.squareup.picasso.Picasso;
import com.pelviza.cliente.R;
import com.pelviza.cliente.contract.client.ClientModelCallback;
import com.pelviza.cliente.contract.client.ClientView;
import com.pelviza.cliente.presenter.ClientPresenter;
import com.pelviza.cliente.model.entities.Client;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Calendar;
import java.util.Locale;

public class ProfileFragment extends Fragment implements ClientView {

    @BindView(R.id.cl_content)
    ConstraintLayout mContentLayout;
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;
    @BindView(R.id.tv_info)
    TextView mInfoText;
    @BindView(R.id.civ_profile)
    CircleImageView mProfileImage;
    @BindView(R.id.tv_full_name)
    TextView mFullNameText;
    @BindView(R.id.tv_email)
    TextView mEmailText;
    @BindView(R.id.et_birthdate)
    EditText mBirthdateText;
    @BindView(R.id.et_phone)
    EditText mPhoneText;

    /**
     * This is the last text the mask wrote into the birthdate field. setText fires the watcher
     * again, and the equality check in onBirthdateTextChange compares against this value to end
     * that loop.
     */
    String previousBirthdateText = "";
    /**
     * Placeholder letters fill the places not typed yet. Its length of 8 matches the eight digits
     * of a full date.
     */
    String birthdatePattern = "DDMMYYYY";
    /**
     * Only the entered year and month (on day 1) are set on this calendar, to find their days.
     */
    Calendar calendar = Calendar.getInstance();

    private Unbinder unbinder;
    private ClientModelCallback presenter;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void onDetach() {
        super.onDetach();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The presenter is created before loadClient so the load can report back through this
        // fragment.
        presenter = new ClientPresenter(this, getContext());
        presenter.loadClient();
        return view;
    }

    @Override
    public final void showLoading() {
        mContentLayout.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.VISIBLE);
        mInfoText.setVisibility(View.VISIBLE);
    }

    @Override
    public final void showProfile(Client client) {
        // The photo is loaded only when a URL is present; otherwise the image view keeps what it
        // already shows.
        if (!TextUtils.isEmpty(client.getPhotoUrl())) Picasso.get().load(client.getPhotoUrl()).into(mProfileImage);
        mFullNameText.setText(client.getFirstName() + " " + client.getLastName());
        mEmailText.setText(client.getEmail());
        // This setText runs the birthdate watcher, so a stored date is masked like typed input.
        // For example, a stored "01/02/1990" gives digits 01021990 and comes back unchanged.
        mBirthdateText.setText(client.getBirthdate());
        mPhoneText.setText(client.getPhone());
    }

    @Override
    public final void showBirthdateError(String message) {
        mBirthdateText.setError(message);
    }

    @Override
    public final void showPhoneError(String message) {
        mPhoneText.setError(message);
    }

    @Override
    public final void showContent() {
        mContentLayout.setVisibility(View.VISIBLE);
        mProgressBar.setVisibility(View.GONE);
        mInfoText.setVisibility(View.GONE);
    }

    @Override
    public final void showRetryDialog(String message) {
        new AlertDialog.Builder(getContext())
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(getString(R.string.retry), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Retry sends the values now in the fields, which the user may have
                        // changed since the failure.
                        presenter.updateClient(getBirthdateInput(), getPhoneInput());
                    }
                })
                .create().show();
    }

    @Override
    public final void showUpdateErrorDialog(String message) {
        new AlertDialog.Builder(getContext())
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(getString(R.string.retry), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Does the same as the retry in showRetryDialog: it resends the current
                        // birthdate and phone.
                        presenter.updateClient(getBirthdateInput(), getPhoneInput());
                    }
                })
                .create().show();
    }

    @Override
    public final void showSuccess(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
        // After a successful save the toast is shown, then the screen is left by a back press on
        // the activity.
        getActivity().onBackPressed();
    }

    @OnClick(R.id.btn_update)
    public void onClickUpdate() {
        presenter.updateClient(getBirthdateInput(), getPhoneInput());
    }

    // Masks the input as DD/MM/YYYY, clamping month, year and day to valid ranges
    @OnTextChanged(R.id.et_birthdate)
    public void onBirthdateTextChange(Editable s) {
        // This guard ends the recursion: the setText below fires this method again with exactly
        // previousBirthdateText, and that call does nothing.
        if (!s.toString().equals(previousBirthdateText)) {
            // Everything except digits is dropped, so slashes, dots and pattern letters vanish.
            // For example, "1D/MM/YYYY" gives "1".
            String text = s.toString().replaceAll("[^\\d]", "");
            // Equal digit strings mean the edit removed only a mask character. For example, a
            // backspace over the slash in "12/MM/YYYY" leaves digits "12" in both.
            String previousText = previousBirthdateText.replaceAll("[^\\d]", "");
            int textLength = text.length();
            int positionToMove = textLength;
            // Adds one place for each completed DD or MM group, to step over its slash. 2 digits
            // give 3, 4 give 6, and 5 or more give the length plus 2; the year group adds nothing.
            // In the backspace example, 3 then drops to 2, just before the slash.
            for (int i = 2; i <= textLength && i < 6; i += 2) {
                positionToMove++;
            }
            if (text.equals(previousText)) {
                positionToMove--;
            }
            String newBirthdate;
            // Fewer than eight digits are padded with the end of the pattern. For example, "123"
            // becomes "123MYYYY" and then "12/3M/YYYY". With nine or more digits only the first
            // eight are used.
            if (text.length() < 8) {
                newBirthdate = text + birthdatePattern.substring(text.length());
            } else {
                int inputDay = Integer.parseInt(text.substring(0, 2));
                int inputMonth = Integer.parseInt(text.substring(2, 4));
                int inputYear = Integer.parseInt(text.substring(4, 8));
                if (inputMonth > 12) {
                    inputMonth = 12;
                }
                calendar.set(Calendar.MONTH, inputMonth - 1);
                // Years are held between 1900 and 2100. For example, 01011850 gives 01/01/1900.
                if (inputYear < 1900) {
                    inputYear = 1900;
                } else if (inputYear > 2100) {
                    inputYear = 2100;
                }
                // Setting day 1 keeps the date inside the chosen month, so getActualMaximum
                // returns that month's length. For example, 31022023 has its day cut to 28, giving
                // 28/02/2023, and February 2024 allows 29.
                calendar.set(inputYear, inputMonth - 1, 1);
                if (inputDay > calendar.getActualMaximum(Calendar.DATE)) {
                    inputDay = calendar.getActualMaximum(Calendar.DATE);
                }
                // The year is at least 1900, so its %02d prints four digits and the result is
                // eight characters, as the substrings below require.
                newBirthdate = String.format(Locale.getDefault(), "%02d%02d%02d", inputDay, inputMonth, inputYear);
            }
            newBirthdate = String.format("%s/%s/%s", newBirthdate.substring(0, 2), newBirthdate.substring(2, 4), newBirthdate.substring(4, 8));
            // The cursor position can reach -1 only when no digits remain before or after the
            // edit. For example, deleting a letter from "DD/MM/YYYY" gives -1, which becomes 0
            // here.
            positionToMove = positionToMove < 0 ? 0 : positionToMove;
            previousBirthdateText = newBirthdate;
            mBirthdateText.setText(previousBirthdateText);
            // The cursor is capped at the masked length of 10. With eight digits, positionToMove
            // is exactly 10, the end of the text.
            mBirthdateText.setSelection(positionToMove >= previousBirthdateText.length() ?
                    previousBirthdateText.length() : positionToMove);
        }
    }

    /**
     * The birthdate and phone getters return trimmed text for the update button and both dialogs.
     */
    public final String getBirthdateInput() {
        return mBirthdateText.getText().toString().trim();
    }

    public final String getPhoneInput() {
        return mPhoneText.getText().toString().trim();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the widgets and removes the birthdate watcher and button listener.
        // Presenter callbacks arriving later would find these fields null.
        unbinder.unbind();
    }
}
