/*
 * Holds no state or behaviour beyond the base lifecycle ViewModel.
 */
package com.example.project.ihm.ui.signup;

import androidx.lifecycle.ViewModel;

public class SignUpViewModel extends ViewModel {
}
