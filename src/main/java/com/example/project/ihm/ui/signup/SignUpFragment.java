/*
 * Builds the sign-up screen: onCreateView caches the hosting activity and inflates the layout,
 * then onViewCreated binds the five text fields and the button and registers the fragment with
 * that activity. A click sends the four values to the activity's createAccount only when the
 * password matches its confirmation and first name, last name, email and password are all
 * non-empty. If either check fails, the click sends nothing and leaves the form as it is.
 */
package com.example.project.ihm.ui.signup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.example.project.R;
import com.example.project.ihm.MainActivity;

public class SignUpFragment extends Fragment {

    private SignUpViewModel mViewModel;

    EditText txt_firstName;
    EditText txt_lastName;
    EditText txt_email;
    EditText txt_password;
    EditText txt_passwordRetry;
    Button btn_createAccount;

    MainActivity mainActivity;

    public static SignUpFragment newInstance() {
        return new SignUpFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The cast requires the host to be MainActivity, or it throws ClassCastException. It is
        // stored here because onViewCreated and the click listener both use it.
        this.mainActivity = (MainActivity) getActivity();
        // Passing false lets the fragment manager attach the view to the container itself.
        return inflater.inflate(R.layout.fragment_sign_up, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        //récupération des Id
        txt_firstName = view.findViewById(R.id.signup_firstName);
        txt_lastName = view.findViewById(R.id.signup_lastName);
        txt_email = view.findViewById(R.id.signup_email);
        txt_password = view.findViewById(R.id.signup_password);
        txt_passwordRetry = view.findViewById(R.id.signup_passwordRetry);
        btn_createAccount = view.findViewById(R.id.signup_createAccount);

        mainActivity.setSignUpFragment(this);

        btn_createAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The match is exact and case-sensitive. Two empty fields pass this test but are
                // rejected by the emptiness check below.
                if (txt_password.getText().toString().equals(txt_passwordRetry.getText().toString()))
                {
                    if (!txt_firstName.getText().toString().isEmpty() && !txt_lastName.getText().toString().isEmpty() && !txt_email.getText().toString().isEmpty() && !txt_password.getText().toString().isEmpty()) {
                        mainActivity.createAccount(txt_firstName.getText().toString(), txt_lastName.getText().toString(), txt_email.getText().toString(), txt_password.getText().toString());
                    }
                }
            }
        });
    }

}
