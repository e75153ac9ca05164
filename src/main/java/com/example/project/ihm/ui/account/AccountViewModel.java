/*
 * Empty lifecycle-aware holder for account screen state, with no members.
 */
package com.example.project.ihm.ui.account;

import androidx.lifecycle.ViewModel;

public class AccountViewModel extends ViewModel {
}
