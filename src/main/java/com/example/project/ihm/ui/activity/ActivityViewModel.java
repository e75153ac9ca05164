/*
 * Empty lifecycle-aware holder for activity screen state, with no members.
 */
package com.example.project.ihm.ui.activity;

import androidx.lifecycle.ViewModel;

public class ActivityViewModel extends ViewModel {
}
