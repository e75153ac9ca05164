/*
 * Sign-in form: when the button is tapped it reads the email and password fields and passes both
 * strings to MainActivity.checkConnexion. The host activity is captured in onCreateView and the
 * fragment registers itself with it in onViewCreated, so the host must be a MainActivity and
 * onCreateView must run first.
 */
package com.example.project.ihm.ui.signin;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.example.project.R;
import com.example.project.ihm.MainActivity;

public class SignInFragment extends Fragment{
    MainActivity mainActivity;
    private SignInViewModel mViewModel;
    Button btn_checkConnexion;
    EditText txt_email;
    EditText txt_password;

    public static SignInFragment newInstance() {
        return new SignInFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The cast throws ClassCastException if the host activity is not a MainActivity.
        mainActivity = (MainActivity) getActivity();
        return inflater.inflate(R.layout.fragment_sign_in, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        txt_email = view.findViewById(R.id.signIn_email);
        txt_password = view.findViewById(R.id.signIn_password);
        btn_checkConnexion = view.findViewById(R.id.signIn_checkConnexion);

        // Hands this fragment to MainActivity so the activity can reach it.
        mainActivity.setSignInFragment(this);

        btn_checkConnexion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both fields are read at click time, so whatever is typed when the button is
                // pressed is sent as is, including empty strings.
                mainActivity.checkConnexion(txt_email.getText().toString(),txt_password.getText().toString());
            }
        });
    }
}
