/*
 * Empty lifecycle-aware holder for sign-in screen state, with no members.
 */
package com.example.project.ihm.ui.signin;

import androidx.lifecycle.ViewModel;

public class SignInViewModel extends ViewModel {
}
