/*
 * inflate builds the activity_languages tree and passes its root to bind. bind finds the three
 * child views by id and returns a binding that holds them with the root. Callers then reach the
 * views through the public fields.
 */
package com.example.myspeakercleaner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.myspeakercleaner.R;

/**
 * View binding for activity_languages, holding the views the code uses.
 */
public final class ActivityLanguagesBinding implements ViewBinding {
  /**
   * bind casts the layout root to ConstraintLayout, so the layout must have one at its root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView applytextview;

  @NonNull
  public final ImageView countryimg;

  @NonNull
  public final TextView countryName;

  private ActivityLanguagesBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView applytextview, @NonNull ImageView countryimg,
      @NonNull TextView countryName) {
    this.rootView = rootView;
    this.applytextview = applytextview;
    this.countryimg = countryimg;
    this.countryName = countryName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLanguagesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and the root's layout params are not resolved against a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLanguagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds the root by hand when asked, so bind gets the layout
    // root and not the parent.
    View root = inflater.inflate(R.layout.activity_languages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLanguagesBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before it searches, so when a view is null the break leaves id naming
    // it. Lookups run in field order, so only the first missing view is reported.
    missingId: {
      id = R.id.applytextview;
      TextView applytextview = ViewBindings.findChildViewById(rootView, id);
      if (applytextview == null) {
        break missingId;
      }

      id = R.id.countryimg;
      ImageView countryimg = ViewBindings.findChildViewById(rootView, id);
      if (countryimg == null) {
        break missingId;
      }

      id = R.id.countryName;
      TextView countryName = ViewBindings.findChildViewById(rootView, id);
      if (countryName == null) {
        break missingId;
      }

      return new ActivityLanguagesBinding((ConstraintLayout) rootView, applytextview, countryimg,
          countryName);
    }
    // getResourceName gives a name such as com.example.myspeakercleaner:id/countryimg for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
