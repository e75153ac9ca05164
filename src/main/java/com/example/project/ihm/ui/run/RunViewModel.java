/*
 * Empty lifecycle-aware holder for run screen state, with no members.
 */
package com.example.project.ihm.ui.run;

import androidx.lifecycle.ViewModel;

public class RunViewModel extends ViewModel {
}
